/*
 * Backs the entries list screen: it keeps the live entry query and the count query of non-active
 * entries running for one definition, runs the free-text and term-based search, and tracks which
 * entries are selected. Query change events come in through the listener closures and drive the
 * upload badge counts, the options menu refresh, suggestion reloading and cleanup of unused
 * documents. Search input flows through updateSearch into the suggestions provider, whose results
 * are posted to filteredEntryUids. Synchronisation work is handed to the synchronisation delegate,
 * and most of its LiveData is re-exposed from the shared synchronisation view state.
 * startObservableQueries and stop bracket the query lifecycle.
 */
package ch.renlevio.jo.app.entries

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider
import ch.renlevio.jo.app.entries.search.SearchResults
import ch.renlevio.jo.app.entries.search.SearchTerm
import ch.renlevio.jo.app.entries.search.SearchTextState
import ch.renlevio.jo.app.entries.search.ToolbarState
import ch.renlevio.jo.data.dataquery.DataCountQuery
import ch.renlevio.jo.data.dataquery.DataEnumerationQuery
import ch.renlevio.jo.data.dataquery.EnumeratorHolder
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.couch.GlobalStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.EntryDeletedEvent
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import ch.renlevio.jo.feature.FeatureToggle
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Background storage and filtering work runs on coroutineContext (Dispatchers.Default unless
 * given), while suggestion loading and reloading run on ioCoroutineContext (Dispatchers.IO unless
 * given).
 */
class EntriesViewModel(
    private val featureToggle: FeatureToggle,
    private val filteredSuggestionsProvider: FilteredSuggestionsProvider,
    private val globalStorage: GlobalStorage,
    private val mediaStorage: MediaStorage,
    private val entryMapStorage: EntryMapStorage,
    private val entryPinStorage: EntryPinStorage,
    private val filterStorage: FilterStorageLegacy,
    private val filterHelper: FilterHelper,
    private val entryTitlesProvider: EntryTitlesProvider,
    private val searchPreferences: SearchPreferences,
    private val entryStorage: EntryStorageLegacy,
    private val userSessionInformation: UserSessionInformation,
    private val eventReporter: EventReporter,
    private val entriesSynchronizationDelegate: EntriesSynchronizationDelegate,
    private val entriesSynchronizationViewState: EntriesSynchronizationViewState,
    internal val filterMapperUpdateHandler: FilterMapperUpdateHandler,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Upload indicator
     */
    val entriesUploadCountBadgeVisible = MutableLiveData<Boolean>()

    /**
     * Number of entries which can uploaded
     */
    val numberOfEntriesToUpload = MutableLiveData<Int>()

    /**
     * Posted once filterEntriesInConflictState has saved the conflict-only filter.
     */
    val dismissWaitDialog = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * This is the same LiveData the synchronisation view state holds, and updateEntriesCount also
     * posts to it on every refresh.
     */
    val invalidateOptionsMenuEvent = entriesSynchronizationViewState.invalidateOptionsMenuEvent

    /**
     * Carries the value isQueryActive had when a Refresh event arrived.
     */
    val changeEvent = MutableLiveData<LiveDataEvent<Boolean>>()

    val showNoInternetToastCommand = entriesSynchronizationViewState.showNoInternetToastCommand
    val showProgressDialogCommand = entriesSynchronizationViewState.showProgressDialogCommand
    val cancelProgressDialogCommand = entriesSynchronizationViewState.cancelProgressDialogCommand
    val showConflictDialog = entriesSynchronizationViewState.showConflictDialog
    val downloadProgressDialogState = entriesSynchronizationViewState.downloadProgressDialogState

    val uploadProgressDialogState = entriesSynchronizationViewState.uploadProgressDialogState
    val uploadFailedEvent = entriesSynchronizationViewState.uploadFailedEvent
    /**
     * Receives every exception from the suggestion jobs except cancellation, through
     * handleException.
     */
    val exception = MutableLiveData<LiveDataEvent<Exception>>()
    val showSyncModeDialog = entriesSynchronizationViewState.showSelectUploadModeDialog

    /**
     * Posted each time selectEntry toggles an entry, so the list redraws its selection state.
     */
    val refreshEntriesCommand = MutableLiveData<LiveDataEvent<Unit>>()
    val navigateToSavedSearchProfiles = MutableLiveData<LiveDataEvent<Unit>>()
    val navigateToContractorEntryFilter = MutableLiveData<LiveDataEvent<Unit>>()
    val showAddEntryButton = MutableLiveData<Boolean>()
    val reportOptionVisible = MutableLiveData<Boolean>()

    /**
     * Replaced by each Refresh event's enumeration and set to null by stop.
     */
    var entriesEnumeration: EnumeratorHolder? = null
    internal var entriesQuery: DataEnumerationQuery? = null
    internal var nonActiveEntryCountQuery: DataCountQuery? = null

    /**
     * Starts true so the first startObservableQueries call launches; stop sets it back to true so
     * a later start can relaunch the queries.
     */
    internal var stopped = AtomicBoolean(true)
    /**
     * Set to false by stop; its value is what changeEvent reports on refresh.
     */
    internal var isQueryActive: Boolean = false
    /**
     * Membership uses EntryDisplayData equality, as contains and remove in selectEntry compare
     * that way.
     */
    val selectedEntries = mutableListOf<EntryDisplayData>()

    /**
     * Kept as fields so stop can pass the same instances to removeChangeListener.
     */
    internal val entriesQueryListener: EntriesViewModelEntriesQueryListenerClosure =
        EntriesViewModelEntriesQueryListenerClosure(this)
    internal val nonActiveEntryCountQueryListener: EntriesViewModelNonActiveEntryCountQueryListenerClosure =
        EntriesViewModelNonActiveEntryCountQueryListenerClosure(this)

    val closeKeyboardEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val searchTextState = MutableLiveData<SearchTextState>()

    /**
     * The screen begins with no search open.
     */
    val toolbarState = MutableLiveData<ToolbarState>().apply {
        value = ToolbarState.NoSearchInProgress()
    }
    val isSuggestionsDisplayed = MutableLiveData<Boolean>().apply { value = false }
    val searchTerms = MutableLiveData<List<SearchTerm>>().apply { value = emptyList() }
    /**
     * Written both by updateSearch and by forceReloadSuggestions, so whichever job posts last
     * wins.
     */
    val filteredEntryUids = MutableLiveData<SearchResults>()

    /**
     * Only the latest search job is kept; each updateSearch cancels the one before.
     */
    private var filteringJob: Job? = null

    /**
     * hasSomeEntries stays false until the first Refresh event, so the option is off until the
     * list has loaded at least one entry.
     */
    val isSynchronizeUploadOptionEnabled: Boolean
        get() = hasSomeEntries && !entriesSynchronizationViewState.isSynchronisationBlocked

    var loadSearchSuggestionsJob: Job? = null
    private var reloadSuggestionsJob: Job? = null

    /**
     * Set by startObservableQueries; while it is null, updateNumberOfEntriesToUpload does nothing.
     */
    private var definitionUid: String? = null
    private var hasSomeEntries: Boolean = false

    /**
     * An opened but blank search (EmptySearch) also counts as active.
     */
    fun isSearchActive() =
        toolbarState.value is ToolbarState.SearchInProgress ||
                toolbarState.value is ToolbarState.EmptySearch

    /**
     * Any earlier load still running is cancelled first; failures, including cancellation, go to
     * handleException.
     */
    fun loadSearchSuggestions(definition: DefinitionModel) {
        loadSearchSuggestionsJob?.cancel()
        loadSearchSuggestionsJob = viewModelScope.launch(ioCoroutineContext) {
            try {
                filteredSuggestionsProvider.loadSearchSuggestions(definition)
            } catch (exception: Exception) {
                handleException(exception)
            }
        }
    }

    /**
     * The isActive check after the provider returns drops results from a job that was cancelled
     * meanwhile, so an older search cannot overwrite a newer one.
     */
    private fun updateSearch(newSearch: String, needsToHideSuggestions: Boolean = false) {
        filteringJob?.cancel()
        filteringJob = viewModelScope.launch(coroutineContext) {
            val results = filteredSuggestionsProvider.updateSearch(newSearch)

            if (isActive) {
                filteredEntryUids.postValue(results)
                showSuggestionsIfRequired(newSearch, needsToHideSuggestions)
            }
        }
    }

    /**
     * For example, "abc" with searchWithSuggestions on gives true, "abc" with it off gives false,
     * and "" or a call from selectSuggestion (needsToHideSuggestions true) gives false.
     */
    private fun showSuggestionsIfRequired(newSearch: String, needsToHideSuggestions: Boolean) {
        if (newSearch.isNotEmpty() && !needsToHideSuggestions) {
            if (searchPreferences.searchWithSuggestions) {
                isSuggestionsDisplayed.postValue(true)
            } else {
                isSuggestionsDisplayed.postValue(false)
            }
        } else {
            isSuggestionsDisplayed.postValue(false)
        }
    }

    /**
     * addSearchTerm calls changeSearch(""), which launches a search job; the updateSearch call
     * here then cancels that job and searches for the suggestion value with suggestions hidden.
     */
    fun selectSuggestion(suggestionValue: String, propertyUid: String) {
        addSearchTerm(SearchTerm(suggestionValue, propertyUid))
        updateSearch(suggestionValue, true)
    }

    /**
     * Assigns searchTextState with value rather than postValue, so it must be called on the main
     * thread; the term list is read back from the provider rather than built here.
     */
    fun addSearchTerm(searchTerm: SearchTerm) {
        filteredSuggestionsProvider.addSearchTerm(searchTerm)
        searchTerms.postValue(filteredSuggestionsProvider.getCurrentSearchTerms())
        searchTextState.value = SearchTextState("", false)
        changeSearch("")
        closeKeyboardEvent.postValue(LiveDataEvent(Unit))
    }

    /**
     * Only publishes the updated term list; no new search is launched here.
     */
    fun removeSearchTerm(searchTerm: SearchTerm) {
        filteredSuggestionsProvider.removeSearchTerm(searchTerm)
        searchTerms.postValue(filteredSuggestionsProvider.getCurrentSearchTerms())
    }

    /**
     * Does nothing when needsToUpdate is false, which leaves the current toolbar state in place.
     */
    fun startSearchToolbar(needsToUpdate: Boolean) {
        if (needsToUpdate) {
            toolbarState.postValue(ToolbarState.EmptySearch())
        }
    }

    /**
     * The true flag in SearchTextState differs from addSearchTerm and closeSearch, which pass
     * false.
     */
    fun startSearch() {
        searchTextState.value = SearchTextState("", true)
        toolbarState.postValue(ToolbarState.EmptySearch())
    }

    /**
     * Clears terms and text and reruns an empty search, so filteredEntryUids is refreshed for the
     * unfiltered list before the toolbar leaves search mode.
     */
    fun closeSearch() {
        filteredSuggestionsProvider.clearSearchTerms()
        searchTerms.postValue(filteredSuggestionsProvider.getCurrentSearchTerms())
        closeKeyboardEvent.value = LiveDataEvent(Unit)
        searchTextState.value = SearchTextState("", false)
        updateSearch("", false)
        toolbarState.postValue(ToolbarState.NoSearchInProgress())
    }

    /**
     * Keeps the search open and the search terms in place, and empties only the text.
     */
    fun clearSearch() {
        searchTextState.value = SearchTextState("", true)
        updateSearch("", false)
        toolbarState.postValue(ToolbarState.EmptySearch())
    }

    /**
     * An empty text moves the toolbar to EmptySearch and any other text to SearchInProgress.
     */
    fun changeSearch(newSearch: String) {
        updateSearch(newSearch, false)
        if (newSearch.isEmpty()) {
            toolbarState.postValue(ToolbarState.EmptySearch())
        } else {
            toolbarState.postValue(ToolbarState.SearchInProgress())
        }
    }

    /**
     * Toggles the entry: a second call with an equal item removes it again.
     */
    fun selectEntry(entryDisplayData: EntryDisplayData) {
        if (selectedEntries.contains(entryDisplayData)) {
            selectedEntries.remove(entryDisplayData)
        } else {
            selectedEntries.add(entryDisplayData)
        }
        refreshEntriesCommand.postValue(LiveDataEvent(Unit))
    }

    /**
     * Launched in GlobalScope, so it is not tied to viewModelScope and keeps running after the
     * ViewModel is cleared.
     */
    fun deleteUnusedDocuments() {
        GlobalScope.launch(coroutineContext) {
            Timber.d("deleteUnusedDocuments")
            globalStorage.deleteUnusedDocuments()
        }
    }

    fun onUploadOptionSelected(definitionUid: String) {
        entriesSynchronizationDelegate.startEntryUpload(definitionUid)
    }

    /**
     * Counts this definition's entries whose sync state is 1.
     */
    private fun getNewEntriesCount(definitionUid: String): Int = entryStorage.getCountByDefinitionAndSyncStates(
        definitionUid,
        listOf(1)
    )

    /**
     * Counts this definition's entries whose sync state is 3.
     */
    private fun getChangedEntriesCount(definitionUid: String): Int =
        entryStorage.getCountByDefinitionAndSyncStates(
            definitionUid,
            listOf(3)
        )

    /**
     * Gets or creates the list filter for the definition, switches it to conflict-only entries and
     * saves it, then dismisses the wait dialog.
     */
    fun filterEntriesInConflictState(definitionUid: String) {
        GlobalScope.launch(coroutineContext) {
            filterStorage.getOrCreateByDefinition(
                definitionUid,
                FilterType.List
            ).let { filter ->
                filter.setToGetOnlyEntriesWithConflict()
                filterStorage.saveFilter(filter)
            }
            dismissWaitDialog.postValue(LiveDataEvent(Unit))
        }
    }

    /**
     * The synchronise option is re-enabled only when no entry of the definition is in conflict;
     * otherwise nothing happens.
     */
    fun checkForConflicts(definitionUid: String) {
        GlobalScope.launch(coroutineContext) {
            if (entryStorage.getCountByDefinitionAndConflict(definitionUid, true) == 0) {
                entriesSynchronizationDelegate.enableSynchronizeOption()
            }
        }
    }

    /**
     * Listeners are removed before each query is stopped so no further change events arrive. The
     * fields are cleared last because stopLiveQuery reads entriesQuery.
     */
    fun stop(definitionModel: DefinitionModel) {
        isQueryActive = false
        stopped.set(true)

        entriesQuery?.let {
            it.removeChangeListener(entriesQueryListener)
            stopLiveQuery(definitionModel)
            it.stop()
        }

        nonActiveEntryCountQuery?.let {
            it.removeChangeListener(nonActiveEntryCountQueryListener)
            it.stop()
        }

        entriesQuery = null
        entriesEnumeration = null
        nonActiveEntryCountQuery = null
    }

    fun onUploadProgressDialogDismissed() {
        entriesSynchronizationDelegate.dismissUploadDialog()
    }

    /**
     * Copies the query into a local so the launched coroutine still holds it after stop has set
     * the field to null.
     */
    private fun stopLiveQuery(definition: DefinitionModel) {
        val query = entriesQuery
        if (query?.hasSortingListener() == true) {
            GlobalScope.launch(coroutineContext) {
                val definitionDocumentId = definition.documentId
                val definitionUid = definition.uid
                query.removeSortingListener(definitionDocumentId)
                filterMapperUpdateHandler.endChangeListener(definitionUid, FilterType.List)
            }
        }
    }

    /**
     * Calls made while the queries are already running are ignored. definitionUid is stored before
     * the launch so the upload counts can use it once events arrive.
     */
    fun startObservableQueries(definitionModel: DefinitionModel) {
        if (stopped.get()) {
            definitionUid = definitionModel.uid
            GlobalScope.launch(
                coroutineContext,
                block = EntriesViewModelStartObservableQueriesClosure(this, definitionModel)
            )
        }
    }

    /**
     * Builds the entries query from the stored list filter, creating the filter if none exists; it
     * does not start the query.
     */
    internal fun loadEntriesQuery(definition: DefinitionModel) {
        val filter = filterStorage.getOrCreateByDefinition(definition.uid, FilterType.List)
        entriesQuery = entryStorage.getEnumerationFilteredByDefinition(
            definition,
            filter,
            entryTitlesProvider
        )
    }

    internal fun loadNonActiveEntryCountQuery(definition: DefinitionModel) {
        nonActiveEntryCountQuery =
            entryStorage.getNonActiveCountEnumeration(definition, entryTitlesProvider)
    }

    /**
     * Entry point used by the entries query listener closure.
     */
    internal fun onEntriesQueryChange(event: DataEnumerationQuery.ChangeEvent) {
        handleEntriesQueryChangeEvent(event)
    }

    /**
     * Entry point used by the non-active count listener closure.
     */
    internal fun onNonActiveEntryCountQueryChange(event: DataCountQuery.ChangeEvent) {
        handleCountQueryChangeEvent(event)
    }

    /**
     * Only Refresh events are handled. needDeleteUnused comes from the last count event, so
     * cleanup runs only when that query reported non-active entries.
     */
    private fun handleEntriesQueryChangeEvent(event: DataEnumerationQuery.ChangeEvent) {
        if (event !is DataEnumerationQuery.ChangeEvent.Refresh) return

        if (needDeleteUnused) deleteUnusedDocuments()

        entriesEnumeration = event.enumeration

        changeEvent.postValue(LiveDataEvent(isQueryActive))
        updateEntriesCount(event)
        updateNumberOfEntriesToUpload()
        forceReloadSuggestions()
    }

    /**
     * Cancels any earlier reload, then reloads suggestions and reruns the current search so
     * results match the refreshed entries.
     */
    private fun forceReloadSuggestions() {
        reloadSuggestionsJob?.cancel()

        reloadSuggestionsJob = viewModelScope.launch(ioCoroutineContext) {
            try {
                filteredSuggestionsProvider.reloadSuggestions()
                val searchResults = filteredSuggestionsProvider.refreshSearch()
                filteredEntryUids.postValue(searchResults)
            } catch (exception: Exception) {
                handleException(exception)
            }
        }
    }

    /**
     * java.util.concurrent.CancellationException is what a cancelled coroutine throws on the JVM,
     * so cancelled jobs are only logged and never shown as errors.
     */
    private fun handleException(thrownException: Exception) {
        if (thrownException is CancellationException) {
            Timber.i("Cancelling job")
        } else {
            exception.postValue(LiveDataEvent(thrownException))
        }
    }

    /**
     * hasSomeEntries decides isSynchronizeUploadOptionEnabled; the menu is invalidated so it reads
     * the new value.
     */
    private fun updateEntriesCount(event: DataEnumerationQuery.ChangeEvent.Refresh) {
        hasSomeEntries = event.enumeration.itemCount > 0
        invalidateOptionsMenuEvent.postValue(LiveDataEvent(Unit))
    }

    /**
     * For example, 2 entries in state 1 and 3 in state 3 post 5 with the badge visible; 0 and 0
     * post 0 with the badge hidden.
     */
    private fun updateNumberOfEntriesToUpload() {
        definitionUid?.let { definitionUid ->
            val newEntriesCount = getNewEntriesCount(definitionUid)
            val changedEntriesCount = getChangedEntriesCount(definitionUid)
            val totalEntriesCount = newEntriesCount + changedEntriesCount
            val visible = totalEntriesCount > 0
            numberOfEntriesToUpload.postValue(totalEntriesCount)
            entriesUploadCountBadgeVisible.postValue(visible)
        }
    }

    /**
     * Stays false until the count query sends its first Value event.
     */
    private var needDeleteUnused = false

    /**
     * Events other than Value leave the flag unchanged; a count of 4 sets it to true and 0 sets it
     * to false.
     */
    private fun handleCountQueryChangeEvent(event: DataCountQuery.ChangeEvent) {
        if (event is DataCountQuery.ChangeEvent.Value) {
            needDeleteUnused = event.count > 0
        }
    }

    fun synchronizeWithMode(definitionUid: String, uploadMode: EntryUploadSelection) {
        entriesSynchronizationDelegate.selectUploadModelAndUpdateLocalData(definitionUid, uploadMode)
    }

    fun proceedWithUpload(definitionUid: String) {
        entriesSynchronizationDelegate.proceedWithUploadWhenLocalDataUpdated(definitionUid)
    }

    fun startListeningToSynchronisationEvents() {
        entriesSynchronizationDelegate.startListeningToSynchronisationEvents()
    }

    fun stopListeningToSynchronisationEvents() {
        entriesSynchronizationDelegate.stopListeningToSynchronisationEvents()
    }

    fun onChangeInternetConnection() {
        entriesSynchronizationDelegate.onChangeInternetConnection()
    }

    /**
     * Rolls back the entry's media, map and pin changes first. An entry in sync state 1 is then
     * reported as deleted and marked inactive, while other entries have their own changes rolled
     * back. Finally the filter is reset. Nothing happens if no entry is found for the document id.
     */
    fun revertEntry(definitionUid: String, selectedEntry: EntryDisplayData) {
        GlobalScope.launch(coroutineContext) {
            getEntryForDeletion(selectedEntry.documentId)?.let { entryModel ->
                mediaStorage.rollbackChanges(entryModel.uid)
                entryMapStorage.rollbackChanges(entryModel.uid)
                entryPinStorage.rollbackChangesForEntry(entryModel.uid)

                if (entryModel.syncState == 1) {
                    eventReporter.reportEvent(EntryDeletedEvent())
                    entryStorage.updateIsActiveByUid(entryModel.uid, false)
                } else {
                    entryStorage.rollbackChanges(entryModel)
                }

                filterHelper.resetFilterIfNoConflicts(definitionUid, false)
            }
        }
    }

    /**
     * A NullPointerException from the lookup is logged and turned into null, which makes
     * revertEntry skip the entry.
     */
    private fun getEntryForDeletion(documentId: String?): EntryModel? {
        return try {
            entryStorage.getEntryByDocumentId(documentId)
        } catch (e: NullPointerException) {
            Timber.e(e, "Document with given documentId was null.")
            null
        }
    }

    /**
     * The add button is shown only for users who are not contractors.
     */
    fun initialize() {
        entriesSynchronizationDelegate.initialize()
        showAddEntryButton.postValue(!userSessionInformation.isContractor)
    }

    /**
     * Contractors go to the contractor entry filter and all other users go to the saved search
     * profiles.
     */
    fun onSavedSearchesClicked() {
        if (userSessionInformation.isContractor) navigateToContractorEntryFilter.postValue(
            LiveDataEvent(
                Unit
            )
        ) else navigateToSavedSearchProfiles.postValue(LiveDataEvent(Unit))
    }

    /**
     * Cancelling either dialog re-enables the synchronise option through the delegate.
     */
    fun onCancelSyncModeDialog() {
        entriesSynchronizationDelegate.enableSynchronizeOption()
    }

    fun onCancelOnConflictDialog() {
        entriesSynchronizationDelegate.enableSynchronizeOption()
    }

    /**
     * The report option shows only when the "reports" feature is enabled and the definition has
     * its dashboard enabled.
     */
    fun initializeForDefinition(definition: DefinitionModel) {
        val reportIsVisible = featureToggle.isFeatureEnabled("reports") &&
                                definition.isDashboardEnabled
        reportOptionVisible.postValue(reportIsVisible)
    }
}
