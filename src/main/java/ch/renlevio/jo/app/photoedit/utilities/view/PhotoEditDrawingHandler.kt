package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import ch.renlevio.jo.app.photoedit.operation.PaintSettings
import ch.renlevio.jo.app.photoedit.operation.model.DrawingTool

class PhotoEditDrawingHandler(
    private val onDrawingFinished: (List<PointF>) -> Unit,
    private val onInvalidate: () -> Unit,
    private val getPaintSettings: (DrawingTool, Int) -> PaintSettings
) {

    var drawingEnabled: Boolean = false
        private set
    private var drawingInProgress: Boolean = false

    private var drawingTool: DrawingTool = DrawingTool.Pencil
    private var drawingColor: Int = BLACK_COLOR

    private val drawingPaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private var currentlyDrawingPath: Path = Path()
    private var currentlyDrawingPoints: MutableList<PointF> = mutableListOf()

    companion object {
        private const val BLACK_COLOR = 0
    }

    /**
     * Sets drawing mode active and defines the drawing tool.
     * @param tool drawing tool used for the paint settings
     */
    fun enableDrawing(tool: DrawingTool) {
        drawingEnabled = true
        drawingTool = tool
        // The paint is rebuilt from getPaintSettings whenever the tool or the color changes, so
        // both settings take effect together.
        updateDrawingPaint()
    }

    fun disableDrawing() {
        drawingEnabled = false
    }

    fun setDrawingColor(color: Int) {
        drawingColor = color
        updateDrawingPaint()
    }

    /**
     * Draws the line that the user is currently drawing, if any.
     * @param canvas a view canvas in which the drawing is displayed
     */
    fun drawInProgressDrawing(canvas: Canvas) {
        // A path is drawn only between down and up. It is cleared once the points have been handed
        // over.
        if (drawingInProgress) canvas.drawPath(currentlyDrawingPath, drawingPaint)
    }

    /**
     * Update internal state representing the line the user is currently drawing,
     * if this is suitable with the given [MotionEvent].
     * @param event touch event
     */
    fun handleTouchEventForDrawing(event: MotionEvent) {
        // The raw action is compared here, so only single-pointer down, move and up match.
        // Secondary-pointer events fall through.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startTouchDrawing(event)
            MotionEvent.ACTION_MOVE -> updateTouchDrawing(event)
            MotionEvent.ACTION_UP -> finishTouchDrawing()
        }
    }

    private fun updateTouchDrawing(e: MotionEvent) {
        if (drawingInProgress) {
            // One ACTION_MOVE can batch several samples, oldest first. Adding them all keeps the
            // stroke from skipping between events.
            for (i: Int in 0 until e.historySize) {
                val historicalX = e.getHistoricalX(i)
                val historicalY = e.getHistoricalY(i)

                currentlyDrawingPath.lineTo(historicalX, historicalY)
                currentlyDrawingPoints.add(PointF(historicalX, historicalY))
            }

            currentlyDrawingPath.lineTo(e.x, e.y)
            currentlyDrawingPoints.add(PointF(e.x, e.y))
            onInvalidate()
        }
    }

    /**
     * An up with no matching down does nothing.
     */
    private fun finishTouchDrawing() {
        if (drawingInProgress) {
            drawingInProgress = false
            // toList() makes a copy because the working list is cleared right after in
            // resetCurrentDrawing.
            onDrawingFinished(currentlyDrawingPoints.toList())
            resetCurrentDrawing()
        }
    }

    private fun startTouchDrawing(e: MotionEvent) {
        drawingInProgress = true
        currentlyDrawingPoints.clear()
        currentlyDrawingPath.reset()
        currentlyDrawingPath.moveTo(e.x, e.y)
        currentlyDrawingPoints.add(PointF(e.x, e.y))
    }

    private fun resetCurrentDrawing() {
        currentlyDrawingPath.reset()
        currentlyDrawingPoints.clear()
    }

    /**
     * Updates paint used for drawing current path.
     */
    private fun updateDrawingPaint() {
        val paintSettings = getPaintSettings(
            drawingTool,
            drawingColor
        )
        drawingPaint.strokeWidth = paintSettings.strokeWidthOnDisplayPx
        drawingPaint.color = paintSettings.colorArgb
    }
}
