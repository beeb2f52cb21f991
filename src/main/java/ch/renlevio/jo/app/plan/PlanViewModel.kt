/*
 * Holds the state of a plan screen and publishes it as LiveData: the plan bitmap, its transform
 * matrix, the marker icons, the dialog flags and the size of the plan view. CutoutHandler holds
 * the cutout geometry. initializeViewSize must run first: it derives planViewSize from the
 * container and the aspect ratio, which setInitialCutoutRegion then needs. Each zoom, pan or
 * aspect change goes to the handler, and refreshTransform then posts a new matrix and markers.
 * When the handler asks for it, refreshTransform also starts a background job that loads a more
 * detailed bitmap. Background work runs in viewModelScope on coroutineContext, and its results are
 * delivered with postValue.
 */
package ch.renlevio.jo.app.plan

import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler
import ch.renlevio.jo.app.masterplan.cutout.Size
import ch.renlevio.jo.device.common.AspectRatio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * coroutineContext is where loading and cutout creation run, Dispatchers.IO unless the caller
 * passes another.
 */
class PlanViewModel(private val cutoutHandler: CutoutHandler, private val coroutineContext: CoroutineContext = Dispatchers.IO) : ViewModel() {
    val planBitmap = MutableLiveData<Bitmap?>()
    val planTransform = MutableLiveData<Matrix?>()
    val planCutoutCreated = MutableLiveData<LiveDataEvent<Unit>>()
    val displayErrorDialog = MutableLiveData<Boolean>()
    val planMarkers = MutableLiveData<List<MarkerIcon>>()
    val displayFormatSelectionDialog = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts as SQUARE, so an initializeViewSize call before any selection sizes the view as a
     * square.
     */
    val aspectRatio = MutableLiveData<AspectRatio>().apply { value = AspectRatio.SQUARE }
    val planViewSize = MutableLiveData<Size>()
    /**
     * Stays null until initializeViewSize runs; until then selectAspectRatio only hides the dialog
     * and never resizes.
     */
    private var viewContainerSize: Size? = null
    /**
     * Tracks the level-of-detail reload in flight so that only one runs at a time.
     */
    private var loadUpdatedPlanJob: Job? = null

    /**
     * Loads a plan.
     * @param entryUid The UID of the entry.
     * @param planUid The UID of the plan.
     * @param planCutoutUid The UID of the plan cutout.
     */
    fun loadPlan(entryUid: String, planUid: String, planCutoutUid: String?): Job {
        return viewModelScope.launch(coroutineContext) {
            try {
                // A bitmap that is already loaded is posted again rather than reloaded, so new
                // observers still receive it.
                if (planBitmap.value == null) {
                    val bitmap = cutoutHandler.loadPlanForPlanCutout(entryUid, planUid, planCutoutUid)
                    planBitmap.postValue(bitmap.bitmap)
                } else {
                    planBitmap.postValue(planBitmap.value)
                }
            } catch (e: IOException) {
                // Only IOException is caught; the bitmap then stays as it was and no error dialog
                // is shown.
                Timber.e(e, "Got IOException when trying to load the cutout bitmap.")
            }
        }
    }

    private fun refreshMarkers() {
        planMarkers.postValue(cutoutHandler.getCurrentMarkers())
    }

    /**
     * Sets the initial plan cutout region.
     */
    fun setInitialCutoutRegion() {
        // Both values must already be present; planViewSize is filled through postValue, so it
        // appears only after the main thread delivers it.
        planViewSize.value?.let { (width, height) ->
            aspectRatio.value?.let {
                cutoutHandler.setInitialCutoutRegionForPlanCutout(width, height, it)
                // The handler may settle on a different ratio; passing it back resizes the view
                // only if it differs from the current one.
                selectAspectRatio(cutoutHandler.getCurrentAspectRatio())
                refreshTransform()
            } ?: throw IllegalStateException("Aspect ratio is not set")
        } ?: throw IllegalStateException("CutoutViewSize has not been set")
    }

    /**
     * Initialize the view size.
     * @param viewContainerSize The size of the plan viewport containing the plan.
     */
    fun initializeViewSize(viewContainerSize: Size) {
        this.viewContainerSize = viewContainerSize
        updateViewSize(viewContainerSize, aspectRatio.value)
    }

    /**
     * Selects the given aspect ratio.
     * @param aspectRatio The ratio to select.
     */
    fun selectAspectRatio(aspectRatio: AspectRatio) {
        // The dialog is closed even when the chosen ratio is the current one.
        displayFormatSelectionDialog.postValue(false)

        viewContainerSize?.let { viewContainerSize ->
            if (this.aspectRatio.value != aspectRatio) {
                updateViewSize(viewContainerSize, aspectRatio)
                this.aspectRatio.postValue(aspectRatio)
            }
        }
    }

    /**
     * Performs a zoom
     * @param zoomLevel The zoom level to apply.
     */
    fun zoom(zoomLevel: Float) {
        cutoutHandler.updateZoom(zoomLevel)
        refreshTransform()
    }

    /**
     * Performs a plan pan
     * @param distanceX The horizontal displacement to apply.
     * @param distanceY The vertical displacement to apply.
     */
    fun pan(distanceX: Float, distanceY: Float) {
        cutoutHandler.updatePan(distanceX, distanceY)
        refreshTransform()
    }

    /**
     * Creates the plan cutout.
     */
    fun createPlanCutout(): Job {
        // Any exception shows the error dialog; success emits a one-shot event so that observers
        // react only once.
        return viewModelScope.launch(coroutineContext) {
            try {
                cutoutHandler.createPlanCutout()
                planCutoutCreated.postValue(LiveDataEvent(Unit))
            } catch (e: Exception) {
                displayErrorDialog.postValue(true)
            }
        }
    }

    /**
     * Dismisses the error.
     */
    fun dismissError() {
        displayErrorDialog.postValue(false)
    }

    /**
     * Displays the available formats for the plan cutout.
     */
    fun showPlanCutoutFormats() {
        displayFormatSelectionDialog.postValue(true)
    }

    /**
     * Places a marker.
     * @param markerUid The UID of the marker.
     * @param markerType The marker type.
     * @param xInViewCoordinates X position in the viewport coordinate system.
     * @param yInViewCoordinates Y position in the viewport coordinate system.
     */
    fun placeMarker(markerUid: String?, markerType: MarkerType, xInViewCoordinates: Int, yInViewCoordinates: Int) {
        // The handler receives viewport coordinates, and the marker list is republished right
        // away.
        cutoutHandler.placeMarker(markerUid, markerType, xInViewCoordinates, yInViewCoordinates)
        refreshMarkers()
    }

    private fun updateViewSize(viewContainerSize: Size, aspectRatio: AspectRatio?) {
        val (width, height) = viewContainerSize
        // The shorter side of the container is kept and the other side follows from the ratio.
        if (width < height) {
            updateViewSizeForVerticalScreen(aspectRatio, width)
        } else {
            updateViewSizeForHorizontalScreen(aspectRatio, height)
        }
    }

    /**
     * With width 1080 and a ratio of width 4, height 3, the view becomes 1080 by 810.
     */
    private fun updateViewSizeForVerticalScreen(aspectRatio: AspectRatio?, width: Float) {
        aspectRatio?.let {
            when (it) {
                AspectRatio.SQUARE -> planViewSize.postValue(Size(width, width))
                AspectRatio.LANDSCAPE ->
                    planViewSize.postValue(
                            Size(
                                    width,
                                    width / it.width * it.height
                            )
                    )
                AspectRatio.PORTRAIT -> planViewSize.postValue(
                        Size(
                                width,
                                width / it.width * it.height
                        )
                )
                else -> {}
            }
        }
    }

    /**
     * With height 1080 and a ratio of width 4, height 3, the view becomes 1440 by 1080.
     */
    private fun updateViewSizeForHorizontalScreen(aspectRatio: AspectRatio?, height: Float) {
        aspectRatio?.let {
            when (it) {
                AspectRatio.SQUARE -> planViewSize.postValue(Size(height, height))
                AspectRatio.LANDSCAPE ->
                    planViewSize.postValue(
                            Size(
                                    height / it.height * it.width,
                                    height
                            )
                    )
                AspectRatio.PORTRAIT ->
                    planViewSize.postValue(
                            Size(
                                    height / it.height * it.width,
                                    height
                            )
                    )
                else -> {}
            }
        }
    }

    private fun refreshTransform() {
        if (cutoutHandler.needsToUpdateLevelOfDetail()) {
            updateLevelOfDetailIfRequired()
        }

        // A null transform from the handler is posted as null.
        planTransform.postValue(cutoutHandler.getCutoutTransform()?.matrix)
        refreshMarkers()
    }

    private fun updateLevelOfDetailIfRequired() {
        // A request that arrives while a load is still running is dropped rather than queued.
        if (loadUpdatedPlanJob == null || loadUpdatedPlanJob?.isCompleted == true) {
            loadUpdatedPlanJob = viewModelScope.launch(coroutineContext) {
                val updatedCutout = cutoutHandler.getUpdatedCutoutForPlanCutout()
                planBitmap.postValue(updatedCutout?.bitmap)
                // Inside the job, loadUpdatedPlanJob is still this job and is not yet completed,
                // so this refresh posts the transform without starting a nested load.
                refreshTransform()
            }
        }
    }
}
