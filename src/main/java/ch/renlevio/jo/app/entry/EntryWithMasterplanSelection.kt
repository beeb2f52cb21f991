package ch.renlevio.jo.app.entry

/**
 * Pairs an entry with the masterplan selected for it.
 */
data class EntryWithMasterplanSelection(
        val entryUid: String,
        val masterplanUid: String
)
