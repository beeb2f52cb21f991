/*
 * Holds the contacts screen state as LiveData, filled from the contact row provider, search
 * handler and saved preferences. Each load and search branches on projectUid: once loadAllContacts
 * stores a non-null uid, project-scoped calls are used, otherwise global ones, so loadAllContacts
 * should run before the other loads for the project scope to apply. Contact rows and fast-scroll
 * letters are derived from one sorted list, search text changes flow through updateSearchState
 * into searchState, and each new query cancels the previous search coroutine. Sort order is never
 * cached here but always read from and written to ContactPreferences.
 */
package ch.renlevio.jo.app.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.contact.preference.ContactPreferences
import ch.renlevio.jo.app.contact.recent.ContactUpdater
import ch.renlevio.jo.app.contact.recent.RecentContactCard
import ch.renlevio.jo.app.contact.search.ContactsSearchHandler
import ch.renlevio.jo.app.contact.search.SearchState
import ch.renlevio.jo.app.contact.search.SearchTextState
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.SearchContactEvent
import ch.renlevio.jo.device.reporting.events.SortContactsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ContactsViewModel(
    private val contactRowsProvider: ContactRowsProvider,
    private val contactUpdater: ContactUpdater,
    private val contactsSearchHandler: ContactsSearchHandler,
    private val contactPreferences: ContactPreferences,
    private val eventReporter: EventReporter,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    val contactRows = MutableLiveData<List<ContactRow>>()
    val recentContactCards = MutableLiveData<List<RecentContactCard>>()
    val fastScrollLetters = MutableLiveData<List<FastScrollLetter>>()
    /**
     * Starts with empty, unfocused text so the searchState.value?.let blocks in startSearch,
     * changeSearch and clearSearch have a state to copy.
     */
    val searchState = MutableLiveData<SearchState>().apply {
        value = SearchState.NoSearchInProgress(SearchTextState("", false))
    }
    val searchResults = MutableLiveData<List<ContactRow>>()
    val closeKeyboardEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val isNoSearchResultsVisible = MutableLiveData<Boolean>()
    val sortContactsDialogState = MutableLiveData<SortContactsDialogState>()

    private var projectUid: String? = null
    var searchJob: Job? = null
    /**
     * Has no backing field: reads and writes go straight through to contactPreferences.
     */
    var currentSortOrder: ContactsSortOrder
        get() = savedSortOrder
        set(value) {
            contactPreferences.sortOrder = value
        }

    fun loadAllContacts(projectUid: String?) {
        this.projectUid = projectUid
        updateContacts(currentSortOrder)
    }

    fun loadRecentContacts() = viewModelScope.launch(coroutineContext) {
        val recentContactCards = projectUid?.let {
            contactRowsProvider.provideProjectRecentContactCards(projectUid = it)
        } ?: contactRowsProvider.provideRecentContactCards()
        this@ContactsViewModel.recentContactCards.postValue(recentContactCards)
    }

    fun loadSearchSuggestions() = viewModelScope.launch(coroutineContext) {
        // Only DisplayedContact rows give uids, so headers are skipped; rows still pending from
        // postValue are not seen, and nothing loaded yet gives an empty list.
        val contactUids = (contactRows.value ?: emptyList()).filterIsInstance<DisplayedContact>()
            .map { it.contactUid }
        loadRequiredSearchSuggestions(contactUids)
    }

    internal suspend fun loadRequiredSearchSuggestions(contactUids: List<String>) {
        projectUid?.let {
            contactsSearchHandler.loadSearchSuggestionsForProject(contactUids, it)
        } ?: contactsSearchHandler.loadSearchSuggestions(contactUids)
    }

    fun startSearch(needsToStartSearch: Boolean) {
        searchState.value?.let {
            // Reports the event and sets focus only on the first focus; calls while already
            // focused change nothing.
            if (needsToStartSearch && !it.searchTextState.hasFocus) {
                eventReporter.reportEvent(SearchContactEvent())
                updateSearchState(it.searchTextState.copy(hasFocus = true))
            }
        }
    }

    fun changeSearch(newSearch: String) {
        // Cancelling first keeps an older, slower query from posting its results over those of a
        // newer one.
        searchJob?.cancel()

        searchState.value?.let {
            // Unchanged text skips the state update, but a new search job is still started below.
            if (it.searchTextState.text != newSearch) {
                updateSearchState(
                    it.searchTextState.copy(newSearch, hasFocus = true)
                )
            }
        }

        searchJob = viewModelScope.launch(coroutineContext) {
            val searchResults = getSearchResults(newSearch)
            // Drops results if this job was cancelled by a later changeSearch while
            // getSearchResults was running.
            if (isActive) {
                this@ContactsViewModel.searchResults.postValue(searchResults)
                // The no-results view shows only for a non-empty query, so clearing the text never
                // shows it.
                this@ContactsViewModel.isNoSearchResultsVisible.postValue(
                    searchResults.isEmpty() && newSearch.isNotEmpty()
                )
            }
        }
    }

    internal suspend fun getSearchResults(newSearch: String) = projectUid?.let {
        contactsSearchHandler.getProjectContactsForSearch(newSearch, it)
    } ?: contactsSearchHandler.getContactsForSearch(newSearch)

    fun closeSearch() {
        closeKeyboardEvent.postValue(LiveDataEvent(Unit))
        // Posted rather than set, so searchState.value keeps the old state until the main thread
        // dispatches this.
        searchState.postValue(SearchState.NoSearchInProgress(SearchTextState("", false)))
    }

    fun clearSearch() {
        searchState.value?.let { updateSearchState(it.searchTextState.copy("", hasFocus = true)) }
    }

    fun updateContactLastOpenedTimestamp(contactUid: String) =
        viewModelScope.launch(coroutineContext) {
            contactUpdater.updateLastOpenedTimestamp(contactUid)
        }

    fun showSortOptions() {
        sortContactsDialogState.postValue(SortContactsDialogState.Displayed)
    }

    fun hideSortOptions() {
        sortContactsDialogState.postValue(SortContactsDialogState.Hidden)
    }

    fun updateContactsSortOrder(newSortOrder: ContactsSortOrder) =
        viewModelScope.launch(coroutineContext) {
            // Writes the preference first so later loadAllContacts calls, which read
            // currentSortOrder, keep the chosen order; the event is reported after the rows are
            // posted.
            currentSortOrder = newSortOrder
            updateContacts(newSortOrder)
            eventReporter.reportEvent(SortContactsEvent(newSortOrder))
        }

    /**
     * Can run on any thread because both results are delivered with postValue.
     */
    private fun updateContacts(sortOrder: ContactsSortOrder) {
        val sortedContacts = getSortedContacts(sortOrder)
        val fastScrollLetters = getFastScrollLettersFromContactRows(sortedContacts)

        contactRows.postValue(sortedContacts)
        this.fastScrollLetters.postValue(fastScrollLetters)
    }

    private val savedSortOrder: ContactsSortOrder
        get() = contactPreferences.sortOrder

    private fun getSortedContacts(contactsSortOrder: ContactsSortOrder) = projectUid?.let {
        contactRowsProvider.provideProjectContactRows(it, contactsSortOrder)
    } ?: contactRowsProvider.provideContactRows(contactsSortOrder)

    /**
     * Takes the uppercased first character of each header title and removes duplicates, keeping
     * first-seen order; headers "anna", "Bob", "alpha" give A, B.
     */
    private fun getFastScrollLettersFromContactRows(currentContactRows: List<ContactRow>) =
        currentContactRows.filterIsInstance<ContactRowHeader>()
            .map { FastScrollLetter(it.title.first().uppercaseChar()) }.distinct()

    /**
     * Empty text gives EmptySearch, as clearSearch does with focus kept; any other text gives
     * SearchInProgress.
     */
    private fun updateSearchState(searchTextState: SearchTextState) {
        if (searchTextState.text.isEmpty()) {
            searchState.postValue(SearchState.EmptySearch(searchTextState))
        } else {
            searchState.postValue(SearchState.SearchInProgress(searchTextState))
        }
    }
}
