package ch.renlevio.jo.app.masterplan.bottomsheet

import ch.renlevio.jo.app.entries.EntryDisplayData

/**
 * Forwards an entry selected in the entries list to [EntryDetailBottomSheet.onEntrySelected].
 */
internal class EntryDetailBottomSheetEntriesListAdapterClosure2x1(private val sheet: EntryDetailBottomSheet) : (EntryDisplayData) -> Unit {
    /**
     * Every call is forwarded unfiltered, so picking the same entry again reaches the sheet again.
     */
    override fun invoke(entry: EntryDisplayData) {
        sheet.onEntrySelected(entry)
    }
}
