package ch.renlevio.jo.app.entries

import ch.renlevio.jo.data.dataquery.DataEnumerationQuery

/**
 * Forwards entries query changes to the view model.
 */
class EntriesViewModelEntriesQueryListenerClosure internal constructor(
    private val viewModel: EntriesViewModel
) : DataEnumerationQuery.ChangeListener {
    /**
     * Called directly on the query's notifying thread; no thread switch happens here.
     */
    override fun onChange(change: DataEnumerationQuery.ChangeEvent) {
        viewModel.onEntriesQueryChange(change)
    }
}
