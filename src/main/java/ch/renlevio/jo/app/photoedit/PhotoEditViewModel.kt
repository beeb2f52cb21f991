/*
 * Manages a photo-editing session over a list of image thumbnails, exactly one of which is meant
 * to be selected and loaded into the PhotoEditor at a time. Edits for the loaded photo pile up in
 * an internal operation list and reach views through LiveData. Switching, adding or deleting
 * photos follows a fixed order: persist the current edits, finish the editor, update the
 * thumbnails and clear the operations, then initialize the editor for the next photo. Saving
 * persists the edits and, in multi-selection mode, also stores photos that were never opened.
 * Blocking work runs in viewModelScope on the injected dispatcher, which is why most updates use
 * postValue.
 */
package ch.renlevio.jo.app.photoedit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.photoedit.operation.model.DrawingPoint
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.operation.model.RotatableCutInfo
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.app.photoedit.utilities.file.ImageProcessingException
import ch.renlevio.jo.app.photoedit.utilities.toolbar.EditingCommand
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarInteractionResult
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarManager
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarViewState
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.AddAttachmentEvent
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view model for the photo editing screen.
 * This class is responsible for managing data and user actions.
 *
 * @param mediaStorage      Media storage
 * @param photoEditor       Photo editor
 * @param toolbarManager    Responsible for managing the editing toolbar
 * @param eventReporter     Used for reporting analytics events
 * @param dispatcher        The coroutine dispatcher to be used for all blocking operations.
 */
class PhotoEditViewModel(
    private val mediaStorage: MediaStorage,
    private val photoEditor: PhotoEditor,
    private val toolbarManager: ToolbarManager,
    private val eventReporter: EventReporter,
    private val errorReporter: ErrorReporter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    /**
     * Set to true by handleException, set back to false by clearError, and checked by
     * handleBackPress.
     */
    val showSaveErrorDialog = MutableLiveData<Boolean>()
    /**
     * Set to true only by photoFailedToLoad.
     */
    val showLoadErrorDialog = MutableLiveData<Boolean>()

    /**
     * Holds the running photo switch. A switch requested while one is still active is dropped, not
     * queued.
     */
    private var changeThumbnailJob: Job? = null

    /**
     * Returns the first selected thumbnail and throws when none is selected.
     */
    private fun getSelectedThumbnail(): ImageThumbnail {
        return mutableImageThumbnails.find { it.isSelected }
            ?: throw IllegalStateException("There must be a thumbnail selected.")
    }

    fun changeSelectedPhoto(thumbnailToSelect: ImageThumbnail, aspectRatio: AspectRatio) {
        if (changeThumbnailJob == null || changeThumbnailJob?.isCompleted == true) {
            changeThumbnailJob = viewModelScope.launch(dispatcher) {
                var currentSelectedThumbnail = getSelectedThumbnail()
                // Selecting the thumbnail that is already shown does nothing, so its edits stay in
                // place.
                if (thumbnailToSelect != currentSelectedThumbnail) {
                    // Edits must be persisted before changeSelectedThumbnail reads the uid of the
                    // media under edit. The editor must also still be initialized at that point,
                    // and clearPhotoEditState then finishes it.
                    persistMediaChanges(aspectRatio)
                    changeSelectedThumbnail(thumbnailToSelect)
                    // loadMedia skips all work while getInitialized() is true, so the editor is
                    // finished here before the reload.
                    clearPhotoEditState()
                    // Read again after the selection flags change. If thumbnailToSelect is not in
                    // the list, no thumbnail is selected any more and this call throws.
                    currentSelectedThumbnail = getSelectedThumbnail()
                    loadMedia(
                        currentSelectedThumbnail.mediaUid,
                        currentSelectedThumbnail.entryUid,
                        currentSelectedThumbnail.imageFilePath
                    )
                }
            }
        }
    }

    private fun changeSelectedThumbnail(thumbnailToSelect: ImageThumbnail) {
        for (thumbnail in mutableImageThumbnails) {
            if (thumbnail.isSelected) {
                thumbnail.isSelected = false
                // Records the stored media uid on the thumbnail being left. Selecting it again
                // then goes through initForExistingMedia, and updateThumbnails points its path at
                // the stored file.
                thumbnail.mediaUid = photoEditor.getMediaUnderEdit()?.uid
            }
            if (thumbnail == thumbnailToSelect) {
                thumbnail.isSelected = true
            }
        }
    }

    val finishEditEvent = MutableLiveData<LiveDataEvent<Unit>>()

    val startImageCapture = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * The path of the media file to be loaded for editing.
     */
    val loadImagePath = MutableLiveData<String>()

    /**
     * The editing operations applied to the media being edited.
     */
    val drawingOperations = MutableLiveData<List<PhotoEditOperation>>()

    /**
     * Determines what editing tools are shown and which one is selected.
     */
    val toolbarViewState = MutableLiveData<ToolbarViewState>()

    /**
     * Represents the current editing command (e.g. drawing enabled).
     */
    val editingCommand = MutableLiveData<EditingCommand>()

    val imageThumbnails = MutableLiveData<List<ImageThumbnail>>()

    /**
     * Backing list for imageThumbnails. Its elements are changed in place, and this same instance
     * is posted in several places.
     */
    private var mutableImageThumbnails: MutableList<ImageThumbnail> = mutableListOf()

    /**
     * Operations for the photo that is loaded now. Undo removes them from the end, and the list is
     * handed to persistMediaChanges. Some posts send this list itself, others send a toList copy.
     */
    private val drawingOperationsInternal = mutableListOf<PhotoEditOperation>()

    /**
     * Loads [mediaUid] to the [photoEditor] for editing and notifies observing views.
     */
    fun loadMedia(mediaUid: String?, entryUid: String?, filePath: String?) {
        // Does nothing while the editor is already initialized. Callers reset it first through
        // clearPhotoEditState or finishEditing.
        if (!photoEditor.getInitialized()) {
            val imagePath = initPhotoEditor(mediaUid, entryUid, filePath)
            // Posts the operation list, which is usually empty after a reset, so the view drops
            // strokes from the previous photo.
            drawingOperations.postValue(drawingOperationsInternal)
            loadImagePath.postValue(imagePath)
            // initialize the toolbar only once
            if (toolbarViewState.value == null) {
                applyToolbarInteractionResult(toolbarManager.initDrawingTools())
            }
        }
    }

    /**
     * Initializes the editor like loadMedia but posts nothing to the views. Used while saving
     * photos in the background.
     */
    private fun loadMediaForSaving(mediaUid: String?, entryUid: String?, filePath: String?) {
        if (!photoEditor.getInitialized()) {
            // initialize the PhotoEditor with the given media
            initPhotoEditor(mediaUid, entryUid, filePath)
        }
    }

    /**
     * Returns the launched Job. Does nothing if entryUid or filePaths is null.
     */
    fun addAdditionalPhotos(
        entryUid: String?,
        filePaths: List<File>?,
        aspectRatio: AspectRatio
    ) = viewModelScope.launch(dispatcher) {
        if (entryUid != null && filePaths != null) {
            // When photos are already loaded, the current one is persisted and every thumbnail is
            // deselected, so the last new thumbnail becomes the only selected one.
            if (mutableImageThumbnails.isNotEmpty()) {
                persistMediaChanges(aspectRatio)
                for (thumbnail in mutableImageThumbnails) {
                    if (thumbnail.isSelected) {
                        thumbnail.mediaUid = photoEditor.getMediaUnderEdit()?.uid
                    }
                    thumbnail.isSelected = false
                }
                clearPhotoEditState()
            }
            addThumbnailsForNewImages(filePaths, entryUid)
            // The last new file is the one marked selected. last() throws on an empty list.
            loadMedia(null, entryUid, filePaths.last().absolutePath)
        }
    }

    private fun addThumbnailsForNewImages(
        filePaths: List<File>,
        entryUid: String
    ) {
        // Only the final file is selected. For three files, index 2 gets true, matching the path
        // that loadMedia opens.
        val newThumbnails = filePaths.mapIndexed { i, filePath ->
            ImageThumbnail(
                filePath.absolutePath,
                entryUid,
                null,
                i == filePaths.lastIndex
            )
        }
        mutableImageThumbnails.addAll(newThumbnails)
        imageThumbnails.postValue(mutableImageThumbnails)
    }

    fun loadMultipleMedias(entryUid: String?, filePaths: ArrayList<String>?) {
        viewModelScope.launch(dispatcher) {
            // Null arguments or an empty list leave the state unchanged.
            if (filePaths != null && filePaths.size > 0 && entryUid != null) {
                val thumbnails = filePaths.mapIndexed { i, filePath ->
                    ImageThumbnail(
                        filePath,
                        entryUid,
                        null,
                        i == filePaths.lastIndex
                    )
                }
                // Replaces any existing thumbnails instead of appending to them.
                mutableImageThumbnails = thumbnails.toMutableList()
                imageThumbnails.postValue(thumbnails)
                loadMedia(null, entryUid, filePaths.last())
            }
        }
    }

    /**
     * finishEditing is reached only when persisting succeeds. On failure the screen stays open and
     * the save error dialog is shown.
     */
    private fun persistMediaChangesAndFinish(targetAspectRatio: AspectRatio) {
        try {
            photoEditor.persistMediaChanges(drawingOperationsInternal, targetAspectRatio)
            finishEditing()
        } catch (ex: IOException) {
            handleException(ex)
        } catch (ex: ImageProcessingException) {
            handleException(ex)
        }
    }

    /**
     * Persists all the edits done to the media being edited.
     */
    fun persistMediaChanges(targetAspectRatio: AspectRatio) {
        // Errors are reported but not rethrown, so callers such as changeSelectedPhoto keep
        // switching after a failed save.
        try {
            photoEditor.persistMediaChanges(drawingOperationsInternal, targetAspectRatio)
        } catch (ex: IOException) {
            handleException(ex)
        } catch (ex: ImageProcessingException) {
            handleException(ex)
        }
    }

    fun saveImageAttachments(isMultiPhotoSelectionEnabled: Boolean, targetAspectRatio: AspectRatio) =
        viewModelScope.launch(dispatcher) {
        if (isMultiPhotoSelectionEnabled) {
            finishEditingForMultiSelection(targetAspectRatio)
            // The attachment event is reported only in multi-selection mode.
            eventReporter.reportEvent(AddAttachmentEvent("image"))
        } else {
            persistMediaChangesAndFinish(targetAspectRatio)
        }
    }

    private fun finishEditingForMultiSelection(targetAspectRatio: AspectRatio) {
        try {
            photoEditor.persistMediaChanges(drawingOperationsInternal, targetAspectRatio)
            // Finishes the selected photo and clears its operations, so the loop below persists
            // the other photos with an empty operation list.
            photoEditor.finishEditing()
            drawingOperationsInternal.clear()
            drawingOperations.postValue(drawingOperationsInternal)
            // Keeps only thumbnails that were never opened (no mediaUid) and are not the selected
            // one, which was just persisted.
            mutableImageThumbnails
                .filter { thumbnail -> thumbnail.mediaUid == null && !thumbnail.isSelected }
                .forEach { thumbnail ->
                    loadMediaForSaving(thumbnail.mediaUid, thumbnail.entryUid, thumbnail.imageFilePath)
                    photoEditor.persistMediaChanges(drawingOperationsInternal, targetAspectRatio)
                    photoEditor.finishEditing()
                }
            // Posted only after every photo has been persisted. Any exception skips it and shows
            // the save dialog instead.
            finishEditEvent.postValue(LiveDataEvent(Unit))
        } catch (ex: IOException) {
            handleException(ex)
        } catch (ex: ImageProcessingException) {
            handleException(ex)
        }
    }

    /**
     * A back press while an error dialog is showing only dismisses the dialog. It reads .value, so
     * a value still pending from postValue is not seen yet.
     */
    fun handleBackPress(isMultiPhotoSelectionEnabled: Boolean) {
        // only exit editing if there is no error showing
        if (showSaveErrorDialog.value == true || showLoadErrorDialog.value == true) {
            clearError()
        } else {
            cancelEditing(isMultiPhotoSelectionEnabled)
        }
    }

    /**
     * In multi-selection mode, removes the stored media of every thumbnail that carries a uid
     * before finishing. The map result is discarded.
     */
    fun cancelEditing(isMultiPhotoSelectionEnabled: Boolean) = viewModelScope.launch(dispatcher) {
        if (isMultiPhotoSelectionEnabled) {
            mutableImageThumbnails
                .map { thumbnail ->
                    thumbnail.mediaUid?.let { uid ->
                        val media = mediaStorage.getByUid(uid)
                        mediaStorage.remove(media)
                    }
                }
            finishEditing()
        } else {
            finishEditing()
        }
    }

    fun deleteCurrentPhoto() {
        // Throws on the calling thread, before any coroutine starts, when no thumbnail is
        // selected.
        val currentPhoto = mutableImageThumbnails.firstOrNull { it.isSelected }
            ?: throw IllegalStateException("There must always be a selected photo.")
        viewModelScope.launch(dispatcher) {
            currentPhoto.mediaUid?.let { uid ->
                val media = mediaStorage.getByUid(uid)
                mediaStorage.remove(media)
            }
            mutableImageThumbnails.remove(currentPhoto)
            // The last remaining thumbnail becomes the new selection. An empty list instead asks
            // the view to capture a new image.
            val lastImageThumbnail = mutableImageThumbnails.lastOrNull()
            // Finishes the editor before the next photo is loaded, so loadMedia's initialization
            // check passes.
            clearPhotoEditState()
            if (lastImageThumbnail != null) {
                lastImageThumbnail.isSelected = true
                loadMedia(
                    lastImageThumbnail.mediaUid,
                    lastImageThumbnail.entryUid,
                    lastImageThumbnail.imageFilePath
                )
            } else {
                startImageCapture.postValue(LiveDataEvent(Unit))
            }
        }
    }

    /**
     * The editor is finished first, then paths are refreshed and published, and the operations are
     * cleared last.
     */
    private fun clearPhotoEditState() {
        photoEditor.finishEditing()
        updateThumbnails()
        imageThumbnails.postValue(mutableImageThumbnails)
        drawingOperationsInternal.clear()
        drawingOperations.postValue(drawingOperationsInternal)
    }

    /**
     * Each thumbnail with a stored media uid gets the path of that media's file, so it shows the
     * persisted version.
     */
    private fun updateThumbnails() {
        for (thumbnail in mutableImageThumbnails) {
            thumbnail.mediaUid?.let { uid ->
                val media = mediaStorage.getByUid(uid)
                val file = mediaStorage.getFile(media)
                thumbnail.imageFilePath = file.absolutePath
            }
        }
    }

    /**
     * Notifies observing views that the editing is finished.
     */
    fun finishEditing() {
        photoEditor.finishEditing()
        finishEditEvent.postValue(LiveDataEvent(Unit))
    }

    /**
     * The tool selectors below only pass ToolbarManager's result to applyToolbarInteractionResult.
     */
    fun selectPencilTool() {
        applyToolbarInteractionResult(toolbarManager.selectPencilTool())
    }

    fun selectBrushTool() {
        applyToolbarInteractionResult(toolbarManager.selectBrushTool())
    }

    fun selectCropOptions() {
        applyToolbarInteractionResult(toolbarManager.selectCropOptions())
    }

    fun selectColor(color: Int) {
        applyToolbarInteractionResult(toolbarManager.selectColor(color))
    }

    /**
     * A stroke is recorded only while the current command is EnableDrawingCommand. The tool and
     * colour come from that command at the moment the stroke ends.
     */
    fun newDrawingFinished(points: List<DrawingPoint>, scalingInfo: ScalingInfo) {
        editingCommand.value?.let {
            if (it is EditingCommand.EnableDrawingCommand) {
                drawingOperationsInternal.add(
                    PhotoEditOperation.Drawing(
                        it.drawingTool,
                        points,
                        scalingInfo,
                        it.color
                    )
                )
                drawingOperations.postValue(drawingOperationsInternal.toList())
            }
        }
    }

    /**
     * Appended whatever the current editing command is.
     */
    fun addRotatableCutOperation(
        aspectRatio: AspectRatio,
        rotatableCutInfo: RotatableCutInfo
    ) {
        drawingOperationsInternal.add(
            PhotoEditOperation.RotatableCut(aspectRatio, rotatableCutInfo)
        )
        drawingOperations.postValue(drawingOperationsInternal.toList())
    }

    /**
     * Removes only the newest operation and does nothing when the list is empty.
     */
    fun undoLastOperation() {
        if (drawingOperationsInternal.size > 0) {
            drawingOperationsInternal.removeAt(drawingOperationsInternal.lastIndex)
            drawingOperations.postValue(drawingOperationsInternal.toList())
        }
    }

    fun photoFailedToLoad() {
        showLoadErrorDialog.postValue(true)
    }

    /**
     * Uses setValue, so LiveData requires this call on the main thread, unlike the postValue
     * updates elsewhere.
     */
    fun clearError() {
        showSaveErrorDialog.value = false
        showLoadErrorDialog.value = false
    }

    /**
     * The view state is always posted. A null editingCommand leaves the previous command in
     * effect.
     */
    private fun applyToolbarInteractionResult(result: ToolbarInteractionResult) {
        toolbarViewState.postValue(result.toolbarViewState)
        result.editingCommand?.let { editingCommand.postValue(it) }
    }

    /**
     * mediaUid takes precedence. Without it, both entryUid and filePath are required. For example,
     * (null, "e1", "/a.jpg") calls initForNewMedia("/a.jpg", "e1"), and the path it returns is
     * what loadMedia posts for display.
     */
    private fun initPhotoEditor(mediaUid: String?, entryUid: String?, filePath: String?): String {
        return if (mediaUid != null) {
            photoEditor.initForExistingMedia(mediaUid) ?: throw IllegalStateException("Media $mediaUid has no file.")
        } else {
            if (entryUid != null) {
                if (filePath != null) {
                    photoEditor.initForNewMedia(filePath, entryUid)
                } else {
                    throw IllegalArgumentException("filePath must be specified.")
                }
            } else {
                throw IllegalArgumentException("Either entryUid or mediaUid have to be non-null.")
            }
        }
    }

    /**
     * Shared by every persist path for both IOException and ImageProcessingException. It reports
     * the error and shows the save dialog.
     */
    private fun handleException(exception: Exception) {
        errorReporter.reportError(exception, "photo_edit", "Unable to persist media changes.")
        showSaveErrorDialog.postValue(true)
    }
}
