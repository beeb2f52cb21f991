/*
 * Draws four rounded corner brackets over a detected QR code. showHighlight maps the code's
 * bounding box through a caller-supplied matrix into view coordinates, stores the mapped edges and
 * invalidates. draw then rebuilds one path per corner and strokes it. Each corner is built as a
 * top-left L and rotated about its own corner point, so one shape serves all four. Edges are
 * stored only after a first draw has captured a canvas, so earlier calls just make the view
 * visible.
 */
package ch.renlevio.jo.app.qrcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class QrCodeHighlight(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Serves only as a sign that draw has run; showHighlight checks it before accepting
     * coordinates.
     */
    private var canvas: Canvas? = null

    private val cornerPaths = List(CORNERS_COUNT) { Path() }
    private val cornerTransforms = List(CORNERS_COUNT) { Matrix() }

    /**
     * Until an accepted showHighlight call, all four corners are drawn at this placeholder
     * position.
     */
    private var left = UNDEFINED
    private var top = UNDEFINED
    private var right = UNDEFINED
    private var bottom = UNDEFINED

    private val borderPaint = Paint().apply {
        setARGB(HIGHLIGHT_COLOR_ALPHA, HIGHLIGHT_COLOR_RED, HIGHLIGHT_COLOR_GREEN, HIGHLIGHT_COLOR_BLUE)
        style = Paint.Style.STROKE
        strokeWidth = HIGHLIGHT_WIDTH
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        this.canvas = canvas
        // Keeps the view's own background transparent, so only the strokes show over the content
        // beneath.
        setBackgroundColor(Color.TRANSPARENT)
        updateHighlightPath()
        drawHighlight(canvas)
    }

    fun showHighlight(boundingBox: Rect, transform: Matrix) {
        visibility = View.VISIBLE
        val coords = floatArrayOf(
            boundingBox.left.toFloat(),
            boundingBox.top.toFloat(),
            boundingBox.right.toFloat(),
            boundingBox.bottom.toFloat()
        )
        // mapPoints treats the array as two points, (left, top) and (right, bottom), so the mapped
        // values stay in the same index order.
        transform.mapPoints(coords)

        if (canvas != null) {
            left = coords[LEFT_INDEX]
            top = coords[TOP_INDEX]
            right = coords[RIGHT_INDEX]
            bottom = coords[BOTTOM_INDEX]
        }
        invalidate()
    }

    private fun drawHighlight(canvas: Canvas) {
        for (i in cornerPaths) {
            canvas.drawPath(i, borderPaint)
        }
    }

    private fun updateHighlightPath() {
        updateCornerPath(LEFT_TOP_CORNER_INDEX, left, top, ROTATION_DEGREES_0)
        updateCornerPath(RIGHT_TOP_CORNER_INDEX, right, top, ROTATION_DEGREES_90)
        updateCornerPath(RIGHT_BOTTOM_CORNER_INDEX, right, bottom, ROTATION_DEGREES_180)
        updateCornerPath(LEFT_BOTTOM_CORNER_INDEX, left, bottom, ROTATION_DEGREES_270)
    }

    private fun updateCornerPath(cornerIndex: Int, locationX: Float, locationY: Float, rotation: Float) {
        val cornerPath = cornerPaths[cornerIndex]
        val transform = cornerTransforms[cornerIndex]

        cornerPath.reset()
        // For a corner at (100, 50), the path runs from (100, 130) up to (100, 90), curves with
        // control point (100, 50) to (140, 50), then runs right to (180, 50). This gives an L with
        // a rounded bend.
        cornerPath.moveTo(locationX, locationY + ARCH_HEIGHT + CORNER_LENGTH)
        cornerPath.lineTo(locationX, locationY + ARCH_HEIGHT)
        cornerPath.quadTo(locationX, locationY, locationX + ARCH_WIDTH, locationY)
        cornerPath.lineTo(locationX + ARCH_WIDTH + CORNER_LENGTH, locationY)
        // The matrix is reused on every draw and postRotate composes with its current state, so it
        // must be reset first, just as the path is.
        transform.reset()
        // Positive angles turn clockwise on screen. At 90 degrees, the top-left L's arms point
        // down and left for the top-right corner; 180 gives left and up, and 270 gives up and
        // right.
        transform.postRotate(rotation, locationX, locationY)
        cornerPath.transform(transform)
    }

    private companion object {

        private const val ARCH_HEIGHT = 40f
        private const val ARCH_WIDTH = 40f
        private const val CORNER_LENGTH = 40f
        private const val CORNERS_COUNT = 4

        private const val LEFT_TOP_CORNER_INDEX = 0
        private const val RIGHT_TOP_CORNER_INDEX = 1
        private const val RIGHT_BOTTOM_CORNER_INDEX = 2
        private const val LEFT_BOTTOM_CORNER_INDEX = 3

        private const val LEFT_INDEX = 0
        private const val TOP_INDEX = 1
        private const val RIGHT_INDEX = 2
        private const val BOTTOM_INDEX = 3

        private const val HIGHLIGHT_COLOR_ALPHA = 255
        private const val HIGHLIGHT_COLOR_RED = 255
        private const val HIGHLIGHT_COLOR_GREEN = 211
        private const val HIGHLIGHT_COLOR_BLUE = 0

        private const val ROTATION_DEGREES_0 = 0.0f
        private const val ROTATION_DEGREES_90 = 90.0f
        private const val ROTATION_DEGREES_180 = 180.0f
        private const val ROTATION_DEGREES_270 = 270.0f

        private const val HIGHLIGHT_WIDTH = 8.0f

        private const val UNDEFINED = Float.MIN_VALUE
    }
}
