/*
 * A view model for choosing which saved search profile drives synchronisation for one definition.
 * loadDataAndStartObservingConnection loads the definition and project on a background coroutine,
 * and also loads the profile list from ProjectsApi whenever a connection is present. The profile
 * list loads again whenever connectivity comes back. Picking a profile either clears the current
 * one or estimates the download and posts a ProfileSynchronisationResult. When nothing needs
 * downloading, the choice is saved straight away and a sync may be requested. All results reach
 * the UI through LiveData posted from coroutines that run in coroutineContext.
 */
package ch.renlevio.jo.app.searchsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi
import ch.renlevio.jo.apilegacy.client.model.Profile
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.LwProfileModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.ProfileSyncStateStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.DiskInformation
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.MiscUtils
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder
import ch.renlevio.jo.device.legacy.listeners.OnConnectionChangedListener
import ch.renlevio.jo.device.legacy.sync.SyncManager
import ch.renlevio.jo.device.searchsettings.ProfileSelection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SavedSearchProfilesViewModel(
    private val connectivityMonitor: ConnectivityMonitor,
    private val api: ProjectsApi,
    private val diskInformation: DiskInformation,
    private val syncManager: SyncManager,
    private val profileSyncStateStorage: ProfileSyncStateStorage,
    private val syncStatusHolder: SyncStatusHolder,
    private val definitionStorage: DefinitionStorage,
    private val projectStorage: ProjectStorage,
    private val entryStorage: EntryStorageLegacy,
    private val errorReporter: ErrorReporter,
    private val savedSearchProfileRemover: SavedSearchProfileRemover,
    private val savedSearchProfileNoSelection: String,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel(), OnConnectionChangedListener {

    companion object {
        /**
         * A flat byte allowance added once per matching attachment-size record in
         * computeTransferSize, on top of that record's own size.
         */
        const val APPROX_ENTRY_SIZE = 1675
    }

    val breadcrumb = MutableLiveData<List<String>>()

    val profileListState = MutableLiveData<ProfileListState>()
    val progressDialog = MutableLiveData<SavedSearchChangeProgressDialogState>()
    val hasConnection = MutableLiveData<Boolean>()
    val synchronisationResult = MutableLiveData<ProfileSynchronisationResult>()
    val syncException = MutableLiveData<LiveDataEvent<Exception>>()

    /**
     * Written by the background coroutine in loadDataAndStartObservingConnection and read by
     * coroutines started from connectivity callbacks, which may run on other threads.
     */
    @Volatile
    internal lateinit var definitionModel: DefinitionModel
    internal lateinit var projectModel: ProjectModel
    private lateinit var definitionUid: String
    /**
     * Replaced on each selection made while online and kept afterwards, so onSyncConfirmed acts on
     * the last such selection; it is never reset to null.
     */
    private var profileSelection: ProfileSelection? = null

    /**
     * The LiveData values are set synchronously here, so observers see an empty list, a hidden
     * dialog and a None result before any load has run.
     */
    init {
        profileListState.value = ProfileListState(emptyList(), null)
        progressDialog.value = SavedSearchChangeProgressDialogState.Hidden
        hasConnection.value = true
        synchronisationResult.value = ProfileSynchronisationResult.None
    }

    /**
     * definitionUid is stored before the listener is registered, so later reloads can use it. If
     * the connection callback fires before definitionModel is set, loadProfilesFromApi returns
     * early; this coroutine then loads the profiles itself if a connection is present.
     */
    fun loadDataAndStartObservingConnection(definitionUid: String) {
        this.definitionUid = definitionUid
        hasConnection.postValue(connectivityMonitor.hasInternet())
        clearProfileList()
        connectivityMonitor.startListeningInternetConnectionState(this)
        GlobalScope.launch(coroutineContext) {
            definitionModel = definitionStorage.getByUid(definitionUid)
            projectModel = projectStorage.getByUid(definitionModel.projectUid)
            // A definition with no name gives an empty second breadcrumb item, so the list always
            // has two items.
            breadcrumb.postValue(listOf(projectModel.name, definitionModel.name ?: ""))
            if (connectivityMonitor.hasInternet()) {
                loadProfilesFromApi()
            }
        }
    }

    fun stopObservingConnection() {
        connectivityMonitor.stopListeningInternetConnectionState(this)
    }

    fun onSavedSearchProfileSelected(profile: LwProfileModel) {
        if (!connectivityMonitor.hasInternet()) {
            synchronisationResult.postValue(ProfileSynchronisationResult.NotConnected)
        } else {
            // Needs projectModel, which only the coroutine in loadDataAndStartObservingConnection
            // sets.
            profileSelection = ProfileSelection(projectModel.uid, definitionUid, profile.uid)
            profileSelection?.let { selectSavedSearchProfile(it) }
        }
    }

    /**
     * Does nothing if no profile was picked while online. Otherwise it runs the lambda class with
     * the stored selection and this view model in coroutineContext.
     */
    fun onSyncConfirmed() {
        profileSelection?.let { profileSelection ->
            GlobalScope.launch(
                coroutineContext,
                block = SavedSearchProfilesViewModelOnSyncConfirmedInlinedLetLambda1(profileSelection, this)
            )
        }
    }

    /**
     * Any change in connection empties the list. Going online also reloads it in the background,
     * so the list never shows entries from before a disconnect.
     */
    override fun onChangeInternetConnection(isOnline: Boolean, networkType: Int) {
        hasConnection.postValue(isOnline)
        clearProfileList()
        if (isOnline) {
            GlobalScope.launch(coroutineContext) {
                loadProfilesFromApi()
            }
        }
    }

    private fun clearProfileList() {
        profileListState.postValue(ProfileListState(emptyList(), null))
    }

    /**
     * ProfilesLoading is always followed by Hidden, because every Exception is caught before the
     * final post. On failure the list stays as it was, which after clearProfileList is empty.
     */
    private fun loadProfilesFromApi() {
        if (!::definitionModel.isInitialized) return
        progressDialog.postValue(SavedSearchChangeProgressDialogState.ProfilesLoading)
        val projectUid = definitionModel.projectUid
        try {
            val profilesIndex = api.getProfilesUsingGET(projectUid, definitionUid)
            val profilesLw = profilesIndex.profiles.map { LwProfileModel.fromProfile(it) }
                .sortedWith(SavedSearchProfilesViewModelLoadProfilesFromApiInlinedSortedByClosure())
                .toMutableList()

            // The entry is inserted at index 0 after sorting, so it stays first whatever order the
            // comparator gives.
            addNoSelectionSavedSearchProfile(profilesLw)

            profileListState.postValue(
                ProfileListState(
                    data = profilesLw,
                    selectedUid = definitionModel.syncProfileUid
                )
            )
        } catch (e: Exception) {
            // The error is both reported and delivered once to the UI through a LiveDataEvent.
            errorReporter.reportError(e, this::class.java.simpleName, e.message)
            syncException.postValue(LiveDataEvent(e))
        }
        progressDialog.postValue(SavedSearchChangeProgressDialogState.Hidden)
    }

    private fun addNoSelectionSavedSearchProfile(profiles: MutableList<LwProfileModel>) {
        val noSelectionProfile = Profile().apply {
            name = savedSearchProfileNoSelection
            // A null uid is what noSavedSearchProfileSelected tests for on the resulting
            // ProfileSelection.
            uid = null
            filterList = emptyList()
        }

        profiles.add(0, LwProfileModel.fromProfile(noSelectionProfile))
    }

    private fun noSavedSearchProfileSelected(profileSelection: ProfileSelection) =
        profileSelection.profileUid == null

    private fun selectSavedSearchProfile(profileSelection: ProfileSelection) {
        GlobalScope.launch(coroutineContext) {
            progressDialog.postValue(SavedSearchChangeProgressDialogState.InfoLoading)
            if (noSavedSearchProfileSelected(profileSelection)) {
                clearCurrentSavedSearchProfile()
            } else {
                changeCurrentSavedSearchProfile(profileSelection)
            }
        }
    }

    /**
     * Clearing is blocked while unsynchronised entries exist. In that case nothing is removed and
     * ChangesDetected is posted. The dialog is hidden in both branches.
     */
    internal suspend fun clearCurrentSavedSearchProfile() {
        if (shouldInterruptProfileChangeDueToUnsyncedChanges()) {
            synchronisationResult.postValue(ProfileSynchronisationResult.ChangesDetected)
        } else {
            savedSearchProfileRemover.removeSavedSearchProfile(definitionModel)
            synchronisationResult.postValue(ProfileSynchronisationResult.Finished)
        }
        progressDialog.postValue(SavedSearchChangeProgressDialogState.Hidden)
    }

    /**
     * Any exception from the API or storage calls becomes an Error result. With NoDownloadNeeded,
     * that result is posted first. requestSynchronisationIfNeeded then saves the choice and posts
     * Finished.
     */
    private fun changeCurrentSavedSearchProfile(profileSelection: ProfileSelection) {
        val result = try {
            prepareProfileChange(profileSelection)
        } catch (exception: Exception) {
            errorReporter.reportError(exception, this::class.java.simpleName, "")
            ProfileSynchronisationResult.Error
        }
        synchronisationResult.postValue(result)
        progressDialog.postValue(SavedSearchChangeProgressDialogState.Hidden)
        with(result) {
            if (result is ProfileSynchronisationResult.NoDownloadNeeded) {
                requestSynchronisationIfNeeded(profileSelection)
            }
        }
    }

    private fun shouldInterruptProfileChangeDueToUnsyncedChanges() =
        getNumberOfNotSynchronisedChanges() > 0

    /**
     * The order of checks matters: pending changes come first, then the entry count, then disk
     * space. With zero new entries, disk space is never compared.
     */
    private fun prepareProfileChange(profileSelection: ProfileSelection): ProfileSynchronisationResult {

        return if (shouldInterruptProfileChangeDueToUnsyncedChanges()) {
            ProfileSynchronisationResult.ChangesDetected
        } else {
            progressDialog.postValue(SavedSearchChangeProgressDialogState.CalculatingTransferVolume)

            val (numberOfEntries, transferSizeEstimation) = getDownloadInformation(profileSelection)

            when {
                numberOfEntries == 0 -> ProfileSynchronisationResult.NoDownloadNeeded
                // For example, 3 new entries with 3,000,000 estimated bytes and 2,000,000 bytes
                // free give NotEnoughSpace. With 5,000,000 bytes free, the result is
                // DownloadNeeded(3, formatted size).
                transferSizeEstimation > diskInformation.availableDiskSpaceBytes -> ProfileSynchronisationResult.NotEnoughSpace
                else -> {
                    val humanReadableTransferSize =
                        MiscUtils.humanReadableByteCount(transferSizeEstimation)
                    ProfileSynchronisationResult.DownloadNeeded(
                        numberOfEntries,
                        humanReadableTransferSize
                    )
                }
            }
        }
    }

    private fun getDownloadInformation(profileSelection: ProfileSelection): Pair<Int, Long> {
        val listOfUIDsToDownload = getListOfUIDsToDownload(profileSelection)
        val transferSizeEstimation = computeTransferSize(profileSelection, listOfUIDsToDownload)
        return Pair(listOfUIDsToDownload.size, transferSizeEstimation)
    }

    /**
     * The result holds the profile's UIDs that are not yet stored locally. For example, a profile
     * list [a, b, c] with b stored locally gives [a, c], a count of 2. A null profile or a null
     * uidList gives an empty list.
     */
    private fun getListOfUIDsToDownload(profileSelection: ProfileSelection): List<String> {
        val profile = loadProfileFromApi(profileSelection)
        val existingUIDs = entryStorage.getUidsByDefinitionUid(definitionModel.uid)
        return profile?.uidList?.filter { existingUIDs.contains(it).not() } ?: emptyList()
    }

    private fun loadProfileFromApi(profileSelection: ProfileSelection): Profile? {
        return api.getProfileUsingGET(
            profileSelection.projectUid,
            profileSelection.definitionUid,
            profileSelection.profileUid
        )
    }

    /**
     * Counts against this view model's definitionUid, not the uid inside any selection.
     */
    private fun getNumberOfNotSynchronisedChanges(): Int {
        // entries in sync state 3 are counted as not yet synchronised
        return entryStorage.getCountByDefinitionAndSyncStates(
            definitionUid,
            listOf(3)
        )
    }

    private fun computeTransferSize(
        profileSelection: ProfileSelection,
        toDownload: List<String>,
    ): Long {
        val attachmentSizes = api.getAttachmentSizesUsingPOST(
            profileSelection.projectUid,
            profileSelection.definitionUid,
            profileSelection.profileUid
        )

        return attachmentSizes
            .filter { toDownload.contains(it.itemUid) }
            .fold(0L) { total, itemAttachmentSize -> total + itemAttachmentSize.size + APPROX_ENTRY_SIZE }
    }

    /**
     * The old uid is read before it is overwritten, so shouldSyncBeStarted can compare the two.
     * The new uid is saved whether or not a sync follows, and Finished is always posted.
     */
    internal fun requestSynchronisationIfNeeded(
        profileSelection: ProfileSelection,
    ) {
        val oldSyncProfileUid = definitionModel.syncProfileUid
        definitionModel.syncProfileUid = profileSelection.profileUid
        val newDefinitionModel = definitionStorage.saveModel(definitionModel)
        if (shouldSyncBeStarted(newDefinitionModel, oldSyncProfileUid)) {
            profileSyncStateStorage.setProfileChangedFlag()
            requestAsynchronousSync()
        }
        synchronisationResult.postValue(ProfileSynchronisationResult.Finished)
    }

    /**
     * The result is true unless the profile-changed flag is set and a sync is running. In that
     * case it is true only if the uid changed, so picking the same profile again during a sync
     * starts nothing.
     */
    private fun shouldSyncBeStarted(
        newDefinitionModel: DefinitionModel,
        oldSyncProfileUid: String?
    ): Boolean {
        with(profileSyncStateStorage.isProfileChanged()) {
            val isProfileChanged = this
            val isSynchronizing = syncStatusHolder.isSynchronizing()
            val isNewProfileUidDifferentThanThePrevious = newDefinitionModel.syncProfileUid != oldSyncProfileUid
            if (isProfileChanged && isSynchronizing) {
                reportNewProfileUidIsDifferentThanThePrevious(isNewProfileUidDifferentThanThePrevious)
                return isNewProfileUidDifferentThanThePrevious
            }
        }

        return true
    }

    /**
     * A report is made only when the uid changed while a sync was already running, which is the
     * case where a new sync is still requested.
     */
    private fun reportNewProfileUidIsDifferentThanThePrevious(isNewProfileUidDifferentThanThePrevious: Boolean) {
        if (isNewProfileUidDifferentThanThePrevious) {
            errorReporter.reportError(
                IllegalStateException("Synchronisation already active and profile uid changed again, see OLM-612"),
                "SyncSettingViewModel",
                "OLM-612: Edge case"
            )
        }
    }

    /**
     * Periodic sync is enabled before the manual request is made.
     */
    private fun requestAsynchronousSync() {
        syncManager.enablePeriodicSync()
        syncManager.requestManualSync()
    }
}
