/*
 * Header row with the entry's title, update direction and date text.
 */
package ch.renlevio.jo.app.entry.data

data class EntryHeaderRow(
    val entryTitle: String,
    val updateType: UpdateType,
    val lastUpdateDate: String
) : EntryRow() {
    companion object {
        /**
         * A sentinel title that HeaderViewHolder replaces with a localized string.
         */
        const val NEW_ENTRY_TITLE = "new"
    }
}
