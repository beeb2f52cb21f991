/*
 * Draws a pie chart centred in a given width and height: each segment of a ReportDimension becomes
 * a filled wedge whose sweep is its percent of a full circle, laid clockwise from the top in list
 * order, with a short radial line and its count written beyond the rim at the wedge's middle
 * angle. renderReport computes the bounding oval first, then loops over the segments while
 * carrying the running start angle. The per-segment helpers read that oval and reuse shared Paint
 * and Rect objects, so they depend on renderReport having set the oval, and each call overwrites
 * the paints' state.
 */
package ch.renlevio.jo.app.report.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import ch.renlevio.jo.app.report.ReportDimension
import ch.renlevio.jo.app.report.ReportSegment

import kotlin.math.cos
import kotlin.math.sin

class CakeDiagramCanvasRenderer(
        private val diagramStyle: CakeDiagramStyle) {

    companion object {
        /**
         * True makes drawArc include the centre, so each segment is a closed wedge rather than a
         * band along the rim.
         */
        const val USE_ARC_CENTRE = true
        /**
         * Canvas angles start at 3 o'clock and grow clockwise, so 270 puts the first segment at 12
         * o'clock.
         */
        const val DIAGRAM_STARTING_ANGLE = 270.0f
        const val FULL_ANGLE_DEGREES = 360
        /**
         * 3.6 degrees per percent; a 25 percent segment sweeps 90 degrees.
         */
        const val ANGLE_STEP_PER_PERCENT = FULL_ANGLE_DEGREES.toFloat() / 100
        const val DEGREES_TO_RADIANS = (Math.PI / 180).toFloat()
    }

    private val fillPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1f
    }

    private val legendLinePaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = diagramStyle.legendLineStrokeWidth
    }

    private val legendTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = diagramStyle.legendTextSize
        textAlign = Paint.Align.CENTER
    }

    /**
     * Radius plus padding, so the legend line starts just outside the rim; it then extends
     * legendLineLength further out.
     */
    private val legendLineStartDistancePx = (diagramStyle.cakeDiameter / 2) + diagramStyle.legendLinePadding
    private val legendLineEndDistancePx = legendLineStartDistancePx + diagramStyle.legendLineLength

    private val cakeOval = RectF()
    private val legendTextBounds: Rect = Rect()

    fun renderReport(canvas: Canvas, report: ReportDimension, width: Int, height: Int) {
        // divide the drawing area in half,
        // take into account the cake diameter and calculate the bounding box accordingly.
        cakeOval.left = (width - diagramStyle.cakeDiameter) / 2f
        cakeOval.top = (height - diagramStyle.cakeDiameter) / 2f
        cakeOval.right = cakeOval.left + diagramStyle.cakeDiameter
        cakeOval.bottom = cakeOval.top + diagramStyle.cakeDiameter

        var currentAngle = DIAGRAM_STARTING_ANGLE
        // Example: a first segment of 25 percent starts at 270 and sweeps 90, so the next one
        // starts at (270 + 90) % 360 = 0.
        report.segments.forEach { segment ->
            val angleSweep = segment.percent * ANGLE_STEP_PER_PERCENT
            renderSegment(segment, canvas, currentAngle, angleSweep)
            renderSegmentLegend(segment, canvas, currentAngle, angleSweep)
            // next angle start on current start + sweep
            currentAngle = (currentAngle + angleSweep) % FULL_ANGLE_DEGREES
        }
    }

    private fun renderSegment(segment: ReportSegment, canvas: Canvas, currentAngle: Float, angleSweep: Float) {
        // The colour string is parsed on every draw; Color.parseColor throws
        // IllegalArgumentException if the text is not a recognised colour.
        fillPaint.color = Color.parseColor(segment.color.hexColor)
        canvas.drawArc(cakeOval, currentAngle, angleSweep, USE_ARC_CENTRE, fillPaint)
    }

    private fun renderSegmentLegend(segment: ReportSegment, canvas: Canvas, currentAngle: Float, angleSweep: Float) {
        // line from the circle border to the text, choose the centre start and end angle and calculate point
        val diagramCenterX = cakeOval.centerX()
        val diagramCenterY = cakeOval.centerY()

        // Middle of the wedge, e.g. a start of 270 with a sweep of 90 gives 315; values above 360
        // are possible and cos and sin handle them unchanged.
        val legendLineAngleInDeg: Float = currentAngle + angleSweep / 2
        val legendLineAngleInRad: Float = legendLineAngleInDeg * DEGREES_TO_RADIANS

        drawSegmentLegendLine(legendLineAngleInRad, diagramCenterX, diagramCenterY, canvas)
        drawSegmentLegendText(segment, legendLineAngleInRad, diagramCenterX, diagramCenterY, canvas)
    }

    /**
     * Draw line from the circle border to the text starting at some distance of the border and ending there in some distance
     */
    private fun drawSegmentLegendLine(legendLineAngleInRad: Float, diagramCenterX: Float, diagramCenterY: Float, canvas: Canvas) {
        // Each point is the centre plus a distance times (cos, sin); with y growing downward this
        // follows the same clockwise angles as drawArc.
        canvas.drawLine(
                (diagramCenterX + legendLineStartDistancePx * cos(legendLineAngleInRad)),
                (diagramCenterY + legendLineStartDistancePx * sin(legendLineAngleInRad)),
                (diagramCenterX + legendLineEndDistancePx * cos(legendLineAngleInRad)),
                (diagramCenterY + legendLineEndDistancePx * sin(legendLineAngleInRad)),
                legendLinePaint)
    }

    private fun drawSegmentLegendText(segment: ReportSegment, legendLineAngleInRad: Float, diagramCenterX: Float, diagramCenterY: Float, canvas: Canvas) {
        val text = segment.count.toString()
        // Bounds are measured only to get the text height for vertical centring.
        legendTextPaint.getTextBounds(text, 0, text.length, legendTextBounds)
        // The paint's CENTER alignment centres the text horizontally; adding half the text height
        // moves the baseline down so the text's middle sits on the point legendTextDistance from
        // the centre.
        canvas.drawText(text,
                diagramCenterX + diagramStyle.legendTextDistance * cos(legendLineAngleInRad),
                diagramCenterY + diagramStyle.legendTextDistance * sin(legendLineAngleInRad) + legendTextBounds.height() / 2f,
                legendTextPaint)
    }
}
