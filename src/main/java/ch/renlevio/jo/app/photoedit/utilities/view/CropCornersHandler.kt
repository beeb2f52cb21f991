/*
 * Keeps four crop-corner markers in step with a crop rectangle. updateCorners rebuilds each
 * corner's L-shaped path and touch hit box, drawCorners strokes the paths, and
 * findCornerOnPosition maps a touch point to a corner index. Paths and hit boxes are reused
 * objects changed in place, so updateCorners must run before drawing or hit testing reflects a new
 * rectangle.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Canvas
import android.graphics.RectF

class CropCornersHandler(private val parameters: CropHandlerParameters) {
    companion object {
        private const val CORNERS_COUNT = 4
        const val NO_CORNER = -1

        private const val ROTATION_DEGREES_0 = 0f
        private const val ROTATION_DEGREES_90 = 90f
        private const val ROTATION_DEGREES_180 = 180f
        private const val ROTATION_DEGREES_270 = 270f

        /**
         * Indices run clockwise from the top-left corner and match positions in the corners list.
         */
        const val LEFT_TOP_CORNER_INDEX = 0
        const val RIGHT_TOP_CORNER_INDEX = 1
        const val RIGHT_BOTTOM_CORNER_INDEX = 2
        const val LEFT_BOTTOM_CORNER_INDEX = 3
    }

    private val corners: List<CornerInfo> = List(CORNERS_COUNT) { CornerInfo() }

    fun updateCorners(rectangle: RectF) {
        // The markers sit half a handle outside the rectangle; with cropHandleSize 20, the
        // rectangle (100,100,300,200) becomes (90,90,310,210).
        val handleOffsetInWidgetPixels: Float = parameters.cropHandleSize / 2
        val left: Float = rectangle.left - handleOffsetInWidgetPixels
        val right: Float = rectangle.right + handleOffsetInWidgetPixels
        val top: Float = rectangle.top - handleOffsetInWidgetPixels
        val bottom: Float = rectangle.bottom + handleOffsetInWidgetPixels

        updateCornerPaths(left, top, right, bottom)
        updateCornerHitBoxes(left, top, right, bottom)
    }

    fun findCornerOnPosition(x: Float, y: Float): Int {
        // When hit boxes overlap on a small rectangle, the lowest index wins, so top-left has
        // priority over the others.
        for ((i, corner) in corners.withIndex()) {
            if (corner.hitBox.contains(x, y)) {
                return i
            }
        }
        return NO_CORNER
    }

    fun drawCorners(canvas: Canvas) {
        for (corner in corners) {
            canvas.drawPath(corner.path, parameters.cornerPaint)
        }
    }

    private fun updateCornerPaths(left: Float, top: Float, right: Float, bottom: Float) {
        updateCornerPath(LEFT_TOP_CORNER_INDEX, left, top, ROTATION_DEGREES_0)
        updateCornerPath(RIGHT_TOP_CORNER_INDEX, right, top, ROTATION_DEGREES_90)
        updateCornerPath(RIGHT_BOTTOM_CORNER_INDEX, right, bottom, ROTATION_DEGREES_180)
        updateCornerPath(LEFT_BOTTOM_CORNER_INDEX, left, bottom, ROTATION_DEGREES_270)
    }

    private fun updateCornerPath(cornerIndex: Int, locationX: Float, locationY: Float, rotation: Float) {
        val cornerInfo = corners[cornerIndex]
        val path = cornerInfo.path
        val transform = cornerInfo.transform

        path.reset()
        // Before rotation the shape is a vertical arm running down and a horizontal arm running
        // right from the corner point, which fits the top-left corner.
        path.moveTo(locationX, locationY + parameters.cornerLineLength)
        path.lineTo(locationX, locationY)
        path.lineTo(locationX + parameters.cornerLineLength, locationY)

        transform.reset()
        // Rotating about the corner point keeps the vertex fixed. With y pointing down, 90 degrees
        // turns the arms to point left and down, so at every corner the arms point into the
        // rectangle.
        transform.postRotate(rotation, locationX, locationY)

        path.transform(transform)
    }

    /**
     * Each hit box is the cornerLineLength square just inside the expanded rectangle at that
     * corner, so it covers both drawn arms.
     */
    private fun updateCornerHitBoxes(left: Float, top: Float, right: Float, bottom: Float) {
        updateCornerHitBox(LEFT_TOP_CORNER_INDEX, left, top, left + parameters.cornerLineLength, top + parameters.cornerLineLength)
        updateCornerHitBox(RIGHT_TOP_CORNER_INDEX, right - parameters.cornerLineLength, top, right, top + parameters.cornerLineLength)
        updateCornerHitBox(RIGHT_BOTTOM_CORNER_INDEX, right - parameters.cornerLineLength, bottom - parameters.cornerLineLength, right, bottom)
        updateCornerHitBox(LEFT_BOTTOM_CORNER_INDEX, left, bottom - parameters.cornerLineLength, left + parameters.cornerLineLength, bottom)
    }

    private fun updateCornerHitBox(index: Int, left: Float, top: Float, right: Float, bottom: Float) {
        val hitBox: RectF = corners[index].hitBox
        hitBox.set(left, top, right, bottom)
        expandHitBox(hitBox)
    }

    private fun expandHitBox(hitBoxRect: RectF) {
        // A negative inset grows the box by the tolerance on every side; with line length 40 and
        // tolerance 10, the box becomes 60 by 60.
        hitBoxRect.inset(-parameters.cornerHitBoxTolerance, -parameters.cornerHitBoxTolerance)
    }
}
