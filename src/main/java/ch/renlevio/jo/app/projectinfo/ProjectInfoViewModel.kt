/*
 * Holds the project info screen's state: contact cards, the masterplan list and a navigation
 * event, all published through LiveData. Loading runs in viewModelScope on the injected context,
 * which defaults to Dispatchers.Default, so results are published with postValue.
 * requestMasterplansForProject stores projectUid, and later entry count changes use it to reload
 * the list. Favorite toggles and count changes both end in loadAndUpdateMasterplans, which applies
 * the contractor filter.
 */
package ch.renlevio.jo.app.projectinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.contact.ContactRowsProvider
import ch.renlevio.jo.app.contact.recent.ContactUpdater
import ch.renlevio.jo.app.contact.recent.RecentContactCard
import ch.renlevio.jo.data.dataquery.EntryCountChangeObserver
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.feature.FeatureToggle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProjectInfoViewModel(
    val definitionsViewState: DefinitionsViewState,
    val definitionsViewModelDelegate: DefinitionsViewModelDelegate,
    private val masterplanStorage: MasterplanStorage,
    private val masterplansListItemStorage: MasterplansListItemStorage,
    private val userSessionInformation: UserSessionInformation,
    private val contactRowsProvider: ContactRowsProvider,
    private val contactUpdater: ContactUpdater,
    private val featureToggle: FeatureToggle,
    private val projectStorage: ProjectStorage,
    entryStorage: EntryStorageLegacy,
    private val context: CoroutineContext = Dispatchers.Default,
) : ViewModel() {

    val projectContactCards = MutableLiveData<List<RecentContactCard>>()

    val masterplanListItems = MutableLiveData<List<MasterplanListItemModel>>()
    val navigateToMasterplan: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()

    /**
     * Only ever posted as true here, whether the cards shown are recent or all contacts.
     */
    val showContactInformation = MutableLiveData<Boolean>()

    /**
     * True when recent contacts are shown, false when falling back to all contacts, and left unset
     * when no cards are posted.
     */
    val hasRecentContacts = MutableLiveData<Boolean>()

    /**
     * Gates onMasterplanClicked; while false, clicks post nothing. Nothing in this class sets it.
     */
    var definitionsAvailable: Boolean = false

    /**
     * Calls onEntryCountChanged only between startUpdatingEntryCounts and stopUpdatingEntryCounts.
     */
    private val entryCountChangeObserver = EntryCountChangeObserver(
        entryStorage,
        ::onEntryCountChanged
    )

    /**
     * Stays null until requestMasterplansForProject runs, so count changes before that reload
     * nothing.
     */
    var projectUid: String? = null

    init {
        // Runs at construction, so the delegate already has the scope before loadProject reaches
        // it.
        definitionsViewModelDelegate.viewModelScope = viewModelScope
    }

    fun loadProject(projectUid: String) {
        definitionsViewModelDelegate.loadProject(projectUid)
        loadProjectContacts(projectUid)
    }

    private fun loadProjectContacts(projectUid: String) = viewModelScope.launch(context) {
        // If the toggle is off, or the project is missing or lacks the contact directory, no
        // contact LiveData is posted.
        if (featureToggle.isFeatureEnabled("projectContacts")) {
            val project = projectStorage.getByUid(projectUid)
            if (project?.isContactDirectoryEnabled == true) {
                val recentProjectContacts =
                    contactRowsProvider.provideProjectRecentContactCards(projectUid)
                if (recentProjectContacts.isEmpty()) {
                    // No recent contacts yet, fall back to all project contacts
                    loadAllContacts(projectUid)
                } else {
                    projectContactCards.postValue(recentProjectContacts)
                    showContactInformation.postValue(true)
                    hasRecentContacts.postValue(true)
                }
            }
        }
    }

    private fun loadAllContacts(projectUid: String) {
        // An empty result posts nothing, so the contact section keeps whatever state it had.
        val allProjectContactCards = contactRowsProvider.provideAllProjectContactsAsRecentContactCards(projectUid)
        if (allProjectContactCards.isNotEmpty()) {
            projectContactCards.postValue(allProjectContactCards)
            showContactInformation.postValue(true)
            hasRecentContacts.postValue(false)
        }
    }

    fun updateContactLastOpenedTimestamp(contactUid: String) =
            viewModelScope.launch(context) {
                contactUpdater.updateLastOpenedTimestamp(contactUid)
            }

    fun requestMasterplansForProject(projectUid: String) {
        this.projectUid = projectUid
        viewModelScope.launch(context) {
            loadAndUpdateMasterplans(projectUid)
        }
    }

    fun startUpdatingEntryCounts() {
        entryCountChangeObserver.startObservingEntryCountChanges()
    }

    fun stopUpdatingEntryCounts() {
        entryCountChangeObserver.stopObservingEntryCountChanges()
    }

    fun toggleMasterplanFavoriteStatus(
        masterplanUid: String
    ) = viewModelScope.launch(context) {
        // An unknown uid is ignored. The reload uses the masterplan's own projectUid, not the
        // stored one.
        masterplanStorage.getByUid(masterplanUid)?.let {
            masterplanStorage.toggleFavoriteStatus(it)
            loadAndUpdateMasterplans(it.projectUid)
        }
    }

    fun onMasterplanClicked(masterplanUid: String) {
        if (definitionsAvailable) {
            // With definitionsAvailable false the click is dropped silently.
            navigateToMasterplan.postValue(LiveDataEvent(masterplanUid))
        }
    }

    internal fun loadAndUpdateMasterplans(projectUid: String) {
        val masterplansWithSortingApplied =
                masterplansListItemStorage.loadMasterplanList(projectUid)
        // Contractors only see masterplans that contain pins
        val filteredMasterplans = if (userSessionInformation.isContractor) {
            masterplansWithSortingApplied.filter { it.pinCount > 0 }
        } else {
            masterplansWithSortingApplied
        }
        masterplanListItems.postValue(filteredMasterplans)
    }

    private fun onEntryCountChanged() {
        // Reads the stored uid once and launches a reload on the injected context.
        projectUid?.let { currentUid ->
            viewModelScope.launch(context) {
                loadAndUpdateMasterplans(currentUid)
            }
        }
    }
}
