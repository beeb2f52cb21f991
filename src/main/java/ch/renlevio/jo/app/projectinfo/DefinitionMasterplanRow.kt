/*
 * Root of the adapter's row kinds; being sealed lets the adapter's when cover every subtype.
 */
package ch.renlevio.jo.app.projectinfo

sealed class DefinitionMasterplanRow
