/*
 * Function object that passes each EntryDisplayData it receives to receiver.onEntryListItemRevert.
 */
package ch.renlevio.jo.app.entries

internal class EntriesActivityFilteredEntryAdapterClosure2x3(private val receiver: EntriesActivity) : (EntryDisplayData) -> Unit {
    override fun invoke(p1: EntryDisplayData) = receiver.onEntryListItemRevert(p1)
}
