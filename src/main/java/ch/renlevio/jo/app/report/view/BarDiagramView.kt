/*
 * Custom view that reads every bar diagram dimension and color from resources into a
 * BarDiagramStyle, hands it to a BarDiagramCanvasRenderer, and lets that renderer size and draw
 * whichever DefinitionReport was last passed to showReport. The view keeps one RectF drawing area
 * that two layout callbacks share: onSizeChanged fills its top, left and right from the padding
 * and width, while onMeasure sets its bottom from the height the renderer needs for the current
 * report. onDraw then passes that area to the renderer and draws nothing until a report is set.
 */
package ch.renlevio.jo.app.report.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.report.DefinitionReport

class BarDiagramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val reportCanvasRenderer: BarDiagramCanvasRenderer
    private val diagramStyle: BarDiagramStyle
    /**
     * Reused on every draw; its edges are written by onSizeChanged and onMeasure rather than
     * computed in onDraw.
     */
    private val drawingArea = RectF()

    init {
        // The first six arguments are positional and must keep the BarDiagramStyle constructor
        // order (axis line, grid line, horizontal padding, value text, label text, axis label
        // text); the rest are named.
        diagramStyle = BarDiagramStyle(
                resources.getDimension(R.dimen.bar_axis_line_thickness),
                resources.getDimension(R.dimen.bar_grid_line_thickness),
                resources.getDimension(R.dimen.bar_diagram_area_horizontal_padding),
                resources.getDimension(R.dimen.bar_diagram_value_text_size),
                resources.getDimension(R.dimen.bar_diagram_bar_label_text_size),
                resources.getDimension(R.dimen.bar_diagram_axis_label_text_size),
                axisColor = ResourcesCompat.getColor(context.resources, R.color.bar_diagram_axis_color, context.theme),
                gridLineColor = ResourcesCompat.getColor(context.resources, R.color.bar_diagram_grid_color, context.theme),
                barThickness = resources.getDimension(R.dimen.bar_diagram_bar_thickness),
                barTopMargin = resources.getDimension(R.dimen.bar_diagram_bar_margin_top),
                barBottomMargin = resources.getDimension(R.dimen.bar_diagram_bar_margin_bottom),
                gridOvershootLeft = resources.getDimension(R.dimen.bar_diagram_grid_overshoot_horizontal),
                gridOvershootBottom = resources.getDimension(R.dimen.bar_diagram_grid_overshoot_vertical),
                barLabelBottomPadding = resources.getDimension(R.dimen.bar_diagram_bar_label_bottom_padding),
                barLabelLeftPadding = resources.getDimension(R.dimen.bar_diagram_bar_label_left_padding),
                segmentValueDistance = resources.getDimension(R.dimen.bar_diagram_segment_value_distance),
                xAxisValueDistance = resources.getDimension(R.dimen.bar_diagram_x_axis_value_text_distance),
                xAxisLabelDistance = resources.getDimension(R.dimen.bar_diagram_x_axis_label_distance),
                yAxisLabelDistance = resources.getDimension(R.dimen.bar_diagram_y_axis_label_distance)
        )
        reportCanvasRenderer = BarDiagramCanvasRenderer(diagramStyle)
    }

    private var report: DefinitionReport? = null

    /**
     * Invalidate alone would redraw at the old height; requestLayout is also needed because
     * onMeasure derives the view height from the report.
     */
    fun showReport(report: DefinitionReport) {
        this.report = report
        invalidate()
        requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawingArea.top = paddingTop.toFloat()
        drawingArea.left = paddingLeft.toFloat()
        drawingArea.right = (w - paddingRight).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The report is still nullable here, so this is also called before showReport has supplied
        // one.
        val requiredFullHeight = reportCanvasRenderer.computeRequiredFullHeight(report)
        val requiredFullHeightInDpWithPadding = paddingTop + paddingBottom + requiredFullHeight
        drawingArea.bottom = (drawingArea.top + requiredFullHeightInDpWithPadding).toFloat()
        // getDefaultSize returns the parent's size for EXACTLY and AT_MOST specs and the wanted
        // size only for UNSPECIFIED, so the computed height wins only when the parent leaves the
        // height open.
        setMeasuredDimension(
                View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                View.getDefaultSize(requiredFullHeightInDpWithPadding, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Copied into a local so the null check can smart-cast the mutable property.
        val reportToShow = report
        if (reportToShow != null) {
            reportCanvasRenderer.renderReport(canvas, reportToShow, drawingArea)
        }
    }

}
