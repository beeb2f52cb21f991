/*
 * Identifies a selected property by its definition uid and property uid.
 */
package ch.renlevio.jo.app.field

data class PropertySelection(val definitionUid: String, val propertyUid: String)
