/*
 * Turns screen gestures and selections into a crop rectangle in bitmap pixel coordinates, based on
 * the current crop rectangle, bitmap size and bitmap-to-view matrix held by a BitmapProjection.
 * Screen points, deltas and rectangles are mapped into bitmap space with the inverse of that
 * matrix. The crop rectangle is then scaled, offset or clipped and pushed back inside the bitmap.
 * The public compute functions return new rectangles, except that the selection variant changes
 * the caller's rectangle in place. Callers can use the two predicates to judge whether a proposed
 * rectangle went past the bitmap edges or shrank too far.
 */
package ch.renlevio.jo.app.photoedit.utilities.projection

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import kotlin.math.abs

object CropAreaFunctions {
    private const val ONE_TENTH = 0.1f

    /**
     * Zooms the crop rectangle about the gesture focus: the focus is mapped into bitmap space, the
     * current crop rectangle is scaled around it, and any overflow is shifted back inside the
     * bitmap.
     */
    fun computeCropAreaForScale(
        bitmapProjection: BitmapProjection,
        gestureScaleFactor: Float,
        focusX: Float,
        focusY: Float
    ): RectF {
        val focalPointInBitmapSpace = transformPointToBitmapSpace(bitmapProjection, focusX, focusY)
        // The crop rectangle scales by the inverse of the gesture factor, so spreading fingers
        // zooms in: a factor of 2 scales by 0.5, so a crop of 0..100 around focus 50 becomes
        // 25..75.
        val newCropRectangle = applyScaleToBitmapAreaCropRectangle(
            bitmapProjection,
            1f / gestureScaleFactor,
            focalPointInBitmapSpace
        )
        enforceScaledRectangleIntoBitmapBounds(bitmapProjection, newCropRectangle)
        return newCropRectangle
    }

    /**
     * Pans the crop rectangle by a screen delta converted to bitmap units; an axis that would
     * leave the bitmap keeps its current position.
     */
    fun computeCropAreaForMove(
        bitmapProjection: BitmapProjection,
        screenDeltaX: Float,
        screenDeltaY: Float
    ): RectF {
        val offset = transformMovementOffsetToBitmapSpace(
            bitmapProjection,
            screenDeltaX,
            screenDeltaY
        )
        val newCropRectangle = applyMovementOffsetToBitmapAreaCropRectangle(
            bitmapProjection, offset.first, offset.second
        )
        enforceMovedCropRectangleStaysInsideBitmapBounds(bitmapProjection, newCropRectangle)
        return newCropRectangle
    }

    /**
     * Mutates cropAreaSelection: it is mapped to bitmap space and clamped to the bitmap first. The
     * provider's rectangle for that width and height is then shifted by the selection's top-left
     * corner.
     */
    fun computeCropAreaFromSelectedCropRectangle(
        bitmapProjection: BitmapProjection,
        cropAreaSelection: RectF
    ): RectF {
        transformRectangleToBitmapSpace(bitmapProjection, cropAreaSelection)
        limitRectangleToSize(cropAreaSelection, bitmapProjection.bitmapSize)
        val clippedRectangle = ClippingRectangleProvider.getClippingRectangle(
            bitmapProjection.targetAspectRatio,
            cropAreaSelection.width(),
            cropAreaSelection.height()
        )
        clippedRectangle.offset(cropAreaSelection.left, cropAreaSelection.top)
        return clippedRectangle
    }

    /**
     * True when any edge lies outside the bitmap, for example a left edge of -5 or a bottom edge
     * past the bitmap height.
     */
    fun isImageCompletelyZoomedOut(
        bitmapProjection: BitmapProjection,
        newCropRectangle: RectF
    ) =
        newCropRectangle.top < 0 || newCropRectangle.left < 0 ||
                newCropRectangle.right > bitmapProjection.bitmapSize.width ||
                newCropRectangle.bottom > bitmapProjection.bitmapSize.height

    fun isImageZoomedInTooMuch(
        bitmapProjection: BitmapProjection,
        newCropRectangle: RectF
    ): Boolean {
        // Ten percent of the shorter bitmap side: a 4000 by 3000 bitmap gives 300, so a crop 300
        // wide or tall, or smaller, counts as too far zoomed in.
        val minCrop =
            Math.min(bitmapProjection.bitmapSize.width, bitmapProjection.bitmapSize.height) *
                    ONE_TENTH
        return newCropRectangle.width() <= minCrop || newCropRectangle.height() <= minCrop
    }

    private fun applyMovementOffsetToBitmapAreaCropRectangle(
        bitmapProjection: BitmapProjection,
        bitmapOffsetX: Float,
        bitmapOffsetY: Float
    ): RectF {
        val newCropRectangle = RectF(bitmapProjection.currentBitmapAreaCropRectangle)
        newCropRectangle.offset(bitmapOffsetX, bitmapOffsetY)
        return newCropRectangle
    }

    private fun applyScaleToBitmapAreaCropRectangle(
        bitmapProjection: BitmapProjection,
        scaleFactor: Float,
        focusPointInBitmap: PointF
    ): RectF {
        val scalingMatrix = Matrix()
        val newCropRectangle = RectF(bitmapProjection.currentBitmapAreaCropRectangle)
        scalingMatrix.postScale(
            scaleFactor,
            scaleFactor,
            focusPointInBitmap.x,
            focusPointInBitmap.y
        )
        scalingMatrix.mapRect(newCropRectangle)
        return newCropRectangle
    }

    private fun transformPointToBitmapSpace(
        bitmapProjection: BitmapProjection,
        x: Float,
        y: Float
    ): PointF {
        val viewToBitmapMatrix =
            getInvertedTransformation(bitmapProjection.bitmapToViewTransformation)
        val focusFloatArray = floatArrayOf(x, y)
        viewToBitmapMatrix.mapPoints(focusFloatArray)
        return PointF(focusFloatArray[0], focusFloatArray[1])
    }

    /**
     * mapVectors ignores the matrix translation, so only scale and rotation act on the delta,
     * unlike mapPoints on the focus point.
     */
    private fun transformMovementOffsetToBitmapSpace(
        bitmapProjection: BitmapProjection,
        deltaX: Float,
        deltaY: Float
    ): Pair<Float, Float> {
        val viewToBitmapMatrix =
            getInvertedTransformation(bitmapProjection.bitmapToViewTransformation)
        val deltaFloatArray = floatArrayOf(deltaX, deltaY)
        viewToBitmapMatrix.mapVectors(deltaFloatArray)
        return Pair(deltaFloatArray[0], deltaFloatArray[1])
    }

    private fun transformRectangleToBitmapSpace(
        bitmapProjection: BitmapProjection,
        rectangleInView: RectF
    ) {
        val viewToBitmapMatrix =
            getInvertedTransformation(bitmapProjection.bitmapToViewTransformation)
        viewToBitmapMatrix.mapRect(rectangleInView)
    }

    private fun enforceScaledRectangleIntoBitmapBounds(
        bitmapProjection: BitmapProjection,
        newCropRectangle: RectF
    ) {
        // Overflow is moved to the opposite edge so the size stays the same, for example left -10,
        // right 90 becomes 0..100. Left and top are handled first, so a rectangle wider than the
        // bitmap ends with its right edge at the width and its left edge below zero.
        if (newCropRectangle.left < 0) {
            newCropRectangle.right = newCropRectangle.right + abs(newCropRectangle.left)
            newCropRectangle.left = 0f
        }
        if (newCropRectangle.top < 0) {
            newCropRectangle.bottom = newCropRectangle.bottom + abs(newCropRectangle.top)
            newCropRectangle.top = 0f
        }
        val bitmapSize = bitmapProjection.bitmapSize
        if (newCropRectangle.right > bitmapSize.width) {
            val overlap = newCropRectangle.right - bitmapSize.width
            newCropRectangle.left = newCropRectangle.left - overlap
            newCropRectangle.right = bitmapSize.width
        }
        if (newCropRectangle.bottom > bitmapSize.height) {
            val overlap = newCropRectangle.bottom - bitmapSize.height
            newCropRectangle.top = newCropRectangle.top - overlap
            newCropRectangle.bottom = bitmapSize.height
        }
    }

    private fun enforceMovedCropRectangleStaysInsideBitmapBounds(
        bitmapProjection: BitmapProjection,
        newCropRectangle: RectF
    ) {
        val currentBitmapAreaCropRectangle = bitmapProjection.currentBitmapAreaCropRectangle
        val bitmapSize = bitmapProjection.bitmapSize

        // Each axis is checked on its own, so a diagonal drag past the right edge still moves
        // vertically.
        if (newCropRectangle.left < 0 || newCropRectangle.right > bitmapSize.width) {
            newCropRectangle.left = currentBitmapAreaCropRectangle.left
            newCropRectangle.right = currentBitmapAreaCropRectangle.right
        }

        if (newCropRectangle.top < 0 || newCropRectangle.bottom > bitmapSize.height) {
            newCropRectangle.top = currentBitmapAreaCropRectangle.top
            newCropRectangle.bottom = currentBitmapAreaCropRectangle.bottom
        }
    }

    private fun limitRectangleToSize(rectangle: RectF, size: Size) {
        rectangle.left = Math.max(rectangle.left, 0f)
        rectangle.top = Math.max(rectangle.top, 0f)
        rectangle.right = Math.min(rectangle.right, size.width)
        rectangle.bottom = Math.min(rectangle.bottom, size.height)
    }

    /**
     * Matrix.invert leaves the target untouched when the matrix is singular, so the identity
     * matrix is returned in that case.
     */
    private fun getInvertedTransformation(transformation: Matrix): Matrix {
        val invertedMatrix = Matrix()
        transformation.invert(invertedMatrix)
        return invertedMatrix
    }
}
