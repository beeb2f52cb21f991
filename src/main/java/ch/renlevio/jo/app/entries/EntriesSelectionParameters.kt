/*
 * Immutable value pairing a project UID with a definition UID; equality compares both.
 */
package ch.renlevio.jo.app.entries

data class EntriesSelectionParameters(
    val projectUid: String,
    val definitionUid: String
)
