/*
 * Function object that passes each SearchTerm it receives to the receiver activity's
 * onSearchTermClick.
 */
package ch.renlevio.jo.app.entries

import ch.renlevio.jo.app.entries.search.SearchTerm

internal class EntriesActivitySearchTermAdapterClosure2x1(private val receiver: EntriesActivity) : (SearchTerm) -> Unit {
    override fun invoke(p1: SearchTerm) = receiver.onSearchTermClick(p1)
}
