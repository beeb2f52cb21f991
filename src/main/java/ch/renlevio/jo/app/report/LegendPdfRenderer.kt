/*
 * Draws a report legend onto a PDF page: a title, then one row per legend item with a colored dot
 * and a label, all inside a rounded background box. Layout runs top to bottom, with each drawing
 * helper taking a vertical offset and returning the offset below what it drew, so the caller
 * chains them. The content is laid out once to find where the box ends, then the box is painted
 * and the content is drawn again on top. All sizes and colors come from resources, read once when
 * the renderer is built.
 */
package ch.renlevio.jo.app.report

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfDocument

import androidx.core.content.res.ResourcesCompat

import ch.renlevio.jo.R

class LegendPdfRenderer(private val resources: Resources) {

    private val legendBackgroundPaint = Paint().apply {
        color = ResourcesCompat.getColor(resources, R.color.report_legend_background_color, null)
        style = Paint.Style.FILL
    }

    private val legendItemTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = resources.getInteger(R.integer.pdf_report_legend_text_size).toFloat()
        textAlign = Paint.Align.LEFT
    }

    /**
     * Read from the left-margin resource but used as the inset on both the left and the right of
     * the page.
     */
    private val pageMarginHorizontal =
        resources.getInteger(R.integer.pdf_page_margin_left).toFloat()
    private val legendPadding = resources.getInteger(R.integer.pdf_legend_padding).toFloat()
    private val legendCornerRadius =
        resources.getInteger(R.integer.pdf_legend_corner_radius).toFloat()
    private val legendItemVerticalPadding =
        resources.getInteger(R.integer.pdf_legend_item_vertical_padding).toFloat()
    private val legendItemLeftPadding =
        resources.getInteger(R.integer.pdf_legend_item_left_padding).toFloat()
    private val legendPointRadius =
        resources.getInteger(R.integer.pdf_legend_point_radius).toFloat()
    private val pageMarginTop = resources.getInteger(R.integer.pdf_page_margin_top).toFloat()

    private val legendItemBulletPointPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
    }

    private val legendSeparatorPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = ResourcesCompat.getColor(resources, R.color.report_divider_color, null)
        strokeWidth = 1f
    }

    private val headerTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = resources.getInteger(R.integer.pdf_report_header_text_size).toFloat()
        textAlign = Paint.Align.LEFT
    }

    /**
     * The box height depends on the content, so the first content pass only supplies the bottom
     * edge; the box is then painted over that pass, and the second pass puts the text and dots
     * above the box.
     */
    fun renderLegend(page: PdfDocument.Page, legend: ReportLegend) {
        val canvas = page.canvas

        val legendBottom = drawLegendContent(canvas, legend)

        canvas.drawRoundRect(
            RectF(
                pageMarginHorizontal,
                pageMarginTop,
                canvas.width - pageMarginHorizontal,
                legendBottom + legendPadding
            ),
            legendCornerRadius,
            legendCornerRadius,
            legendBackgroundPaint
        )

        drawLegendContent(canvas, legend)
    }

    private fun drawLegendContent(canvas: Canvas, legend: ReportLegend): Float {
        val titleBottom = drawLegendTitle(pageMarginTop + legendPadding, canvas)
        return drawLegendItems(legend, titleBottom, canvas)
    }

    /**
     * Returns the offset below the last item, including one trailing vertical padding. With no
     * items, it returns offsetTopStart unchanged.
     */
    private fun drawLegendItems(
        legend: ReportLegend,
        offsetTopStart: Float,
        canvas: Canvas
    ): Float {
        var offsetTop = offsetTopStart
        var lastColor: ReportColor? = null
        for (item in legend.items) {
            // Start a new group when the color changes
            if (lastColor != null && lastColor != item.color) {
                offsetTop = drawLegendSeparator(canvas, offsetTop)
            }
            lastColor = item.color
            val itemBottom = drawLegendItem(canvas, item, offsetTop)
            offsetTop = itemBottom + legendItemVerticalPadding
        }
        return offsetTop
    }

    /**
     * The title's top edge sits at offsetTop, because the baseline is pushed down by the measured
     * text height.
     */
    private fun drawLegendTitle(offsetTop: Float, canvas: Canvas): Float {
        val legendTitle = resources.getString(R.string.report_legend)
        val titleBoundsRect = Rect()
        headerTextPaint.getTextBounds(
            legendTitle,
            0,
            legendTitle.length,
            titleBoundsRect
        )
        val baseline = offsetTop + titleBoundsRect.height()
        canvas.drawText(
            legendTitle,
            pageMarginHorizontal + legendPadding,
            baseline,
            headerTextPaint
        )
        return baseline + legendPadding
    }

    /**
     * A null name falls back to the localized empty-item label, so the measured bounds are never
     * taken from a null string.
     */
    private fun drawLegendItem(canvas: Canvas, item: LegendItem, offsetTop: Float): Float {
        val offsetLeft = pageMarginHorizontal + legendPadding

        val itemLabel = item.name ?: resources.getString(R.string.report_legend_item_empty)
        val boundsRect = Rect()
        legendItemTextPaint.getTextBounds(itemLabel, 0, itemLabel.length, boundsRect)

        drawColoredBulletPoint(offsetLeft, offsetTop, boundsRect, canvas, item)
        drawItemLabel(offsetLeft, offsetTop, boundsRect, canvas, itemLabel)
        return offsetTop + boundsRect.height()
    }


    private fun drawColoredBulletPoint(
        offsetLeft: Float,
        offsetTop: Float,
        bounds: Rect,
        canvas: Canvas,
        item: LegendItem
    ) {
        val bulletPointCenterX = offsetLeft + legendPointRadius
        // bounds.height() / 2 is integer division, so a height of 15 puts the center 7 units below
        // offsetTop.
        val bulletPointCenterY = offsetTop + bounds.height() / 2
        // Color.parseColor throws IllegalArgumentException if hexColor cannot be parsed.
        legendItemBulletPointPaint.color = Color.parseColor(item.color.hexColor)
        canvas.drawCircle(
            bulletPointCenterX,
            bulletPointCenterY,
            legendPointRadius,
            legendItemBulletPointPaint
        )
    }

    private fun drawItemLabel(
        offsetLeft: Float,
        offsetTop: Float,
        boundsRect: Rect,
        canvas: Canvas,
        itemLabel: String
    ) {
        // Starts the text one radius right of the dot's center, plus the extra left padding.
        val textStartX = offsetLeft + (legendPointRadius + legendItemLeftPadding)
        val textBaseline = offsetTop + boundsRect.height()
        canvas.drawText(itemLabel, textStartX, textBaseline, legendItemTextPaint)
    }

    private fun drawLegendSeparator(canvas: Canvas, top: Float): Float {
        val startX = pageMarginHorizontal + legendPadding
        // Subtracting startX from the width leaves the same inset on the right as on the left.
        val endX = canvas.width - startX
        canvas.drawLine(startX, top, endX, top, legendSeparatorPaint)
        return top + legendItemVerticalPadding
    }
}
