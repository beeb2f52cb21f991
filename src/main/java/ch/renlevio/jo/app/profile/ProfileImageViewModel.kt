/*
 * Keeps the crop operations made on a profile photo and saves the photo with them. The edit view
 * reports each finished crop through the listener methods; the crop is appended and the whole list
 * is posted to operationsChanged. Saving runs in a coroutine on the given context. On success it
 * posts a saved event, waits successDialogDelay, then posts a close event. Any exception instead
 * posts true to photoIoError, which clearError resets to null.
 */
package ch.renlevio.jo.app.profile

import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.operation.model.RotatableCutInfo
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.app.photoedit.utilities.view.OperationFinishedListener
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.profile.ProfileImageSaver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * View model for editing a profile image.
 */
class ProfileImageViewModel(
    private val profileImageSaver: ProfileImageSaver,
    private val successDialogDelay: Long = SUCCESS_DIALOG_DURATION_IN_MS,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel(), OperationFinishedListener {

    /**
     * Default pause of 700 ms between the saved event and the close event.
     */
    private companion object {
        private const val SUCCESS_DIALOG_DURATION_IN_MS = 700L
    }

    val operationsChanged = MutableLiveData<List<PhotoEditOperation>>()
    val showImageSavedDialog = MutableLiveData<LiveDataEvent<Unit>>()
    val closeScreen = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * A plain flag, not a one-shot event: it stays true until clearError sets it to null.
     */
    val photoIoError = MutableLiveData<Boolean>()

    /**
     * Crop operations in the order they were made; the whole list is handed to the saver.
     */
    private val photoEditOperations = mutableListOf<PhotoEditOperation>()

    override fun onPaintOperationFinished(
        points: List<PointF>,
        scalingInfo: ScalingInfo
    ) {
        // Paint strokes are rejected by throwing rather than being recorded.
        throw IllegalStateException("Drawing not supported for profile pictures.")
    }

    override fun onCropOperationFinished(
        aspectRatio: AspectRatio,
        rotatableCutInfo: RotatableCutInfo
    ) {
        val cropAction = PhotoEditOperation.RotatableCut(aspectRatio, rotatableCutInfo)
        photoEditOperations.add(cropAction)
        // postValue lets this run from any thread.
        operationsChanged.postValue(photoEditOperations)
    }

    fun saveNewProfilePhoto(pathSourceProfilePhoto: String) {
        GlobalScope.launch(coroutineContext) {
            try {
                profileImageSaver.saveProfileImage(pathSourceProfilePhoto, photoEditOperations)

                showImageSavedDialog.postValue(LiveDataEvent(Unit))

                // Gives the success dialog time to show before closing; if the save fails, no
                // saved event and no pause happen.
                delay(successDialogDelay)
            } catch (exception: Exception) {
                photoIoError.postValue(true)
                // Leaves the coroutine so no close event follows a failure.
                return@launch
            }

            try {
                closeScreen.postValue(LiveDataEvent(Unit))
            } catch (exception: Exception) {
                photoIoError.postValue(true)
            }
        }
    }

    fun imageFailedToLoad() {
        // A load failure raises the same flag as a save failure.
        photoIoError.postValue(true)
    }

    fun clearError() {
        // Uses setValue, so it must be called on the main thread; the dialog callbacks that call
        // it run there.
        photoIoError.value = null
    }
}
