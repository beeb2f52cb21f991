/*
 * Connects the cutout screen to CutoutHandler. It loads the plan bitmap on a background context
 * and sizes the cutout view from the container and the chosen aspect ratio. It turns zoom changes
 * into a transform matrix and, when the handler asks for it, a re-rendered bitmap. All results
 * reach the UI through LiveData set with postValue, so they arrive asynchronously.
 * setInitialCutoutRegion needs cutoutViewSize to be already delivered, and that value comes from
 * initializeViewSize.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.CutoutCreatedEvent

import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class CutoutViewModel(
    private val cutoutHandler: CutoutHandler,
    private val eventReporter: EventReporter,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds the latest level-of-detail reload, so that no second reload starts while this one is
     * still running.
     */
    private var loadUpdatedCutoutJob: Job? = null
    /**
     * Stays null until initializeViewSize is called; until then selectAspectRatio only closes the
     * dialog.
     */
    private var viewContainerSize: Size? = null

    val cutoutBitmap = MutableLiveData<Bitmap>()
    val cutoutTransform = MutableLiveData<Matrix>()
    val cutoutCreated = MutableLiveData<LiveDataEvent<Unit>>()
    val displayErrorDialog = MutableLiveData<Boolean>()
    val displayFormatSelectionDialog = MutableLiveData(false)
    val aspectRatio = MutableLiveData(AspectRatio.SQUARE)
    val cutoutViewSize = MutableLiveData<Size>()

    /**
     * Only an IOException is logged here; any other failure propagates inside the coroutine.
     */
    fun loadCutout(masterplanUid: String, entryUid: String) = viewModelScope.launch(coroutineContext) {
        try {
            val cutout = cutoutHandler.loadPlanForPinCutout(masterplanUid, entryUid)
            cutoutBitmap.postValue(cutout.bitmap)
        } catch (exception: IOException) {
            Timber.e(exception, "Got IOException when trying to load the cutout bitmap.")
        }
    }

    fun setInitialCutoutRegion(pdfRegionWidth: Float) {
        // Throws if the size posted by initializeViewSize has not yet been delivered to this
        // LiveData.
        val (viewWidth, viewHeight) = this.cutoutViewSize.value ?: throw IllegalStateException("CutoutViewSize has not been set")
        val aspectRatio = this.aspectRatio.value ?: throw IllegalStateException("Aspect ratio is not set")
        cutoutHandler.setInitialCutoutRegionForPinCutout(viewWidth, viewHeight, pdfRegionWidth, aspectRatio)
        refreshTransform()
    }

    fun initializeViewSize(viewContainerSize: Size) {
        this.viewContainerSize = viewContainerSize
        updateViewSize(viewContainerSize, aspectRatio.value)
    }

    fun selectAspectRatio(aspectRatio: AspectRatio) {
        this.displayFormatSelectionDialog.postValue(false)
        val viewContainerSize = this.viewContainerSize
        // The size is computed from the new ratio passed in, because aspectRatio.value still holds
        // the old one until the post lands.
        if (this.aspectRatio.value != aspectRatio && viewContainerSize != null) {
            updateViewSize(viewContainerSize, aspectRatio)
            this.aspectRatio.postValue(aspectRatio)
        }
    }

    fun zoom(zoomLevel: Float) {
        cutoutHandler.updateZoom(zoomLevel)
        refreshTransform()
    }

    /**
     * A failure of any Exception type shows the error dialog instead of posting the one-shot
     * created event.
     */
    fun createCutout() = viewModelScope.launch(coroutineContext) {
        try {
            cutoutHandler.createCutout()
            cutoutCreated.postValue(LiveDataEvent(Unit))
        } catch (exception: Exception) {
            displayErrorDialog.postValue(true)
        }
    }

    /**
     * The event is tagged with the place the cutout was started from.
     */
    fun reportCutoutCreated(calledFromMoreOptions: Boolean) {
        if (calledFromMoreOptions) {
            eventReporter.reportEvent(CutoutCreatedEvent("moreoptions"))
        } else {
            eventReporter.reportEvent(CutoutCreatedEvent("pop-up"))
        }
    }

    fun dismissError() {
        displayErrorDialog.postValue(false)
    }

    fun showCutoutFormats() {
        displayFormatSelectionDialog.postValue(true)
    }

    private fun updateViewSize(viewContainerSize: Size, aspectRatio: AspectRatio?) {
        val (containerWidth, containerHeight) = viewContainerSize
        // A 1080x1920 container is vertical, so its width of 1080 drives the size; with SQUARE
        // that gives 1080x1080.
        if (containerWidth < containerHeight) {
            updateViewSizeForVerticalScreen(aspectRatio, containerWidth)
        } else {
            updateViewSizeForHorizontalScreen(aspectRatio, containerHeight)
        }
    }

    private fun updateViewSizeForVerticalScreen(aspectRatio: AspectRatio?, containerWidth: Float) {
        when (aspectRatio) {
            AspectRatio.SQUARE -> cutoutViewSize.postValue(Size(containerWidth, containerWidth))
            AspectRatio.LANDSCAPE,
            AspectRatio.PORTRAIT -> cutoutViewSize.postValue(
                Size(
                    containerWidth,
                    (containerWidth / aspectRatio.width) * aspectRatio.height
                )
            )
            // With no ratio, no size is posted.
            null -> false
        }
    }

    private fun updateViewSizeForHorizontalScreen(aspectRatio: AspectRatio?, containerHeight: Float) {
        when (aspectRatio) {
            AspectRatio.SQUARE -> cutoutViewSize.postValue(Size(containerHeight, containerHeight))
            AspectRatio.LANDSCAPE,
            AspectRatio.PORTRAIT -> cutoutViewSize.postValue(
                Size(
                    (containerHeight / aspectRatio.height) * aspectRatio.width,
                    containerHeight
                )
            )
            null -> false
        }
    }

    private fun refreshTransform() {
        // The matrix is posted at once, even while a re-render started here is still pending.
        if (cutoutHandler.needsToUpdateLevelOfDetail()) {
            updateLevelOfDetailIfRequired()
        }
        // A null transform from the handler is posted as null.
        cutoutTransform.postValue(cutoutHandler.getCutoutTransform()?.matrix)
    }

    private fun updateLevelOfDetailIfRequired() {
        // Skip while a previous level-of-detail update is still running
        loadUpdatedCutoutJob?.run {
            if (!isCompleted) {
                return
            }
        }
        // The job calls refreshTransform again after the new bitmap. Any nested update attempt
        // returns early while this job is still incomplete.
        loadUpdatedCutoutJob = viewModelScope.launch(coroutineContext) {
            val updateCutout = cutoutHandler.getUpdatedCutoutForPinCutout()
            // A null result from the handler posts a null bitmap.
            cutoutBitmap.postValue(updateCutout?.bitmap)
            refreshTransform()
        }
    }
}
