/*
 * Coordinates entry synchronisation for one screen. On startup it chooses between showing a
 * profile-change download dialog, restarting the download, or hiding the dialog. A user-started
 * sync checks internet, blocks the menu option, counts new and changed entries, picks an upload
 * selection, downloads fresh data, checks conflicts and then uploads. Download and upload events
 * become dialog states posted to syncViewState. uploadMode is set before the download and read
 * when it finishes, and currentUploadProgressDialogState lets partial upload events keep the
 * previous message or bar; startListeningToSynchronisationEvents must run before those events can
 * arrive.
 */
package ch.renlevio.jo.app.entries

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder
import ch.renlevio.jo.device.legacy.sync.BroadcastConstants
import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences
import ch.renlevio.jo.device.sync.SyncEvent
import ch.renlevio.jo.device.sync.SynchronizeEventsManager
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManager
import ch.renlevio.jo.device.sync.entry.EntriesUploadManager
import ch.renlevio.jo.device.sync.entry.SyncUpdateEvent

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class EntriesSynchronizationDelegate(
        private val backgroundSyncStatesHolder: SyncStatusHolder,
        private val entriesUploadManager: EntriesUploadManager,
        private val definitionAndEntriesDownloadManager: DefinitionAndEntriesDownloadManager,
        private val synchronizeEventsManager: SynchronizeEventsManager,
        private val entrySyncPreferences: EntrySyncPreferences,
        private val connectivityMonitor: ConnectivityMonitor,
        private val entryStorage: EntryStorageLegacy,
        private val syncViewState: EntriesSynchronizationViewState,
        private val coroutineContext: CoroutineContext = Dispatchers.Default
) {

    /**
     * Set only by selectUploadModelAndUpdateLocalData and never cleared here.
     * proceedWithUploadWhenLocalDataUpdated and onDownloadFinished throw IllegalStateException if
     * it is still null.
     */
    private var uploadMode: EntryUploadSelection? = null
    private val entriesSyncListener = EntriesSyncListener()
    /**
     * Last upload dialog state posted. currentProgressBarState and currentProgressMessage read it
     * so that an event carrying only a message or only a bar keeps the other part.
     */
    private var currentUploadProgressDialogState: UploadProgressDialogState = UploadProgressDialogState.Hidden
    /**
     * These getters read the preferences again on each access, so progress handling sees flag
     * changes made while a download runs.
     */
    private val shouldDownloadShowProgressDialog get() = isProfileChanged && isSyncActive
    private val isProfileChanged get() = entrySyncPreferences.profileChanged
    private val isSyncActive get() = entrySyncPreferences.syncActive

    fun initialize() {
        initializePossibleDownload()
        // The upload dialog always starts hidden, whichever download branch ran.
        syncViewState.uploadProgressDialogState.postValue(UploadProgressDialogState.Hidden)
    }

    private fun initializePossibleDownload() {
        val isProfileChanged = entrySyncPreferences.profileChanged
        val isProfileChangedFromSyncSettings = entrySyncPreferences.profileChangedFromSyncSettings
        val isSyncActive = entrySyncPreferences.syncActive
        when {
            // Cases are checked in order. For example, profileChanged true, fromSyncSettings
            // false, syncActive false and Wi-Fi present goes to restartSync. The same flags
            // without Wi-Fi post Hidden.
            isProfileChanged && (isProfileChangedFromSyncSettings || isSyncActive) -> displayDownloadInProgressDialog()
            needsToRestartSync() -> restartSync()
            else -> syncViewState.downloadProgressDialogState.postValue(DownloadProgressDialogState.Hidden)
        }
    }

    /**
     * Re-evaluates the restart rule on each connectivity change, so a restart skipped for lack of
     * Wi-Fi happens once Wi-Fi returns and the flags still match.
     */
    fun onChangeInternetConnection() {
        if (needsToRestartSync()) {
            restartSync()
        }
    }

    /**
     * Without internet the option is not blocked and only the toast command is posted.
     */
    fun startEntryUpload(definitionUid: String) {
        if (connectivityMonitor.hasInternet()) {
            disableSynchronizeOption()
            synchronize(definitionUid)
        } else {
            syncViewState.showNoInternetToastCommand.postValue(LiveDataEvent(Unit))
        }
    }

    /**
     * Called both from the coroutine in synchronize and, with the user's choice, after the
     * select-upload-mode dialog. The selection must be stored before the download starts because
     * onDownloadFinished reads it.
     */
    fun selectUploadModelAndUpdateLocalData(definitionUid: String, uploadMode: EntryUploadSelection) {
        this.uploadMode = uploadMode
        syncViewState.showProgressDialogCommand.postValue(LiveDataEvent(Unit))
        definitionAndEntriesDownloadManager.downloadEntriesForSynchronization(definitionUid)
    }

    /**
     * Normally reached from onDownloadFinished when there are no conflicts. The option is
     * re-enabled in both branches, including when there is no internet.
     */
    fun proceedWithUploadWhenLocalDataUpdated(definitionUid: String) {
        Timber.d("syncModifiedEntries $definitionUid $uploadMode")
        if (connectivityMonitor.hasInternet()) {
            entriesUploadManager.uploadEntries(
                    definitionUid,
                    uploadMode
                            ?: throw IllegalStateException("no upload mode selected")
            )
        } else {
            syncViewState.showNoInternetToastCommand.postValue(LiveDataEvent(Unit))
        }
        enableSynchronizeOption()
    }

    fun enableSynchronizeOption() {
        syncViewState.isSynchronisationBlocked = false
        syncViewState.invalidateOptionsMenuEvent.postValue(LiveDataEvent(Unit))
    }

    /**
     * Registers three listeners. The bound method references route download events to
     * onDownloadSyncUpdateEvent and upload events to onUploadSyncUpdateEvent.
     */
    fun startListeningToSynchronisationEvents() {
        backgroundSyncStatesHolder.addListener(entriesSyncListener)
        definitionAndEntriesDownloadManager.startListeningSyncUpdateEvents(this::onDownloadSyncUpdateEvent)
        synchronizeEventsManager.startListeningSyncEvents(this::onUploadSyncUpdateEvent)
    }

    fun stopListeningToSynchronisationEvents() {
        backgroundSyncStatesHolder.removeListener(entriesSyncListener)
        definitionAndEntriesDownloadManager.stopListeningSyncUpdateEvents()
        synchronizeEventsManager.stopListeningSyncEvents()
    }

    private fun displayDownloadInProgressDialog() {
        // Clearing this flag means a later initialize shows the dialog again only while
        // profileChanged and syncActive both hold.
        entrySyncPreferences.profileChangedFromSyncSettings = false
        syncViewState.downloadProgressDialogState.postValue(DownloadProgressDialogState.ProfileChanged)
    }

    private fun restartSync() {
        definitionAndEntriesDownloadManager.restartDownload()
    }

    private fun needsToRestartSync(): Boolean {
        val isProfileChanged = entrySyncPreferences.profileChanged
        val isProfileChangedFromSyncSettings = entrySyncPreferences.profileChangedFromSyncSettings
        val isSyncActive = entrySyncPreferences.syncActive
        val hasWifiConnection = connectivityMonitor.hasWifiConnection()
        // All four conditions must hold. Any one of them being false means no restart.
        return isProfileChanged && !isProfileChangedFromSyncSettings && !isSyncActive && hasWifiConnection
    }

    private fun disableSynchronizeOption() {
        syncViewState.isSynchronisationBlocked = true
        syncViewState.invalidateOptionsMenuEvent.postValue(LiveDataEvent(Unit))
    }

    private fun synchronize(definitionUid: String) {
        // Runs in GlobalScope, so it is not cancelled with any screen. The storage counts run on
        // coroutineContext, which defaults to Dispatchers.Default.
        GlobalScope.launch(coroutineContext) {
            val hasNewEntries = hasNewEntries(definitionUid)
            val hasChangedEntries = hasChangedEntries(definitionUid)

            // Outcomes by count: both greater than zero asks the user; only changed gives
            // Modified; only new gives New; neither gives All. For example, 2 new and 0 changed
            // entries selects New.
            if (hasNewEntries && hasChangedEntries) {
                syncViewState.showSelectUploadModeDialog.postValue(LiveDataEvent(Unit))
            } else if (hasChangedEntries) {
                selectUploadModelAndUpdateLocalData(definitionUid, EntryUploadSelection.Modified)
            } else if (hasNewEntries) {
                selectUploadModelAndUpdateLocalData(definitionUid, EntryUploadSelection.New)
            } else {
                selectUploadModelAndUpdateLocalData(definitionUid, EntryUploadSelection.All)
            }
        }
    }

    private fun hasNewEntries(definitionUid: String): Boolean {
        return getNewEntriesCount(definitionUid) > 0
    }

    private fun hasChangedEntries(definitionUid: String): Boolean {
        return getChangedEntriesCount(definitionUid) > 0
    }

    // sync state 1: new entries
    private fun getNewEntriesCount(definitionUid: String): Int {
        return entryStorage.getCountByDefinitionAndSyncStates(
                definitionUid, listOf(1)
        )
    }

    // sync state 3: changed entries
    private fun getChangedEntriesCount(definitionUid: String): Int {
        return entryStorage.getCountByDefinitionAndSyncStates(
                definitionUid, listOf(3)
        )
    }

    /**
     * Finished leads to conflict checking and upload. Progress only updates the download dialog.
     */
    private fun onDownloadSyncUpdateEvent(syncUpdateEvent: SyncUpdateEvent) {
        when (syncUpdateEvent) {
            is SyncUpdateEvent.Progress -> {
                onDownloadProgressEvent(syncUpdateEvent)
            }
            is SyncUpdateEvent.Finished -> {
                onDownloadFinished(syncUpdateEvent)
            }
        }
    }

    /**
     * Throws if no upload mode was chosen before this download finished.
     */
    private fun onDownloadFinished(event: SyncUpdateEvent.Finished) {
        val conflictCount = getConflictCount(
                uploadMode ?: throw IllegalStateException("no sync model when download finished"),
                event.definitionUid
        )
        // The progress dialog is cancelled before either outcome.
        syncViewState.cancelProgressDialogCommand.postValue(LiveDataEvent(Unit))
        // In the conflict branch the option stays blocked. In this class only
        // proceedWithUploadWhenLocalDataUpdated or the public enableSynchronizeOption unblock it.
        if (conflictCount == 0) {
            proceedWithUploadWhenLocalDataUpdated(event.definitionUid)
        } else {
            syncViewState.showConflictDialog.postValue(LiveDataEvent(conflictCount))
        }
    }

    private fun onDownloadProgressEvent(syncUpdateEvent: SyncUpdateEvent.Progress) {
        val newDownloadProgressDialogState = when {
            // When the profile has not changed or sync is inactive, every progress event posts
            // Hidden.
            this.shouldDownloadShowProgressDialog -> getNewDownloadProgressDialogStateForSyncUpdateEvent(syncUpdateEvent)
            else -> DownloadProgressDialogState.Hidden
        }
        syncViewState.downloadProgressDialogState.postValue(newDownloadProgressDialogState)
    }

    /**
     * Maps each progress status to a dialog state. UPDATE carries synced and total counts, and
     * SUMMARY carries new and changed counts from the event data.
     */
    private fun getNewDownloadProgressDialogStateForSyncUpdateEvent(syncUpdateEvent: SyncUpdateEvent.Progress): DownloadProgressDialogState {
        return when (syncUpdateEvent.status) {
            BroadcastConstants.SyncProgressStatus.SYNC_PROGRESS_STATUS_START -> DownloadProgressDialogState.ProgressStart
            BroadcastConstants.SyncProgressStatus.SYNC_PROGRESS_STATUS_UPDATE -> DownloadProgressDialogState.ProgressUpdate(
                    syncUpdateEvent.data.syncedEntries,
                    syncUpdateEvent.data.totalEntries
            )
            BroadcastConstants.SyncProgressStatus.SYNC_PROGRESS_STATUS_SUMMARY -> DownloadProgressDialogState.ProgressSummary(
                    syncUpdateEvent.data.newEntries,
                    syncUpdateEvent.data.changedEntries
            )
            BroadcastConstants.SyncProgressStatus.SYNC_PROGRESS_STATUS_CLEANUP -> DownloadProgressDialogState.ProgressCleanup
            BroadcastConstants.SyncProgressStatus.SYNC_PROGRESS_STATUS_OPTIMIZE -> DownloadProgressDialogState.ProgressOptimize
            BroadcastConstants.SyncProgressStatus.SYNC_PROGRESS_STATUS_EXECPTION -> DownloadProgressDialogState.ProgressException
        }
    }


    /**
     * New returns 0 without querying storage, so a New upload never shows the conflict dialog.
     * Other modes count entries flagged as conflicting.
     */
    private fun getConflictCount(uploadMode: EntryUploadSelection, definitionUid: String): Int {
        return when (uploadMode) {
            EntryUploadSelection.New -> 0
            else -> entryStorage.getCountByDefinitionAndConflict(definitionUid, true)
        }
    }

    private fun onUploadSyncUpdateEvent(syncEvent: SyncEvent) {
        // Stored before posting so the next event's merge sees this state.
        currentUploadProgressDialogState = getNewUploadDialogState(syncEvent)
        syncViewState.uploadProgressDialogState.postValue(currentUploadProgressDialogState)
        // A failure posts a separate uploadFailedEvent in addition to the ProgressFailure state.
        if (syncEvent == SyncEvent.SyncFailed) {
            syncViewState.uploadFailedEvent.postValue(LiveDataEvent(Unit))
        }
    }

    private fun getNewUploadDialogState(syncEvent: SyncEvent): UploadProgressDialogState {
        // UpdateStatus replaces the message and keeps the bar, while bar events keep the message.
        // For example, Determinate(40) then UpdateStatus("A") gives ("A", Determinate(40)), and a
        // following IndeterminateProgressUpdate gives ("A", Indeterminate). StartProgress and
        // HideProgress both hide the bar, and any unlisted event throws.
        return when {
            syncEvent == SyncEvent.Start -> UploadProgressDialogState.ProgressStart
            syncEvent is SyncEvent.UpdateStatus -> UploadProgressDialogState.ProgressUpdate(syncEvent.message, currentProgressBarState)
            syncEvent is SyncEvent.DeterminateProgressUpdate -> UploadProgressDialogState.ProgressUpdate(currentProgressMessage, ProgressBarState.Determinate(syncEvent.progress))
            syncEvent == SyncEvent.IndeterminateProgressUpdate -> UploadProgressDialogState.ProgressUpdate(currentProgressMessage, ProgressBarState.Indeterminate)
            syncEvent == SyncEvent.StartProgress -> UploadProgressDialogState.ProgressUpdate(currentProgressMessage, ProgressBarState.Hidden)
            syncEvent == SyncEvent.HideProgress -> UploadProgressDialogState.ProgressUpdate(currentProgressMessage, ProgressBarState.Hidden)
            syncEvent == SyncEvent.SyncFailed -> UploadProgressDialogState.ProgressFailure
            syncEvent == SyncEvent.SuccessfulCompletion -> UploadProgressDialogState.Hidden
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Resetting the stored state keeps later updates from inheriting the old message or bar.
     */
    fun dismissUploadDialog() {
        currentUploadProgressDialogState = UploadProgressDialogState.Hidden
        syncViewState.uploadProgressDialogState.postValue(currentUploadProgressDialogState)
    }

    /**
     * Hidden whenever the last state was not a ProgressUpdate, for example right after Start.
     */
    private val currentProgressBarState: ProgressBarState
        get() = (currentUploadProgressDialogState as? UploadProgressDialogState.ProgressUpdate)?.progressBar
                ?: ProgressBarState.Hidden

    /**
     * Null in the same cases, so the first bar event after Start has no message.
     */
    private val currentProgressMessage: String?
        get() = (currentUploadProgressDialogState as? UploadProgressDialogState.ProgressUpdate)?.message

    /**
     * Only a change to false hides the download dialog. A change to true is ignored.
     */
    inner class EntriesSyncListener : SyncStatusHolder.SyncStatusListener {
        override fun updateSyncState(newState: Boolean) {
            if (!newState) {
                syncViewState.downloadProgressDialogState.postValue(DownloadProgressDialogState.Hidden)
            }
        }
    }

}
