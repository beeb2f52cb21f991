package ch.renlevio.jo.app.masterplan.minimap

import android.graphics.Matrix
import android.graphics.RectF

import ch.renlevio.jo.app.masterplan.cutout.Size

import java.io.IOException

/**
 * Stateful: getMinimapBitmap must run before getTransformForMinimap, and both before
 * getHighlightBounds, because they fill the rects and matrices used later.
 */
class MinimapHandler(
        private val minimapBitmapLoader: MinimapBitmapLoader,
) {
    /**
     * Matrix to transform all points of the pdf into the correct position of the bitmap's coordinates.
     */
    private val pdfToBitmapTransform = Matrix()

    /**
     * Rect to hold the current view bounds of the minimap view.
     */
    private val viewRect = RectF()

    /**
     * Position matrix of the bitmap in view coordinates.
     */
    private val bitmapToViewTransform = Matrix()

    /**
     * The full rect of the pdf page in the original pdf coordinate system.
     */
    private val pdfRect = RectF()

    /**
     * The bitmap rect.
     */
    private val bitmapRect = RectF()

    /**
     * Returns the pdfToViewTransform which is the concatenated matrix pdfToBitmap and bitmapToView.
     */
    private fun getPdfToViewTransform(): Matrix = Matrix().apply {
        // Order matters: points go pdf to bitmap first, then bitmap to view. Before the setup
        // calls both matrices are identity.
        postConcat(pdfToBitmapTransform)
        postConcat(bitmapToViewTransform)
    }

    /**
     * Loads the bitmap for the minimap masterplan file based on the given [masterplanUid] and returns it.
     *
     * @return the minimap bitmap.
     *
     * @throws IOException if an error occurred while loading the masterplan minimap bitmap.
     */
    @Throws(IOException::class)
    fun getMinimapBitmap(masterplanUid: String): MinimapBitmap {
        val minimapInformation = minimapBitmapLoader.loadMinimapBitmap(masterplanUid)
        minimapInformation.pdfSize.let {
            // pdfRect is also the reference for isMasterplanCompletelyVisible.
            pdfRect.set(0f, 0f, it.width, it.height)
        }
        bitmapRect.set(0F, 0F, minimapInformation.bitmap.width.toFloat(), minimapInformation.bitmap.height.toFloat()) //Size of the bitmap
        // CENTER keeps the aspect ratio, so a pdf and a bitmap with different ratios are
        // letterboxed rather than stretched.
        pdfToBitmapTransform.setRectToRect(pdfRect, bitmapRect, Matrix.ScaleToFit.CENTER)//that the contents of pdfRect fit into bitmapRect
        // Flips the y axis about the bitmap center, since pdf coordinates grow upward and bitmap
        // coordinates grow downward.
        pdfToBitmapTransform.postScale(1f, -1f, bitmapRect.centerX(), bitmapRect.centerY())//flip orientation to fit the bitmap

        return MinimapBitmap(minimapInformation.bitmap)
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
    fun getScaledViewSizeForMinimap(maxSize: Size, bitmapSize: Size): Size {
        val minimapMaxWidth = maxSize.width
        val minimapMaxHeight = maxSize.height
        val minimapBitmapWidth = bitmapSize.width
        val minimapBitmapHeight = bitmapSize.height

        // The shorter screen side is divided by three, e.g. max 1080 x 1920 gives width 360 and,
        // for a 512 x 662 bitmap, height 662 * 360 / 512 = 465.5.
        return if (minimapMaxWidth < minimapMaxHeight) {
            // Reduce the width such that the minimap view has roughly 1/3 of the maximum width.
            val reducedWidth = minimapMaxWidth / MINIMAP_SCALING_FACTOR

            // Keep the aspect ratio by applying the width reduction to the height too.
            val reducedHeight = (minimapBitmapHeight * reducedWidth) / minimapBitmapWidth
            Size(reducedWidth, reducedHeight)
        } else {
            // Reduce the height such that the minimap view has roughly 1/3 of the maximum height.
            val reducedHeight = minimapMaxHeight / MINIMAP_SCALING_FACTOR

            // Keep the aspect ratio by applying the height reduction to the width too.
            val reducedWidth = (minimapBitmapWidth * reducedHeight) / minimapBitmapHeight
            Size(reducedWidth, reducedHeight)
        }
    }

    /**
     * Returns the transform for the minimap which needs to be applied to the minimap bitmap so
     * that it fits into the [viewSize] of the minimap view.
     *
     * @param viewSize The view size of the minimap view.
     *
     * @return an instance of [MinimapTransform].
     */
    fun getTransformForMinimap(viewSize: Size): MinimapTransform {
        viewRect.set(RectF(0F, 0F, viewSize.width, viewSize.height))
        // Depends on bitmapRect from getMinimapBitmap. The returned transform holds this same
        // Matrix instance, so later calls change it too.
        bitmapToViewTransform.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER)

        return MinimapTransform(bitmapToViewTransform)
    }

    /**
     * Returns the bound of the [HighlightBounds] box. It gives indicates the user where currently
     * they are located.
     *
     * @return the highlight bound that indicates the user where currently locate at.
     */
    fun getHighlightBounds(pdfRegion: PdfRegion): HighlightBounds {
        val src = pdfRegion.region
        val dst = RectF()
        // mapRect stores the bounding box of the mapped corners, so dst stays ordered top to
        // bottom after the y flip.
        getPdfToViewTransform().mapRect(dst, src)

        return HighlightBounds(dst)
    }

    /**
     * @param highlightBounds the area that defines the [HighlightBounds]box.
     *
     * @return true if the entire masterplan is visible on the screen, otherwise false.
     */
    fun isMasterplanCompletelyVisible(highlightBounds: PdfRegion): Boolean =
            highlightBounds.region.width() - pdfRect.width() >= ZOOM_IN_TOLERANCE &&
                    highlightBounds.region.height() - pdfRect.height() >= ZOOM_IN_TOLERANCE

    private companion object {
        private const val MINIMAP_SCALING_FACTOR = 3
        /**
         * The visible region may be up to 10 pdf units smaller than the page in each direction and
         * still count as fully visible, e.g. page width 600 and region width 592 gives -8 >= -10.
         */
        private const val ZOOM_IN_TOLERANCE: Float = -10F
    }
}
