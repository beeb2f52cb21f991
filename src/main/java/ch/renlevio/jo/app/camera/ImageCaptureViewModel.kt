/*
 * Runs the photo capture screen in one of two modes chosen by initialize. Attachment mode saves
 * each shot to a new temporary file, shows the latest one as a thumbnail and finishes only on
 * confirm. Otherwise one shot goes to the caller's destination and the screen finishes once it is
 * saved. takePicture records the path and posts the file for the view to capture into, and the
 * view then calls onImageSaved. initialize must run first, or takePicture finds no destination and
 * does nothing.
 */
package ch.renlevio.jo.app.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler
import ch.renlevio.jo.device.photoview.FlashMode
import java.io.File

class ImageCaptureViewModel(
    private val captureImageFileHandler: CaptureImageFileHandler
) : ViewModel() {
    val updateFlashModeEvent: MutableLiveData<LiveDataEvent<FlashMode>> = MutableLiveData()
    var selectedFlashMode: FlashMode = FlashMode.AUTO

    /**
     * A path is added when capture is requested, before the image is saved.
     */
    val photoPaths: MutableList<String> = mutableListOf<String>()
    private var isInAttachmentCaptureMode = false
    private var defaultPhotoDestination: File? = null

    val takePictureEvent = MutableLiveData<LiveDataEvent<File>>()
    val finishForSinglePhoto = MutableLiveData<LiveDataEvent<Unit>>()
    val finishForMultiplePhotos = MutableLiveData<LiveDataEvent<Unit>>()
    val thumbnailPath = MutableLiveData<String>()
    val isFlashOptionsVisible = MutableLiveData<Boolean>()

    fun isConfirmPhotoCaptureButtonVisible(): Boolean {
        return !photoPaths.isEmpty()
    }

    fun initialize(isInAttachmentCaptureMode: Boolean, defaultPhotoDestination: File?) {
        this.isInAttachmentCaptureMode = isInAttachmentCaptureMode
        this.defaultPhotoDestination = defaultPhotoDestination
    }

    fun updateFlashMode(flashMode: FlashMode) {
        selectedFlashMode = flashMode
        updateFlashModeEvent.postValue(LiveDataEvent<FlashMode>(flashMode))
    }

    fun toggleFlashOptions() {
        // A null value counts as hidden, so the first toggle shows the options.
        val isVisible = isFlashOptionsVisible.getValue() ?: false
        isFlashOptionsVisible.postValue(!isVisible)
    }

    fun selectThumbnail() {
        if (!photoPaths.isEmpty()) {
            // Tapping the thumbnail finishes only when at least one photo was taken.
            finishForMultiplePhotos.postValue(LiveDataEvent<Unit>(Unit))
        }
    }

    fun confirmPhotoCapture() {
        finishForMultiplePhotos.postValue(LiveDataEvent<Unit>(Unit))
    }

    fun onImageSaved() {
        if (isInAttachmentCaptureMode) {
            // photoPaths cannot be empty here, because takePicture adds the path before it posts
            // the capture.
            updatePhotoThumbnail()
        } else {
            finishForSinglePhoto.postValue(LiveDataEvent<Unit>(Unit))
        }
    }

    fun takePicture() {
        val photoDestination: File? = getPhotoDestination()
        // With no destination, the photo is neither recorded nor captured.
        if (photoDestination != null) {
            photoPaths.add(photoDestination.absolutePath)
            takePictureEvent.postValue(LiveDataEvent<File>(photoDestination))
        }
    }

    private fun updatePhotoThumbnail() {
        thumbnailPath.postValue(photoPaths.last())
    }

    // Attachment mode writes each photo to a new temporary file; otherwise the caller's destination is used.
    private fun getPhotoDestination(): File? {
        return if (isInAttachmentCaptureMode) captureImageFileHandler.createNewTemporaryFile() else defaultPhotoDestination
    }
}
