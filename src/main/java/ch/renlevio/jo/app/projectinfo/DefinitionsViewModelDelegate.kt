/*
 * Turns a project's definitions into list state for the screen and keeps it current.
 * startListeningToDefinitionsChanges opens a storage query whose Values events are handled on a
 * GlobalScope coroutine in the given context. Each event is mapped into rows that carry each
 * definition's entry count, filtered for contractors, and posted to definitionsState. A separate
 * entry count observer, started alongside the query, refreshes the counts in rows already posted.
 * stopListeningToDefinitionsChanges is the counterpart that detaches the listener and stops both
 * the query and the observer.
 */
package ch.renlevio.jo.app.projectinfo

import ch.renlevio.jo.app.common.NavigationRequest
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.dataquery.EntryCountChangeObserver
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Class that abstracts the handling of data related to the list of definitions.
 */
class DefinitionsViewModelDelegate(
        private val definitionsViewState: DefinitionsViewState,

        private val projectStorage: ProjectStorage,
        private val definitionStorage: DefinitionStorage,
        private val entryStorage: EntryStorageLegacy,
        private val userSessionInformation: UserSessionInformation,

        private val context: CoroutineContext = Dispatchers.Default,
) {

    /**
     * Assigned only after the coroutine launched in startListeningToDefinitionsChanges has built
     * and started the query; while it is null, stopListeningToDefinitionsChanges leaves the query
     * alone.
     */
    private var allDefinitionsQuery: DataListQuery<DefinitionModel>? = null
    /**
     * Its callback re-reads counts for rows already shown; it is started after the query and
     * stopped in stopListeningToDefinitionsChanges.
     */
    private val entryCountChangeObserver = EntryCountChangeObserver(entryStorage) {
        onEntryCountChanged()
    }

    lateinit var viewModelScope: CoroutineScope

    /**
     * Held in a field so that the same instance given to addChangeListener can later be passed to
     * removeChangeListener.
     */
    private val definitionsQueryListener = object : DataListQuery.ChangeListener<DataListQuery.ChangeEvent<DefinitionModel>> {
        override fun onChange(change: DataListQuery.ChangeEvent<DefinitionModel>) {
            onDefinitionsLiveQueryChanged(change)
        }
    }

    /**
     * Loads the project object for the given UUID.
     */
    fun loadProject(projectUid: String?) {
        // The lookup runs off the caller's thread, which is why the result goes out through
        // postValue rather than value.
        GlobalScope.launch(context) {
            val project = projectStorage.getByUid(projectUid)
            definitionsViewState.project.postValue(project)
        }
    }

    /**
     * Opens the reactive query of definitions from the storage.
     */
    fun startListeningToDefinitionsChanges(projectUid: String) {
        GlobalScope.launch(context) {
            val query = definitionStorage.getAllDefinitionsPerProjectQuery(projectUid).also {
                it.addChangeListener(definitionsQueryListener)
                it.start()
            }
            allDefinitionsQuery = query
            entryCountChangeObserver.startObservingEntryCountChanges()
        }
    }

    /**
     * Cleans up the reactive query from definitions.
     */
    fun stopListeningToDefinitionsChanges() {
        allDefinitionsQuery?.let {
            it.removeChangeListener(definitionsQueryListener)
            it.stop()
        }
        entryCountChangeObserver.stopObservingEntryCountChanges()
    }

    /**
     * Should be triggered when the user clicks/selects an item in the list of definitions.
     */
    fun onDefinitionItemClicked(item: DefinitionModel) {
        // Assigned with value rather than postValue, so callers must be on the main thread; each
        // click wraps its request in a new LiveDataEvent.
        definitionsViewState.navigationEvents.value = LiveDataEvent(NavigationRequest.ToDefinitionDetail(item))
    }

    /**
     * This is triggered when the reactive query listens to changes in the list of definitions
     * from the local storage.
     */
    private fun onDefinitionsLiveQueryChanged(event: DataListQuery.ChangeEvent<DefinitionModel>) {
        GlobalScope.launch(context) {
            // Only Values events produce a new state; every other kind of change event is ignored.
            if (event is DataListQuery.ChangeEvent.Values) {
                // An empty result skips the count lookups entirely, but a non-empty one can still
                // end up Empty once the contractor filter has run.
                val state = if (event.data.isEmpty()) {
                    DefinitionsState.Empty
                } else {
                    getListStateForData(event.data)
                }
                definitionsViewState.definitionsState.postValue(state)
            }
        }
    }

    /**
     * Example for a contractor: definitions with 0 and 3 entries give DataAvailable with one row,
     * while 0 and 0 give Empty.
     */
    private fun getListStateForData(definitions: List<DefinitionModel>): DefinitionsState {
        val rowModels = createRowModels(definitions)
        return if (rowModels.isEmpty()) {
            DefinitionsState.Empty
        } else {
            DefinitionsState.DataAvailable(rowModels)
        }
    }

    /**
     * Makes one getCountByDefinition call per definition, and counts come before filtering because
     * the filter reads them.
     */
    private fun createRowModels(definitions: List<DefinitionModel>): List<DefinitionListItemModel> {
        return definitions
                .map { DefinitionListItemModel(it, entryStorage.getCountByDefinition(it.uid)) }
                .filter { filterEmptyDefinitionsForContractor(it) }
    }

    /**
     * Contractors see only definitions with at least one entry; every other user sees all of them,
     * including those with zero entries.
     */
    private fun filterEmptyDefinitionsForContractor(definitionListItemModel: DefinitionListItemModel): Boolean {
        return if (userSessionInformation.isContractor) {
            definitionListItemModel.entryCount > 0
        } else {
            true
        }
    }

    /**
     * Acts only when the current state is DataAvailable, so an Empty or unset state stays as it is
     * until the next query event.
     */
    private fun onEntryCountChanged() {
        val viewState = definitionsViewState.definitionsState.value
        if (viewState is DefinitionsState.DataAvailable) {
            val updatedDefinitions = updateEntryCounts(viewState.data)
            definitionsViewState.definitionsState.postValue(DefinitionsState.DataAvailable(updatedDefinitions))
        }
    }

    /**
     * copy keeps each row's definitionModel and replaces only entryCount, costing one storage
     * count call per row.
     */
    private fun updateEntryCounts(definitions: List<DefinitionListItemModel>): List<DefinitionListItemModel> {
        return definitions.map { it.copy(entryCount = entryStorage.getCountByDefinition(it.definitionModel.uid)) }
    }
}
