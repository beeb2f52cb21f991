/*
 * Renders a report and its legend into an A4 PDF file in the app's external cache directory.
 * generatePdfReport picks the cake or bar path by report type. The cake path draws the header and
 * one cake diagram on the first page and the legend on a second page. The bar path fits as many
 * dimensions as possible under the header, spills the rest over further pages, and puts the legend
 * last. Styles, paints and offsets are read once from resources at construction and reused for
 * every report, and savePdfDocument writes and closes each document.
 */
package ch.renlevio.jo.app.report

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument

import androidx.core.content.res.ResourcesCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.report.view.BarDiagramCanvasRenderer
import ch.renlevio.jo.app.report.view.BarDiagramStyle
import ch.renlevio.jo.app.report.view.CakeDiagramCanvasRenderer
import ch.renlevio.jo.app.report.view.CakeDiagramStyle
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter

import java.io.File
import java.io.FileOutputStream

import kotlin.math.min

import timber.log.Timber

class ReportPdfGeneratorImpl(
    private val context: Context,
    private val errorReporter: ErrorReporter
) : ReportPdfGenerator {
    /**
     * PdfDocument page sizes are in PostScript points (1/72 inch), so 595 by 842 is A4 portrait.
     */
    companion object {
        const val FILE_NAME = "report.pdf"

        // A4 format
        const val PAGE_WIDTH_A4 = 595
        const val PAGE_HEIGHT_A4 = 842
    }

    /**
     * The sizes are read with getInteger, so they are raw numbers with no density scaling applied.
     */
    private val cakeDiagramStyle = CakeDiagramStyle(
        legendLineStrokeWidth = context.resources.getInteger(R.integer.cake_diagram_pdf_legend_line_width)
            .toFloat(),
        legendTextSize = context.resources.getInteger(R.integer.cake_diagram_pdf_legend_text_size)
            .toFloat(),
        cakeDiameter = context.resources.getInteger(R.integer.cake_diagram_pdf_size),
        legendLineLength = context.resources.getInteger(R.integer.cake_diagram_pdf_legend_line_length),
        legendLinePadding = context.resources.getInteger(R.integer.cake_diagram_pdf_legend_line_padding),
        legendTextDistance = context.resources.getInteger(R.integer.cake_diagram_pdf_legend_text_distance)
    )
    /**
     * Colors are resolved against the context's theme, and all other values are plain integers
     * converted to floats.
     */
    private val barDiagramStyle = BarDiagramStyle(
        axisLineThickness = context.resources.getInteger(R.integer.pdf_bar_axis_line_thickness).toFloat(),
        gridLineThickness = context.resources.getInteger(R.integer.pdf_bar_grid_line_thickness).toFloat(),
        diagramAreaHorizontalPadding = context.resources.getInteger(R.integer.pdf_bar_diagram_area_horizontal_padding).toFloat(),
        valueLegendTextSize = context.resources.getInteger(R.integer.pdf_bar_diagram_value_text_size).toFloat(),
        labelTextSize = context.resources.getInteger(R.integer.pdf_bar_diagram_bar_label_text_size).toFloat(),
        axisLabelTextSize = context.resources.getInteger(R.integer.pdf_bar_diagram_axis_label_text_size)
            .toFloat(),
        axisColor = ResourcesCompat.getColor(
            context.resources,
            R.color.bar_diagram_axis_color,
            context.theme
        ),
        gridLineColor = ResourcesCompat.getColor(
            context.resources,
            R.color.bar_diagram_grid_color,
            context.theme
        ),
        barThickness = context.resources.getInteger(R.integer.pdf_bar_diagram_bar_thickness).toFloat(),
        barTopMargin = context.resources.getInteger(R.integer.pdf_bar_diagram_bar_margin_top).toFloat(),
        barBottomMargin = context.resources.getInteger(R.integer.pdf_bar_diagram_bar_margin_bottom)
            .toFloat(),
        gridOvershootLeft = context.resources.getInteger(R.integer.pdf_bar_diagram_grid_overshoot_horizontal)
            .toFloat(),
        gridOvershootBottom = context.resources.getInteger(R.integer.pdf_bar_diagram_grid_overshoot_vertical)
            .toFloat(),
        barLabelBottomPadding = context.resources.getInteger(R.integer.pdf_bar_diagram_bar_label_bottom_padding)
            .toFloat(),
        barLabelLeftPadding = context.resources.getInteger(R.integer.pdf_bar_diagram_bar_label_left_padding)
            .toFloat(),
        segmentValueDistance = context.resources.getInteger(R.integer.pdf_bar_diagram_segment_value_distance)
            .toFloat(),
        xAxisValueDistance = context.resources.getInteger(R.integer.pdf_bar_diagram_x_axis_value_text_distance)
            .toFloat(),
        xAxisLabelDistance = context.resources.getInteger(R.integer.pdf_bar_diagram_x_axis_label_distance)
            .toFloat(),
        yAxisLabelDistance = context.resources.getInteger(R.integer.pdf_bar_diagram_y_axis_label_distance)
            .toFloat(),
    )
    /**
     * With left alignment, headerOffsetLeft is the left edge of the text; drawText treats the y
     * value as the baseline.
     */
    private val headerTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = context.resources.getInteger(R.integer.pdf_report_header_text_size).toFloat()
        textAlign = Paint.Align.LEFT
    }
    private val subHeaderTextPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.BLACK
        textSize = context.resources.getInteger(R.integer.pdf_report_sub_header_text_size).toFloat()
        textAlign = Paint.Align.LEFT
    }
    /**
     * Used as the left inset of the header text and as both horizontal insets of the bar diagram
     * area.
     */
    private val headerOffsetLeft =
        context.resources.getInteger(R.integer.pdf_header_margin_left).toFloat()
    /**
     * Baseline of the title text, and also reused as the bottom margin of the bar diagram area on
     * every page.
     */
    private val headerOffsetTop =
        context.resources.getInteger(R.integer.pdf_header_offset_top).toFloat()
    private val subHeaderOffsetTop =
        context.resources.getInteger(R.integer.pdf_sub_header_offset_top).toFloat()
    /**
     * Top of the bar diagram area on the first page, which has to sit below both header lines.
     */
    private val barDiagramFirstPageOffsetTop =
        context.resources.getInteger(R.integer.pdf_bar_diagram_first_page_offset_top).toFloat()
    /**
     * Top of the bar diagram area on continuation pages, which carry no header.
     */
    private val pageMarginTop =
        context.resources.getInteger(R.integer.pdf_page_margin_top).toFloat()
    private val legendPdfRenderer = LegendPdfRenderer(context.resources)

    /**
     * Any type other than Cake takes the bar path.
     */
    override fun generatePdfReport(report: DefinitionReport, legend: ReportLegend) =
        if (report.type == ReportType.Cake)
            generateCakeReport(report, legend)
        else generateBarReport(report, legend)

    /**
     * Only the first dimension of the report is drawn, and the output is always two pages: the
     * diagram page, then the legend page.
     */
    private fun generateCakeReport(
        report: DefinitionReport,
        legend: ReportLegend
    ): GeneratedReportLocation? {
        // Any earlier report.pdf is deleted here, so every call writes to the same path and
        // replaces the previous report.
        val file = getOutputFile()

        val pdfDocument = PdfDocument()

        val pageInfo = getPageInfo(0)
        val page = pdfDocument.startPage(pageInfo)
        renderReportHeaderIntoPage(page, report)
        renderCakeDiagramIntoPage(page, report)
        pdfDocument.finishPage(page)

        val legendPageInfo = getPageInfo(1)
        val legendPage = pdfDocument.startPage(legendPageInfo)
        legendPdfRenderer.renderLegend(legendPage, legend)
        pdfDocument.finishPage(legendPage)

        // write the document content
        return savePdfDocument(file, pdfDocument)?.let(::GeneratedReportLocation)
    }

    /**
     * The first page is started here but finished inside renderBarDiagramOnFirstPage, so it must
     * not be finished again in this method.
     */
    private fun generateBarReport(
        report: DefinitionReport,
        legend: ReportLegend
    ): GeneratedReportLocation? {
        val file = getOutputFile()
        val pdfDocument = PdfDocument()
        val firstPageInfo = getPageInfo(0)
        val firstPage = pdfDocument.startPage(firstPageInfo)
        renderReportHeaderIntoPage(firstPage, report)
        val numberOfDiagramPages =
            renderBarDiagramIntoDocument(report, firstPage, pdfDocument)
        // The legend page number is one past the count of continuation pages; with two
        // continuation pages it gets number 3.
        val legendPageInfo = getPageInfo(numberOfDiagramPages + 1)
        val legendPage = pdfDocument.startPage(legendPageInfo)
        legendPdfRenderer.renderLegend(legendPage, legend)
        pdfDocument.finishPage(legendPage)

        // write the document content
        return savePdfDocument(file, pdfDocument)?.let(::GeneratedReportLocation)
    }

    /**
     * Returns only the number of continuation pages. The first page is already finished when this
     * returns.
     */
    private fun renderBarDiagramIntoDocument(
        report: DefinitionReport,
        firstPage: PdfDocument.Page,
        pdfDocument: PdfDocument
    ): Int {
        val renderer = BarDiagramCanvasRenderer(barDiagramStyle)
        val numberOfDimensionsOnFirstPage = renderBarDiagramOnFirstPage(
            firstPage,
            renderer,
            report,
            pdfDocument
        )
        return renderBarDiagramOnRemainingPages(
            numberOfDimensionsOnFirstPage = numberOfDimensionsOnFirstPage,
            report = report,
            renderer = renderer,
            pdfDocument = pdfDocument
        )
    }

    /**
     * The drawing area is inset by headerOffsetLeft on both sides and runs from
     * barDiagramFirstPageOffsetTop down to the page height minus headerOffsetTop. The return value
     * is the raw fit count, which may exceed the number of dimensions.
     */
    private fun renderBarDiagramOnFirstPage(
        firstPage: PdfDocument.Page,
        renderer: BarDiagramCanvasRenderer,
        report: DefinitionReport,
        pdfDocument: PdfDocument
    ): Int {
        val leftMargin = headerOffsetLeft
        val topMargin = barDiagramFirstPageOffsetTop
        val usedAreaRect = RectF(
            leftMargin,
            topMargin,
            firstPage.canvas.width - headerOffsetLeft,
            firstPage.canvas.height - headerOffsetTop
        )
        val numberOfDimensionsOnFirstPage =
            renderer.countDimensionsToFit(report, usedAreaRect)
        // The range is clamped to the dimensions actually present. For example, if 5 fit but only
        // 3 exist, the range is 0 until 3, and the returned 5 makes the continuation loop skip
        // entirely.
        val dimensionRangeOnFirstPage =
            0 until min(numberOfDimensionsOnFirstPage, report.dimensions.size)
        renderer.renderReportDimensionRange(
            canvas = firstPage.canvas,
            report = report,
            dimensionRange = dimensionRangeOnFirstPage,
            drawingAreaBoundaries = usedAreaRect
        )
        // Finishing here is required before the caller can start any further page on the same
        // document.
        pdfDocument.finishPage(firstPage)
        return numberOfDimensionsOnFirstPage
    }

    /**
     * The area uses the A4 constants rather than a canvas size, because it is computed before any
     * continuation page exists. These constants match the page sizes given to getPageInfo and
     * startPage.
     */
    private fun renderBarDiagramOnRemainingPages(
        numberOfDimensionsOnFirstPage: Int,
        report: DefinitionReport,
        renderer: BarDiagramCanvasRenderer,
        pdfDocument: PdfDocument
    ): Int {
        val leftMargin = headerOffsetLeft
        val topMargin = pageMarginTop
        val usedAreaRect = RectF(
            leftMargin,
            topMargin,
            PAGE_WIDTH_A4 - headerOffsetLeft,
            PAGE_HEIGHT_A4 - headerOffsetTop
        )
        // Each continuation page gets the same area, so this count is computed once and reused for
        // every page.
        val numberOfDimensionsPerPage =
            renderer.countDimensionsToFit(report, usedAreaRect)
        // Worked case: with 12 dimensions, 4 on the first page and 3 per page, the loop draws 4
        // until 7, 7 until 10 and 10 until 12, and returns 3.
        var dimensionStartIndex = numberOfDimensionsOnFirstPage
        var pageIndex = 0
        while (dimensionStartIndex < report.dimensions.size) {
            // The last page is clamped to the dimension count, so it may hold fewer dimensions
            // than fit.
            val dimensionEndIndex = min(
                dimensionStartIndex + numberOfDimensionsPerPage,
                report.dimensions.size
            )
            val dimensionRange = dimensionStartIndex until dimensionEndIndex
            val page = startPage(pageIndex, pdfDocument)
            renderer.renderReportDimensionRange(page.canvas, report, dimensionRange, usedAreaRect)
            pdfDocument.finishPage(page)

            pageIndex++
            dimensionStartIndex = dimensionEndIndex
        }
        return pageIndex
    }

    /**
     * The first line is always the fixed report title. The second is the report name for cake
     * reports, or the name and secondary axis name formatted through report_x_by_y for bar
     * reports.
     */
    private fun renderReportHeaderIntoPage(page: PdfDocument.Page, report: DefinitionReport) {
        val canvas = page.canvas

        val typeName = context.getString(R.string.menu_report)
        val reportName = when (report.type) {
            ReportType.Cake -> report.name.toString()
            ReportType.Bar -> context.getString(
                R.string.report_x_by_y,
                report.name,
                report.secondaryAxisName
            )
        }
        canvas.drawText(typeName, headerOffsetLeft, headerOffsetTop, headerTextPaint)
        canvas.drawText(reportName, headerOffsetLeft, subHeaderOffsetTop, subHeaderTextPaint)
    }

    /**
     * The file lives under the external cache directory, and a leftover file of the same name is
     * removed before the new document is written.
     */
    private fun getOutputFile(): File {
        return File(getExternalDirPath(), FILE_NAME).let { file ->
            if (file.exists()) {
                file.delete()
            }
            file
        }
    }

    /**
     * The stream is closed by use, and the document is closed only after a successful write. Any
     * exception is passed to errorReporter and turned into null, which the callers pass on as a
     * null location.
     */
    private fun savePdfDocument(
        file: File,
        pdfDocument: PdfDocument
    ) =
        try {
            Timber.d("writing to ${file.absolutePath}")
            FileOutputStream(file).use { fos ->
                pdfDocument.writeTo(fos)
            }
            pdfDocument.close()
            file.absolutePath
        } catch (e: Exception) {
            errorReporter.reportError(e, "Unable to write pdf")
            null
        }

    /**
     * The report must have at least one dimension, because first() throws on an empty list. The
     * diagram is laid out over the full canvas size.
     */
    private fun renderCakeDiagramIntoPage(
        page: PdfDocument.Page,
        report: DefinitionReport
    ) {
        val canvas = page.canvas
        val renderer = CakeDiagramCanvasRenderer(cakeDiagramStyle)
        renderer.renderReport(
            canvas = canvas,
            report = report.dimensions.first(),
            width = canvas.width,
            height = canvas.height
        )
    }

    /**
     * Every page is A4, and the given number is passed straight through as the page number.
     */
    private fun getPageInfo(page: Int) =
        PdfDocument.PageInfo.Builder(PAGE_WIDTH_A4, PAGE_HEIGHT_A4, page).create()

    private fun getExternalDirPath(): File? {
        return context.externalCacheDir
    }

    /**
     * Builds the same A4 page info as getPageInfo and starts that page in one step.
     */
    @Suppress("SameParameterValue")
    private fun startPage(pageNumber: Int, pdfDocument: PdfDocument) =
        pdfDocument.startPage(
            PdfDocument.PageInfo.Builder(
                PAGE_WIDTH_A4,
                PAGE_HEIGHT_A4,
                pageNumber
            ).create()
        )
}
