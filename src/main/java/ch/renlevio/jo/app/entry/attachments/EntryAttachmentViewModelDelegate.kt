/*
 * Drives the attachment section of an entry screen. It watches the entry LiveData, starts a media
 * query for that entry's uid, and turns each query change into AttachmentListItem lists posted to
 * entryAttachmentViewState. User actions such as clicks, selection, removal, audio recording and
 * picture capture come in through the public methods and leave as LiveData values or one-shot
 * events for the view. playerAudioMediaUid and selectedMediaUids are shared state: list building
 * and the click handlers both read them, so each item's isPlaying and isChecked flags follow them.
 * Call updateEntryObserver before startObservingListChanges, so a query deferred for a
 * not-yet-loaded entry can start when the entry arrives, and call onCleared to detach the
 * forever-observer.
 */
package ch.renlevio.jo.app.entry.attachments

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver
import ch.renlevio.jo.app.entry.EntryViewState
import ch.renlevio.jo.app.entry.ListItemSelectionState
import ch.renlevio.jo.app.entry.MediaModificationState
import ch.renlevio.jo.app.entry.MimeTypes
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerControllerListener
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController
import ch.renlevio.jo.device.legacy.helpers.TimeHelper
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.AddAttachmentEvent
import java.io.File
import java.io.IOException
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Every GlobalScope.launch in this class runs in coroutineContext, which is Dispatchers.Default
 * unless a caller passes another context.
 */
class EntryAttachmentViewModelDelegate(
    private val entryViewState: EntryViewState,
    private val entryAttachmentViewState: EntryAttachmentViewState,
    private val mediaStorage: MediaStorage,
    private val mediaPlayerController: MediaPlayerController,
    private val mediaRecorderController: MediaRecorderController,
    private val errorHandler: ErrorReporter,
    private val shareableMediaPathProvider: ShareableMediaPathProvider,
    private val entrySyncStateManager: EntrySyncStateManager,
    private val mediaModelFactory: MediaModelFactory,
    private val attachmentRuleResolver: AttachmentRuleResolver,
    private val eventReporter: EventReporter,
    private val userSessionInformation: UserSessionInformation,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) {

    lateinit var viewModelScope: CoroutineScope

    /**
     * Assigned only inside the startDataListQuery coroutine after the query has started, so it is
     * null until that coroutine has run.
     */
    private var mediaQuery: DataListQuery<MediaModel>? = null
    /**
     * Uid of the audio attachment being played, or null; list items compare their media uid
     * against it to set isPlaying.
     */
    private var playerAudioMediaUid: String? = null
    /**
     * Shared with entryViewState, so the entry posted after saving a recording reaches every
     * observer of it, including entryChangeObserver.
     */
    private val entry: MutableLiveData<EntryModel>
        get() = entryViewState.entry

    /**
     * Kept as a single instance so removeObserver in updateEntryObserver and onCleared finds the
     * same observer that observeForever registered.
     */
    private val entryChangeObserver = LiveDataObserver<EntryModel> { onEntryChanged(it) }
    /**
     * Set when startObservingListChanges runs before the entry has a value; onEntryChanged
     * consumes it once and then clears it.
     */
    private var startObservingListChangesOnceEntryModelLoaded = false
    /**
     * A set, so checking the same item twice still counts once in Enabled(count).
     */
    private val selectedMediaUids = mutableSetOf<String>()

    /**
     * Kept as a field so stopObservingListChanges can remove the same listener instance that
     * startDataListQuery added.
     */
    private val mediaQueryListener = object : DataListQuery.ChangeListener<DataListQuery.ChangeEvent<MediaModel>> {
        override fun onChange(change: DataListQuery.ChangeEvent<MediaModel>) {
            onMediaLiveQueryChanged(change)
        }
    }

    /**
     * Passed to every playback start. Completion clears the playing uid and refreshes the list;
     * failure becomes a media error event.
     */
    private val mediaPlayerControllerListener = object : MediaPlayerControllerListener {
        override fun onPlaybackFailed(e: Exception) {
            handleMediaError(e, "Unable to start audio playback.")
        }

        override fun onPlaybackCompleted() {
            audioPlaybackCompleted()
        }
    }

    /**
     * Restores view state and internal fields to their starting values. mediaQuery is only set to
     * null here, without the removeChangeListener and stop calls that stopObservingListChanges
     * makes.
     */
    fun reset() {
        // Uses setValue, so this must run on the main thread; the list shows Loading until the
        // first query change posts DataAvailable or Empty.
        entryAttachmentViewState.attachmentListState.value = AttachmentListState.Loading
        entryAttachmentViewState.mediaProcessingDialogState.value = false
        entryAttachmentViewState.mediaErrorEvent.value = null
        entryAttachmentViewState.selectionModeState.value = null
        entryAttachmentViewState.displayImageRequest.value = null
        entryAttachmentViewState.displayUnknownFileTypeError.value = null
        entryAttachmentViewState.displayOtherMedia.value = null
        entryAttachmentViewState.displayPhotoEditor.value = null

        mediaQuery = null
        playerAudioMediaUid = null
        selectedMediaUids.clear()
        startObservingListChangesOnceEntryModelLoaded = false
    }

    /**
     * Removing before adding keeps repeated calls from registering the observer twice.
     * observeForever delivers the current entry at once if one is already loaded.
     */
    fun updateEntryObserver() {
        entry.removeObserver(entryChangeObserver)
        entry.observeForever(entryChangeObserver)
    }

    /**
     * A loaded entry starts the query now; otherwise the flag defers it to the next
     * onEntryChanged. Selection mode is refreshed in both cases.
     */
    fun startObservingListChanges() {
        entry.value?.let { startDataListQuery(it) } ?: run {
            startObservingListChangesOnceEntryModelLoaded = true
        }
        updateSelectionModeState()
    }

    /**
     * Clearing the flag also cancels a query that is still waiting for the entry to load.
     */
    fun stopObservingListChanges() {
        startObservingListChangesOnceEntryModelLoaded = false

        mediaQuery?.apply {
            removeChangeListener(mediaQueryListener)
            stop()
        }
    }

    fun onCleared() {
        entry.removeObserver(entryChangeObserver)
    }

    /**
     * An IOException is reported and turned into mediaErrorEvent instead of propagating to the
     * caller.
     */
    fun startNewAudioRecording() {
        try {
            mediaRecorderController.startAudioRecording()
        } catch (e: IOException) {
            handleMediaError(e, "Unable to start recording audio.")
        }
    }

    fun cancelNewAudioRecording() {
        try {
            mediaRecorderController.stopMediaRecording()
        } catch (e: IOException) {
            handleMediaError(e, "Unable to save recorded audio.")
        }
    }

    /**
     * The analytics event is sent before the recorder stops, so it goes out even when
     * stopMediaRecording throws. Nothing is saved if the entry has no value or the recorder
     * returns no file.
     */
    fun saveNewAudioRecording() {
        try {
            eventReporter.reportEvent(AddAttachmentEvent("voice"))
            val (mediaFile, duration) = mediaRecorderController.stopMediaRecording()
            entry.value?.apply {
                mediaFile?.let { saveNewAudioRecording(this, it, duration) }
            }
        } catch (e: IOException) {
            handleMediaError(e, "Unable to save recorded audio.")
        }
    }

    /**
     * Routing goes by mime type: pictures, audio, then everything else. A media item without a
     * mimetype gets the unknown-file-type event instead.
     */
    fun onAttachmentClicked(media: MediaModel) {
        media.mimetype?.also {
            when {
                MimeTypes.isPicture(it) -> displayImage(media)
                MimeTypes.isAudio(it) -> toggleAudioPlayback(media)
                else -> prepareAndDisplayOtherMedia(media, it)
            }
        } ?: displayUnknownMediaError()
    }

    /**
     * An explicit entryUid wins; otherwise the loaded entry's uid is used. If neither exists, the
     * capture result is dropped without any event.
     */
    fun processMultiplePictures(imageCaptureResult: ImageCaptureResult, entryUid: String? = null) {
        entryUid?.apply {
            processMultiplePictures(this, imageCaptureResult)
        } ?: run {
            entry.value?.uid?.apply {
                processMultiplePictures(this, imageCaptureResult)
            }
        }
    }

    /**
     * removeSelectedMedia reads selectedMediaUids, so it must run before the clear. After the
     * clear, updateSelectionModeState posts Disabled if the mode was Enabled.
     */
    fun removeAttachmentsClicked() {
        removeSelectedMedia()
        selectedMediaUids.clear()
        updateSelectionModeState()
    }

    fun removeAttachment(attachmentMedia: MediaModel) {
        removeMediaItem(attachmentMedia)
    }

    /**
     * Example: checking two items posts Enabled(2), and unchecking both of them then posts
     * Disabled.
     */
    fun onMediaSelectionChanged(mediaModel: MediaModel, checked: Boolean) {
        updateSelectedMediaUids(checked, mediaModel)
        updateSelectionModeState()
        updateCheckedStateInList()
    }

    /**
     * Unlike updateSelectionModeState, this sets Disabled directly with setValue, even when the
     * mode was never Enabled.
     */
    fun finishSelectionMode() {
        selectedMediaUids.clear()
        entryAttachmentViewState.selectionModeState.value = ListItemSelectionState.Disabled
        updateCheckedStateInList()
    }

    /**
     * The deferred query starts on the first entry value after startObservingListChanges; every
     * entry value refreshes the add-button visibility.
     */
    private fun onEntryChanged(entryModel: EntryModel) {
        if (startObservingListChangesOnceEntryModelLoaded) {
            startObservingListChangesOnceEntryModelLoaded = false
            startDataListQuery(entryModel)
        }
        updateAttachmentButtonVisibility(entryModel)
    }

    /**
     * Uses postValue, so it works from whichever thread the entry change arrives on.
     */
    private fun updateAttachmentButtonVisibility(entryModel: EntryModel) {
        entryAttachmentViewState
            .displayAddAttachmentButton
            .postValue(attachmentRuleResolver.canUploadAttachments(entryModel))
    }

    /**
     * Only the first photo file goes into the editor request, and the whole capture result travels
     * with it. first() throws NoSuchElementException on an empty list, which becomes a media error
     * event.
     */
    private fun processMultiplePictures(
        entryUid: String,
        imageCaptureResult: ImageCaptureResult
    ) {
        try {
            val mediaFile = imageCaptureResult.photoFiles.first()
            entryAttachmentViewState
                .displayPhotoEditor
                .postValue(
                    LiveDataEvent(
                        EditNewPhotoRequest(
                            mediaFile,
                            entryUid,
                            imageCaptureResult
                        )
                    )
                )
        } catch (e: NoSuchElementException) {
            handleMediaError(e, "Got no images from the media library")
        }
    }

    /**
     * Building, listening to and starting the query all happen on coroutineContext rather than the
     * caller's thread.
     */
    private fun startDataListQuery(entryModel: EntryModel) {
        GlobalScope.launch(coroutineContext) {
            val query = mediaStorage.getDataListQueryFromListViewByEntryUid(entryModel.uid)
            query.addChangeListener(mediaQueryListener)
            query.start()

            mediaQuery = query
        }
    }

    /**
     * Rebuilds the list only when data is loaded, copying each item with isChecked taken from
     * selectedMediaUids. It uses setValue, so it needs the main thread.
     */
    private fun updateCheckedStateInList() {
        entryAttachmentViewState.attachmentListState.value?.apply {
            if (this is AttachmentListState.DataAvailable) {
                entryAttachmentViewState.attachmentListState.value = AttachmentListState.DataAvailable(
                    data.map { item ->
                        item.copy(isChecked = selectedMediaUids.contains(item.media.uid))
                    }
                )
            }
        }
    }

    /**
     * Reports first, then posts the wrapped exception so the view can show it once.
     */
    private fun handleMediaError(e: Exception, logMessage: String) {
        errorHandler.reportError(e, javaClass.simpleName, logMessage)
        entryAttachmentViewState.mediaErrorEvent.postValue(LiveDataEvent(ViewModelException(e)))
    }

    /**
     * The mime type is always "audio/wav", and infoDuration is the recorder's duration formatted
     * by TimeHelper.getMillisecondsHR.
     */
    private fun createMediaModelForAudio(entryModel: EntryModel, file: File, duration: Long) =
        mediaModelFactory.createMediaModel(entryModel.uid, file, "audio/wav").apply {
            infoDuration = TimeHelper.getMillisecondsHR(duration)
        }

    /**
     * A Values change with items becomes DataAvailable. An empty Values change and any other
     * change kind both give Empty. Items are built on coroutineContext, so the hasValidFile checks
     * run off the listener's thread.
     */
    private fun onMediaLiveQueryChanged(change: DataListQuery.ChangeEvent<MediaModel>) {
        GlobalScope.launch(coroutineContext) {
            when (change) {
                is DataListQuery.ChangeEvent.Values<MediaModel> -> {
                    if (change.data.isNotEmpty()) {
                        entryAttachmentViewState.attachmentListState.postValue(
                            AttachmentListState.DataAvailable(change.data.map { media ->
                                createAttachmentListItem(media)
                            })
                        )
                    } else {
                        entryAttachmentViewState.attachmentListState.postValue(AttachmentListState.Empty)
                    }
                }

                else -> entryAttachmentViewState.attachmentListState.postValue(AttachmentListState.Empty)
            }
        }
    }

    /**
     * Each flag is a snapshot taken at build time. Later selection or playback changes are applied
     * by updateCheckedStateInList and updateAttachmentListWithActualIsPlayingState.
     */
    private fun createAttachmentListItem(media: MediaModel): AttachmentListItem =
        AttachmentListItem(
            media,
            isPlaying = media.uid == playerAudioMediaUid,
            isChecked = selectedMediaUids.contains(media.uid),
            isValid = mediaStorage.hasValidFile(media),
            modificationState = getAttachmentModifiedState(media),
            swipeAction = getAttachmentSwipeAction(media)
        )

    /**
     * The checks run in order Added, Modified, Deleted, and the first match wins. Status 1 media
     * counts as Added or Modified only while entryIsNotLocallyCreated holds; otherwise it falls
     * through to None.
     */
    private fun getAttachmentModifiedState(media: MediaModel): MediaModificationState {
        return if (isMediaWithAddedState(media)) {
            return MediaModificationState.Added
        } else if (isMediaWithModifiedState(media)) {
            return MediaModificationState.Modified
        } else if (isMediaWithDeletedState(media)) {
            return MediaModificationState.Deleted
        } else {
            return MediaModificationState.None
        }
    }

    /**
     * Example: a status 2 item matches none of the three checks, so it gets None for a contractor
     * session and Delete otherwise. A status 1 item in an entry whose syncState is 1 falls through
     * the same way.
     */
    private fun getAttachmentSwipeAction(media: MediaModel): AttachmentItemSwipeAction {
        return if (isMediaWithAddedState(media)) {
            AttachmentItemSwipeAction.Delete
        } else if (isMediaWithModifiedState(media)) {
            AttachmentItemSwipeAction.Revert
        } else if (isMediaWithDeletedState(media)) {
            AttachmentItemSwipeAction.Revert
        } else if (userSessionInformation.isContractor) {
            return AttachmentItemSwipeAction.None
        } else {
            AttachmentItemSwipeAction.Delete
        }
    }

    /**
     * Added and Modified differ only in mediaIsAnEdit; both need status 1 and an entry that is not
     * locally created.
     */
    private fun isMediaWithModifiedState(media: MediaModel): Boolean {
        return media.status == 1 && media.mediaIsAnEdit() && entryIsNotLocallyCreated()
    }

    private fun isMediaWithAddedState(media: MediaModel): Boolean {
        return media.status == 1 && !media.mediaIsAnEdit() && entryIsNotLocallyCreated()
    }

    /**
     * Also true when the entry has no value, since null is not equal to 1.
     */
    private fun entryIsNotLocallyCreated() = entry.value?.syncState != 1

    private fun displayUnknownMediaError() {
        entryAttachmentViewState.displayUnknownFileTypeError.postValue(LiveDataEvent(Unit))
    }

    /**
     * A click on an image whose file is not valid does nothing.
     */
    private fun displayImage(media: MediaModel) {
        if (mediaStorage.hasValidFile(media)) {
            entryAttachmentViewState.displayImageRequest.postValue(LiveDataEvent(media))
        }
    }

    /**
     * The processing dialog flag is posted true before the copy and false after it, and then the
     * display request is posted. All of this happens on coroutineContext, because the copy may be
     * slow.
     */
    private fun prepareAndDisplayOtherMedia(media: MediaModel, mimeType: String) {
        if (mediaStorage.hasValidFile(media)) {
            GlobalScope.launch(coroutineContext) {
                entryAttachmentViewState.mediaProcessingDialogState.postValue(true)

                val path = copyMediaToSafePathIfNeededAndReturnPathForExternalApps(media)

                entryAttachmentViewState.mediaProcessingDialogState.postValue(false)
                entryAttachmentViewState.displayOtherMedia.postValue(LiveDataEvent(DisplayMediaRequest(path, mimeType)))
            }
        }
    }

    /**
     * Starts from the storage path. If the provider reports that the media is not on a safe path,
     * the file is copied to the provider's safe path, and that path is returned instead.
     */
    private fun copyMediaToSafePathIfNeededAndReturnPathForExternalApps(media: MediaModel): String {
        var path = mediaStorage.getAbsoluteFilePath(media)

        if (!shareableMediaPathProvider.isMediaOnSafePath(media)) {
            val safePath = shareableMediaPathProvider.getSafePath(media)
            shareableMediaPathProvider.copyMediaToSafePath(path, safePath)
            path = safePath
        }

        return path
    }

    /**
     * Clicking the playing item stops playback and clears the uid, so startAudioPlayback does
     * nothing. Example: with A playing, clicking B sets the uid to B; the list then shows A's
     * isPlaying as false and B's as true.
     */
    private fun toggleAudioPlayback(media: MediaModel) {
        if (mediaStorage.hasValidFile(media)) {
            playerAudioMediaUid =
                if (playerAudioMediaUid == media.uid) {
                    requestAudioPlaybackStop()
                    null
                } else {
                    media.uid
                }

            updateAttachmentListWithActualIsPlayingState()
            startAudioPlayback(media)
        }
    }

    /**
     * apply on the uid only serves as a null check; the uid itself is not used.
     */
    private fun startAudioPlayback(media: MediaModel) {
        playerAudioMediaUid?.apply {
            val filePath = mediaStorage.getAbsoluteFilePath(media)
            mediaPlayerController.startAudioPlayback(filePath, mediaPlayerControllerListener)
        }
    }

    /**
     * Reached through mediaPlayerControllerListener when the player finishes.
     */
    private fun audioPlaybackCompleted() {
        playerAudioMediaUid = null
        updateAttachmentListWithActualIsPlayingState()
    }

    /**
     * Clears the uid before stopping, so the list refresh that follows sees no playing item.
     */
    private fun requestAudioPlaybackStop() {
        playerAudioMediaUid = null
        mediaPlayerController.stopAudioPlayback()
    }

    /**
     * Uses postValue, unlike updateCheckedStateInList, so the refreshed list arrives on the main
     * thread later.
     */
    private fun updateAttachmentListWithActualIsPlayingState() {
        entryAttachmentViewState.attachmentListState.value?.apply {
            if (this is AttachmentListState.DataAvailable) {
                entryAttachmentViewState.attachmentListState.postValue(
                    AttachmentListState.DataAvailable(
                        transformWithActualIsPlayingFlags(data)
                    )
                )
            }
        }
    }

    /**
     * Any item flagged as playing is turned off first. Only an unflagged item whose uid matches
     * playerAudioMediaUid is turned on; all other items are returned unchanged.
     */
    private fun transformWithActualIsPlayingFlags(data: List<AttachmentListItem>): List<AttachmentListItem> =
        data.map { item ->
            if (item.isPlaying) {
                item.copy(isPlaying = false)
            } else if (item.media.uid == playerAudioMediaUid) {
                item.copy(isPlaying = true)
            } else {
                item
            }
        }

    /**
     * Collects the list items whose uid is selected and removes each one. Nothing is removed when
     * the list is not DataAvailable.
     */
    private fun removeSelectedMedia() {
        entryAttachmentViewState.attachmentListState.value?.also {
            if (it is AttachmentListState.DataAvailable) {
                val mediaList = it.data
                    .filter { state ->
                        selectedMediaUids.contains(state.media.uid)
                    }
                mediaList.forEach { media ->
                    removeMediaItem(media.media)
                }
            }
        }
    }

    /**
     * Status 1 media is removed from storage outright. Statuses 2 and 3 switch to each other and
     * are saved, so removing a status 3 item, which shows the Revert swipe action, returns it to
     * 2. Other statuses are left as they are.
     */
    private fun removeMediaItem(media: MediaModel) {
        if (media.status == 1) {
            mediaStorage.remove(media)
        } else if (media.status == 2) {
            media.status = 3
            saveMediaModel(media)
        } else if (media.status == 3) {
            media.status = 2
            saveMediaModel(media)
        }
    }

    private fun isMediaWithDeletedState(media: MediaModel): Boolean {
        return media.status == 3
    }

    /**
     * The file argument is null, so only the model is saved. A failure becomes a media error event
     * instead of an exception.
     */
    private fun saveMediaModel(m: MediaModel) {
        try {
            mediaStorage.saveModel(m, null)
        } catch (ex: IOException) {
            handleMediaError(ex, "Unable to save media model")
        }
    }

    private fun updateSelectedMediaUids(checked: Boolean, mediaModel: MediaModel) {
        if (checked) {
            selectedMediaUids.add(mediaModel.uid)
        } else {
            selectedMediaUids.removeAll(EntryAttachmentViewModelDelegateUpdateSelectedMediaUidsClosure(mediaModel))
        }
    }

    /**
     * Posts Enabled(count) for any non-empty selection. Disabled is posted only when the set is
     * empty while the mode is Enabled; an empty selection with a null or Disabled mode posts
     * nothing.
     */
    private fun updateSelectionModeState() {
        val selectedItemCount = selectedMediaUids.size
        if (selectedItemCount <= 0 && entryAttachmentViewState.selectionModeState.value is ListItemSelectionState.Enabled) {
            entryAttachmentViewState.selectionModeState.postValue(ListItemSelectionState.Disabled)
        } else if (selectedItemCount > 0) {
            entryAttachmentViewState.selectionModeState.postValue(ListItemSelectionState.Enabled(selectedItemCount))
        }
    }

    /**
     * The media model is built on the calling thread; saving and the sync-state update run on
     * coroutineContext. The entry is then posted, falling back to entryModel when
     * updateEntrySyncState returns null, which triggers onEntryChanged and refreshes the
     * add-attachment button.
     */
    private fun saveNewAudioRecording(entryModel: EntryModel, file: File, duration: Long) {
        val media = createMediaModelForAudio(entryModel, file, duration)

        GlobalScope.launch(coroutineContext) {
            try {
                mediaStorage.saveModel(media, file)
            } catch (e: IOException) {
                handleMediaError(e, "Unable to save recorded audio.")
            }

            val updatedEntry = entrySyncStateManager.updateEntrySyncState(entryModel)

            entry.postValue(if (updatedEntry != null) updatedEntry else entryModel)
        }
    }

    companion object {
        const val AMPLITUDE_SCANNING_INTERVAL_MS = 200L
        const val RECORDING_AMPLITUDE_CHANGE_THRESHOLD = 100
    }

}
