package ch.renlevio.jo.app.entries

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Creates queries to observe the current entries and start observing changes
 */
internal class EntriesViewModelStartObservableQueriesClosure(
    private val viewModel: EntriesViewModel,
    private val definitionModel: DefinitionModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(opScope: CoroutineScope) {
        viewModel.loadEntriesQuery(definitionModel)
        viewModel.loadNonActiveEntryCountQuery(definitionModel)

        // queries are only started while stopped, so they are started once.
        if (viewModel.stopped.get()) {
            // The listener is attached before start() so changes sent when the query starts reach
            // the view model.
            viewModel.entriesQuery?.addChangeListener(viewModel.entriesQueryListener)
            viewModel.isQueryActive = true

            // Runs concurrently with the code below, so start() does not wait for the sorting
            // listener or the filter handler.
            GlobalScope.launch(opScope.coroutineContext) {
                // add sorting listener to entries query
                val dataDocumentId = definitionModel.documentId
                viewModel.entriesQuery?.addSortingListener(dataDocumentId)
                // start filter mapper update handler
                viewModel.filterMapperUpdateHandler
                    .startChangeListener(definitionModel, FilterType.List)
            }
            viewModel.entriesQuery?.start()

            // start non-active entries query
            viewModel.nonActiveEntryCountQuery?.addChangeListener(viewModel.nonActiveEntryCountQueryListener)
            viewModel.nonActiveEntryCountQuery?.start()

            // postValue lets this command be sent from a background coroutine.
            viewModel.refreshEntriesCommand.postValue(LiveDataEvent(Unit))
            // Cleared only after everything has started; until stopped is set again, later calls
            // skip this block.
            viewModel.stopped.set(false)
        }
    }
}
