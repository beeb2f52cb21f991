/*
 * Draws a horizontal stacked-bar chart on an Android Canvas from a DefinitionReport. Each
 * dimension becomes one row of segments laid end to end, each as wide as its percent of the bar
 * and with its count printed underneath. renderReportDimensionRange first stores the diagram
 * rectangle in diagramAreaRect; the grid, axes and bars all measure from it, so that step must
 * come first. computeRequiredFullHeight and countDimensionsToFit size the view with the same row
 * height and x-axis label measurement, and they overwrite the shared text-bounds Rect fields as
 * they go.
 */
package ch.renlevio.jo.app.report.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

import ch.renlevio.jo.app.report.DefinitionReport
import ch.renlevio.jo.app.report.ReportColor
import ch.renlevio.jo.app.report.ReportDimension
import ch.renlevio.jo.app.report.ReportSegment

import kotlin.math.roundToInt

import timber.log.Timber

class BarDiagramCanvasRenderer(
    private val diagramStyle: BarDiagramStyle
) {
    companion object {
        /**
         * Segment percents are on a 0–100 scale, so dividing by this gives the fraction of the bar
         * width.
         */
        const val PERCENT_DIVIDER = 100f
        /**
         * Step times line count is 100, so the labels 0, 20 … 100 line up with the percent scale.
         */
        const val VERTICAL_GRID_LINE_STEP = 20
        const val VERTICAL_GRID_LINE_COUNT = 5

        const val Y_AXIS_LABEL_ROTATE = -90f

    }

    /**
     * Set on each render and read later by the axis label drawing.
     */
    private var xAxisLabel: String? = null
    private var yAxisLabel: String? = null

    private val fillPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 1f
    }

    private val valueLegendTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = diagramStyle.valueLegendTextSize.toFloat()
        textAlign = Paint.Align.CENTER
    }

    private val barLabelTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = diagramStyle.labelTextSize.toFloat()
        textAlign = Paint.Align.LEFT
    }

    private val axisLabelTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = diagramStyle.axisLabelTextSize.toFloat()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    private val axisPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        color = diagramStyle.axisColor
        strokeWidth = diagramStyle.axisLineThickness.toFloat()
    }

    private val gridPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        color = diagramStyle.gridLineColor
        strokeWidth = diagramStyle.gridLineThickness.toFloat()
    }

    private val legendTextBounds = Rect()

    private val xAxisLabelTextBounds = Rect()
    private val yAxisLabelTextBounds = Rect()

    /**
     * Replaced on every render; every draw method positions itself relative to it.
     */
    private var diagramAreaRect = RectF()

    fun renderReport(canvas: Canvas, report: DefinitionReport, drawingAreaBoundaries: RectF) {
        renderReportDimensionRange(canvas, report, report.dimensions.indices, drawingAreaBoundaries)
    }

    fun renderReportDimensionRange(canvas: Canvas, report: DefinitionReport, dimensionRange: IntRange, drawingAreaBoundaries: RectF) {
        xAxisLabel = "${report.name} %"
        yAxisLabel = report.secondaryAxisName

        // Only the upper end is checked: with 3 dimensions, a range of 0..3 throws because index 3
        // is not below size 3.
        if (report.dimensions.size <= dimensionRange.last) {
            throw IllegalArgumentException("Dimension range exceeded available dimensions ${report.dimensions.size}")
        }

        // Must run before any drawing, since the draw methods read diagramAreaRect.
        diagramAreaRect = computeDiagramAreaRect(report, dimensionRange, drawingAreaBoundaries)

        drawGrid(canvas, dimensionRange.getRangeLength())
        drawAxes(canvas)
        drawDimensions(canvas, report.dimensions.slice(dimensionRange))
    }

    /**
     * A null report counts as one row. Example: row height 40 and axis 2 with 3 dimensions give
     * 122; label distance 10 and text height 14 then give 146.
     */
    fun computeRequiredFullHeight(report: DefinitionReport?): Int {
        val diagramAreaHeight = computeDiagramAreaHeight(report?.dimensions?.indices ?: IntRange(0, 0))
        // Besides measuring, this leaves the name's bounds in xAxisLabelTextBounds, which
        // drawXAxisLabel reads.
        computeXAxisLabelTextBounds(xAxisLabelTextBounds, report?.name.orEmpty())
        val labelPaddingAndHeight = diagramStyle.xAxisLabelDistance + xAxisLabelTextBounds.height()
        return diagramAreaHeight + labelPaddingAndHeight.roundToInt()
    }

    /**
     * Floors the number of whole rows that fit below the label allowance. Example: height 300 with
     * label distance 10, text 14 and axis 2 gives (300 − 22) / 40 = 6.95, so 6.
     */
    fun countDimensionsToFit(report: DefinitionReport?, drawingAreaBoundaries: RectF): Int {
        computeXAxisLabelTextBounds(xAxisLabelTextBounds, report?.name.orEmpty())
        val labelPaddingAndHeight =
            diagramStyle.xAxisLabelDistance + xAxisLabelTextBounds.height() - diagramStyle.axisLineThickness
        return ((drawingAreaBoundaries.height() - labelPaddingAndHeight) / computeOneBarAreaSize()).toInt()
    }

    /**
     * The bottom comes from the row count, not from drawingAreaBoundaries, so many rows can extend
     * below the given area.
     */
    private fun computeDiagramAreaRect(report: DefinitionReport, dimensionRange: IntRange, drawingAreaBoundaries: RectF): RectF {
        val rect = RectF()

        val labelBounds = Rect()
        // The local bounds only feed the log line. The call also refreshes xAxisLabelTextBounds,
        // which the x-axis label uses.
        computeXAxisLabelTextBounds(labelBounds, report.name)
        Timber.d(labelBounds.toString())

        val diagramAreaHeight = computeDiagramAreaHeight(dimensionRange)
        rect.top = drawingAreaBoundaries.top
        rect.left = drawingAreaBoundaries.left + diagramStyle.diagramAreaHorizontalPadding
        rect.right = drawingAreaBoundaries.right - diagramStyle.diagramAreaHorizontalPadding
        rect.bottom = rect.top + diagramAreaHeight
        return rect
    }

    private fun computeDiagramAreaHeight(dimensionRange: IntRange) =
        (dimensionRange.getRangeLength() * computeOneBarAreaSize() + diagramStyle.axisLineThickness).roundToInt()

    /**
     * The grid lines and the bars repeat this same sum, which keeps every bar inside its grid row.
     */
    private fun computeOneBarAreaSize() =
        diagramStyle.barThickness + diagramStyle.barBottomMargin + diagramStyle.barTopMargin + diagramStyle.gridLineThickness

    private fun computeXAxisLabelTextBounds(target: Rect, label: String?) {
        // The text is always measured into xAxisLabelTextBounds and then copied, so even a local
        // target updates the shared field.
        axisLabelTextPaint.getTextBounds(label.orEmpty(), 0, label?.length ?: 0, xAxisLabelTextBounds)
        target.set(xAxisLabelTextBounds)
    }

    private fun drawGrid(canvas: Canvas, barCount: Int) {
        drawVerticalGridLines(canvas)
        drawVerticalGridValues(canvas)
        drawHorizontalGridLines(barCount, canvas)
    }

    private fun drawVerticalGridLines(canvas: Canvas) {
        val top = diagramAreaRect.top
        // The lines run past the x axis by the overshoot amount.
        val bottom = diagramAreaRect.bottom + diagramStyle.gridOvershootBottom
        val step = diagramAreaRect.width() / VERTICAL_GRID_LINE_COUNT
        // The first line is one step right of the left edge, where the y axis already sits.
        repeat(VERTICAL_GRID_LINE_COUNT) {
            val offset = (it + 1) * step
            val x = offset + diagramAreaRect.left
            canvas.drawLine(x, top, x, bottom, gridPaint)
        }
    }

    private fun drawVerticalGridValues(canvas: Canvas) {
        val step = diagramAreaRect.width() / VERTICAL_GRID_LINE_COUNT
        // The height of "20" serves as one line height for every value label, so all of them share
        // a baseline whatever their digits.
        valueLegendTextPaint.getTextBounds("20", 0, 2, legendTextBounds)
        val valueStampY = diagramAreaRect.bottom + legendTextBounds.height() + diagramStyle.xAxisValueDistance
        // Draws six labels, from 0 at the left edge to 100 at the right edge, centered under the
        // grid lines.
        repeat(VERTICAL_GRID_LINE_COUNT + 1) {
            val gridValue = it * VERTICAL_GRID_LINE_STEP
            canvas.drawText(gridValue.toString(), it * step + diagramAreaRect.left, valueStampY, valueLegendTextPaint)
        }
    }

    private fun drawHorizontalGridLines(barCount: Int, canvas: Canvas) {
        val left = diagramAreaRect.left - diagramStyle.gridOvershootLeft
        val right = diagramAreaRect.right
        val gridLineStep = diagramStyle.barThickness + diagramStyle.barTopMargin + diagramStyle.barBottomMargin +
            diagramStyle.gridLineThickness
        // Draws one line at the top of each row, e.g. y = 10, 50, 90 for top 10 and row height 40.
        // The x axis closes the bottom.
        repeat(barCount) {
            val y = it * gridLineStep + diagramAreaRect.top
            canvas.drawLine(left, y, right, y, gridPaint)
        }
    }

    private fun drawAxes(canvas: Canvas) {
        drawXAxis(canvas)
        drawYAxis(canvas)
    }

    private fun drawXAxis(canvas: Canvas) {
        canvas.drawLine(
            diagramAreaRect.left, diagramAreaRect.bottom,
            diagramAreaRect.right, diagramAreaRect.bottom,
            axisPaint
        )
        drawXAxisLabel(canvas)
    }

    private fun drawXAxisLabel(canvas: Canvas) {
        val xAxisLabelX = diagramAreaRect.left + diagramAreaRect.width() / 2
        // The baseline sits the label's text height below the label distance, so the text hangs
        // beneath the axis.
        val xAxisLabelY = diagramAreaRect.bottom + diagramStyle.xAxisLabelDistance + xAxisLabelTextBounds.height()
        xAxisLabel?.let {
            canvas.drawText(it, xAxisLabelX, xAxisLabelY, axisLabelTextPaint)
        }
    }

    private fun drawYAxis(canvas: Canvas) {
        canvas.drawLine(
            diagramAreaRect.left, diagramAreaRect.top,
            diagramAreaRect.left, diagramAreaRect.bottom,
            axisPaint
        )
        drawYAxisLabel(canvas)
    }

    private fun drawYAxisLabel(canvas: Canvas) {
        axisLabelTextPaint.getTextBounds(yAxisLabel.orEmpty(), 0, yAxisLabel?.length ?: 0, yAxisLabelTextBounds)

        val yAxisLabelX = diagramAreaRect.left - diagramStyle.yAxisLabelDistance
        val yAxisLabelY = diagramAreaRect.top + diagramAreaRect.height() / 2

        // The canvas is rotated −90° around the anchor so the centered text reads bottom to top.
        // Save and restore keep later drawing unrotated.
        canvas.save()
        canvas.rotate(Y_AXIS_LABEL_ROTATE, yAxisLabelX, yAxisLabelY)
        canvas.drawText(yAxisLabel.orEmpty(), yAxisLabelX, yAxisLabelY, axisLabelTextPaint)
        canvas.restore()
    }

    private fun drawDimensions(canvas: Canvas, dimensions: List<ReportDimension>) {
        val dimensionBoundDelta = diagramStyle.barThickness + diagramStyle.barTopMargin + diagramStyle.barBottomMargin +
            diagramStyle.gridLineThickness
        dimensions.forEachIndexed { i, barDimension ->
            drawDimension(canvas, barDimension, i * dimensionBoundDelta)
        }
    }

    private fun drawDimension(canvas: Canvas, dimension: ReportDimension, offsetTop: Float) {
        // The row offset plus the top margin leaves room above the bar for its name.
        val barTop = diagramAreaRect.top + offsetTop + diagramStyle.barTopMargin
        val barBottom = barTop + diagramStyle.barThickness
        // The name's baseline sits barLabelBottomPadding above the bar, inside its top margin.
        drawBarLegend(dimension, barTop, canvas)

        // The axis thickness is excluded so a full 100% ends at the right edge. Example: width 500
        // and axis 2 give 498, so segments of 25% and 75% measure 124.5 and 373.5 and end at left
        // + 500.
        val fullBarValueWidth = diagramAreaRect.width() - diagramStyle.axisLineThickness
        var nextSegmentX = diagramAreaRect.left + diagramStyle.axisLineThickness
        dimension.segments.forEach { segment ->
            val barBounds = fullBarValueWidth * segment.percent / PERCENT_DIVIDER
            val barEnd = nextSegmentX + barBounds
            drawBarSegment(segment.color, canvas, nextSegmentX, barTop, barEnd, barBottom)
            // The count is centered under its segment, one text height plus segmentValueDistance
            // below the bar.
            drawBarSegmentLegend(segment, barBottom, nextSegmentX, barBounds, canvas)
            nextSegmentX = barEnd
        }
    }

    private fun drawBarLegend(dimension: ReportDimension, barTop: Float, canvas: Canvas) {
        canvas.drawText(
            dimension.name.toString(),
            diagramAreaRect.left + diagramStyle.gridLineThickness + diagramStyle.barLabelLeftPadding,
            barTop - diagramStyle.barLabelBottomPadding,
            barLabelTextPaint
        )
    }

    private fun drawBarSegment(color: ReportColor, canvas: Canvas, barLeft: Float, barTop: Float, barRight: Float, barBottom: Float) {
        // The color is parsed per segment. Color.parseColor throws IllegalArgumentException for a
        // string it cannot read.
        fillPaint.color = Color.parseColor(color.hexColor)
        canvas.drawRect(barLeft, barTop, barRight, barBottom, fillPaint)
    }

    private fun drawBarSegmentLegend(segment: ReportSegment, barBottom: Float, segmentBarLeft: Float, segmentWidth: Float, canvas: Canvas) {
        val valueLegend = segment.count.toString()
        valueLegendTextPaint.getTextBounds(valueLegend, 0, valueLegend.length, legendTextBounds)
        canvas.drawText(
            valueLegend,
            segmentBarLeft + segmentWidth / 2,
            barBottom + legendTextBounds.height() + diagramStyle.segmentValueDistance,
            valueLegendTextPaint
        )
    }

    /**
     * An inclusive count, e.g. 2..4 gives 3.
     */
    private fun IntRange.getRangeLength() = last - first + 1

}
