package ch.renlevio.jo.app.masterplan.minimap

import ch.renlevio.jo.app.masterplan.cutout.Size

import java.io.IOException

import timber.log.Timber

/**
 * Pushes minimap results from MinimapHandler into MinimapViewState.
 */
class MinimapDelegate(
        private val minimapViewState: MinimapViewState,
        private val minimapHandler: MinimapHandler,
) {
    /**
     * Loads the minimap with the bitmap for the given masterplanUid.
     */
    fun loadMinimap(masterplanUid: String) {
        // postValue can be called off the main thread; observers get the value on the main thread,
        // and of quick successive posts only the last one.
        try {
            minimapHandler.getMinimapBitmap(masterplanUid)
                    .also { bitmap -> minimapViewState.minimapBitmap.postValue(bitmap) }
        } catch (e: IOException) {
            // Only IOException is caught; the bitmap value is left unchanged and other exceptions
            // propagate.
            Timber.e(e, "Got IOException when trying to load the minimap bitmap")
        }
    }

    /**
     * Returns the size that the minimap view should have in order to keep the aspect ratio of
     * the minimap bitmap. The size is scaled down by a fixed scaling factor.
     *
     * @param maxSize The maximum size of the minimap view.
     * @param bitmapSize The size of the minimap bitmap.
     *
     * @return the recommended [Size] for the minimap view.
     */
    fun getScaledViewSizeForMinimap(maxSize: Size, bitmapSize: Size): Size =
            minimapHandler.getScaledViewSizeForMinimap(maxSize, bitmapSize)

    /**
     * Returns the transform for the minimap which needs to be applied to the minimap bitmap so
     * that it fits into the [viewSize] of the minimap view.
     *
     * @param viewSize The view size of the minimap.
     *
     * @return an instance of [MinimapTransform].
     */
    fun getTransformForMinimap(viewSize: Size): MinimapTransform =
            minimapHandler.getTransformForMinimap(viewSize)

    /**
     * Updates the minimap.
     *
     * This will update the following:
     * 1. the highlight bounds (used by the minimap to display the user's location on the bitmap)
     * 2. the visibility (false if the user can see the entire map, otherwise true)
     *
     * @param highlightBounds The region of the pdf that the user can view.
     */
    fun updateMinimap(highlightBounds: PdfRegion) {
        updateHighlightBounds(highlightBounds)
        updateVisibility(highlightBounds)
    }

    /**
     * Updates the highlight bounds of the minimap.
     */
    private fun updateHighlightBounds(pdfRegion: PdfRegion) {
        val highlightBounds = minimapHandler.getHighlightBounds(pdfRegion)
        minimapViewState.minimapHightlightBounds.postValue(highlightBounds)
    }

    /**
     * Updates visibility depending on whether the entire region is visible or not.
     */
    private fun updateVisibility(highlightBounds: PdfRegion) {
        // Hidden when the whole page fits in the visible region, shown otherwise.
        if (minimapHandler.isMasterplanCompletelyVisible(highlightBounds)) {
            minimapViewState.isMinimapVisible.postValue(false)
        } else {
            minimapViewState.isMinimapVisible.postValue(true)
        }
    }
}
