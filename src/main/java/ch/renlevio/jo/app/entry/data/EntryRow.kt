/*
 * Sealed common parent of EntryHeaderRow and EntryDataRow.
 */
package ch.renlevio.jo.app.entry.data

sealed class EntryRow
