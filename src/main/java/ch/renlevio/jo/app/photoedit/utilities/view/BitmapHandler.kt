/*
 * Holds the loaded photo and renders a view-sized copy of it for drawing. applyBitmapProjection
 * rotates the loaded bitmap by the projection's rotation, then draws it through the projection's
 * bitmap-to-view matrix into a cached bitmap sized to the area within the crop handles, which
 * drawToCanvas paints onto the view canvas. The rotated bitmap, the scaled bitmap and the canvas
 * wrapping it persist across calls and are re-created only when missing or when the crop-handle
 * area changes size. initializeWithBitmap must precede applyBitmapProjection, and clear drops
 * every cached bitmap.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint

import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.app.photoedit.utilities.projection.BitmapProjection

class BitmapHandler(
    private val drawingCanvasSizeProvider: DrawingCanvasSizeProvider
) {
    private var loadedBitmap: Bitmap? = null
    /**
     * Either loadedBitmap itself when rotation is 0, or a separate rotated copy of it.
     */
    private var rotatedBitmap: Bitmap? = null
    private var scaledBitmap: Bitmap? = null
    /**
     * Always wraps the current scaledBitmap, so it must be replaced whenever that bitmap is.
     */
    private var scaledBitmapCanvas: Canvas? = null
    private val bitmapPaint = Paint()

    val hasLoadedBitmap: Boolean
        get() = loadedBitmap != null

    /**
     * Throws IllegalStateException when no bitmap has been loaded or after clear.
     */
    fun requireBitmapSize(): Size {
        loadedBitmap?.let {
            return getBitmapSize(it)
        } ?: throw IllegalStateException("loadedBitmap is null in initialised state")
    }

    fun initializeWithBitmap(bitmap: Bitmap) {
        loadedBitmap = bitmap
    }

    fun clear() {
        loadedBitmap = null
        scaledBitmap = null
        rotatedBitmap = null
        scaledBitmapCanvas = null
    }

    fun applyBitmapProjection(
        bitmapProjection: BitmapProjection
    ) {
        // Does nothing before initializeWithBitmap, leaving the previous scaled output in place.
        if (loadedBitmap != null) {
            rotatedBitmap = getRotatedBitmap(bitmapProjection)
            scaleBitmap(bitmapProjection)
        }
    }

    /**
     * Skips rotation and redraws the cached rotated bitmap with the new matrix; it draws nothing
     * until applyBitmapProjection has run once.
     */
    fun rescaleBitmapOnCropAreaRectangleUpdate(bitmapProjection: BitmapProjection) {
        scaleBitmap(bitmapProjection)
    }

    fun drawToCanvas(canvas: Canvas, offset: Float) {
        // Uses the same offset for x and y, and paints nothing before the first scaling.
        scaledBitmap?.let { canvas.drawBitmap(it, offset, offset, bitmapPaint) }
    }

    private fun getRotatedBitmap(bitmapProjection: BitmapProjection) =
        if (bitmapProjection.bitmapRotationInDegrees != 0) {
            createRotatedBitmap(bitmapProjection.bitmapRotationInDegrees)
        } else {
            loadedBitmap
        }

    /**
     * The result is sized to the rotated bounds, so a 90 degree rotation turns a 400x300 bitmap
     * into 300x400.
     */
    private fun createRotatedBitmap(rotation: Int): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        return loadedBitmap?.let {
            Bitmap.createBitmap(
                it,
                0,
                0,
                it.width,
                it.height,
                matrix,
                false
            )
        }
    }

    /**
     * The bitmap must be updated before the canvas, because the canvas is built on whichever
     * scaledBitmap exists at that moment.
     */
    private fun scaleBitmap(bitmapProjection: BitmapProjection) {
        rotatedBitmap?.let {
            updateScaledBitmap()
            updateScaledBitmapCanvas()
            scaledBitmapCanvas?.drawBitmap(
                it,
                bitmapProjection.bitmapToViewTransformation,
                bitmapPaint
            )
        }
    }

    private fun updateScaledBitmap() {
        // Reallocates only when the crop-handle area changed size, e.g. 800x600 to 800x500, and
        // otherwise reuses the existing bitmap.
        if (scaledBitmap == null || scaledBitmapHasDifferentSizeThanView()) {
            scaledBitmap = createScaledBitmap()
        }
    }

    private fun createScaledBitmap(): Bitmap? {
        return rotatedBitmap?.let {
            Bitmap.createBitmap(
                drawingCanvasSizeProvider.widthWithinCropHandles,
                drawingCanvasSizeProvider.heightWithinCropHandles,
                it.config
            )
        }
    }

    private fun updateScaledBitmapCanvas() {
        scaledBitmapCanvas?.let { canvas ->
            if (canvas.width == scaledBitmap?.width && canvas.height == scaledBitmap?.height) {
                canvas.drawColor(Color.BLACK)
            } else {
                scaledBitmapCanvas = createCanvas()
            }
        } ?: run {
            scaledBitmapCanvas = createCanvas()
        }
    }

    private fun createCanvas(): Canvas? {
        return scaledBitmap?.let { Canvas(it) }
    }

    private fun scaledBitmapHasDifferentSizeThanView(): Boolean =
        scaledBitmap?.width != drawingCanvasSizeProvider.widthWithinCropHandles
                || scaledBitmap?.height != drawingCanvasSizeProvider.heightWithinCropHandles

    private fun getBitmapSize(bitmap: Bitmap): Size {
        return Size(
            widthInPx = bitmap.width,
            heightInPx = bitmap.height
        )
    }
}
