package ch.renlevio.jo.app.entry

/**
 * Selects an entry within a definition of a project. [entryUid] may be null
 * when no entryUid is available yet.
 */
data class EntryInDefinitionSelection(
        val projectUid: String,
        val definitionUid: String,
        val entryUid: String?
)
