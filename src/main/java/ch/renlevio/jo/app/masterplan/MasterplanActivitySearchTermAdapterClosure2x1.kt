/*
 * Click callback that passes a SearchTerm, unchanged, to MasterplanActivity.onSearchTermClick and
 * does no filtering of its own.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.entries.search.SearchTerm

internal class MasterplanActivitySearchTermAdapterClosure2x1(
    private val activity: MasterplanActivity
) : (SearchTerm) -> Unit {

    override operator fun invoke(term: SearchTerm) {
        activity.onSearchTermClick(term)
    }
}
