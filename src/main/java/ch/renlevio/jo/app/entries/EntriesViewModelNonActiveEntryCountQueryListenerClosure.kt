package ch.renlevio.jo.app.entries

import ch.renlevio.jo.data.dataquery.DataCountQuery

/**
 * Forwards non-active entry count query changes to the view model.
 */
class EntriesViewModelNonActiveEntryCountQueryListenerClosure internal constructor(
    private val viewModel: EntriesViewModel
) : DataCountQuery.ChangeListener {
    /**
     * Called directly on the query's notifying thread; no thread switch happens here.
     */
    override fun onChange(change: DataCountQuery.ChangeEvent) {
        viewModel.onNonActiveEntryCountQueryChange(change)
    }
}
