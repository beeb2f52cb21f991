/*
 * A custom view that draws a cake diagram for one ReportDimension. It reads its measures from
 * dimension resources into a CakeDiagramStyle once, at construction. showReport stores the report,
 * and onDraw hands it to the renderer with the view's current width and height.
 */
package ch.renlevio.jo.app.report.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import ch.renlevio.jo.R
import ch.renlevio.jo.app.report.ReportDimension

class CakeDiagramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var reportDimension: ReportDimension? = null

    /**
     * getDimension keeps fractional pixels for the stroke width and text size, while
     * getDimensionPixelSize rounds the lengths to whole pixels.
     */
    private val cakeDiagramStyle = CakeDiagramStyle(
        legendLineStrokeWidth = context.resources.getDimension(R.dimen.cake_diagram_legend_line_width),
        legendTextSize = context.resources.getDimension(R.dimen.cake_diagram_legend_text_size),
        cakeDiameter = context.resources.getDimensionPixelSize(R.dimen.cake_diagram_size),
        legendLineLength = context.resources.getDimensionPixelSize(R.dimen.cake_diagram_legend_line_length),
        legendLinePadding = context.resources.getDimensionPixelSize(R.dimen.cake_diagram_legend_line_padding),
        legendTextDistance = context.resources.getDimensionPixelSize(R.dimen.cake_diagram_legend_text_distance)
    )

    private val cakeDiagramCanvasRenderer = CakeDiagramCanvasRenderer(cakeDiagramStyle)

    fun showReport(reportDimension: ReportDimension) {
        this.reportDimension = reportDimension

        // invalidate schedules a new onDraw for the stored report, and requestLayout also asks for
        // a new measure and layout pass.
        invalidate()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        // Until showReport has been called, nothing is drawn.
        reportDimension?.let {
            cakeDiagramCanvasRenderer.renderReport(canvas, it, width, height)
        }
    }

}
