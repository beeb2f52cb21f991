package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.graphics.RectF
import ch.renlevio.jo.app.masterplan.PdfPinPosition
import ch.renlevio.jo.app.masterplan.ViewPinPosition

/**
 * Provider for geometrical information extracted from the pdf (transform between coordinate systems, view bounds, ...)
 */
interface PdfInformationProvider {
    /**
     * Separate position types keep view pixels and PDF page coordinates from being mixed up.
     */
    fun viewToPdfCoordinates(viewPinPosition: ViewPinPosition): PdfPinPosition
    fun pdfToViewCoordinates(pdfPinPosition: PdfPinPosition): ViewPinPosition
    fun getViewBoundsInPdfCoordinates(): RectF
    /**
     * Returns width and height packed into a PdfPinPosition, not a point.
     */
    fun getPdfSize(): PdfPinPosition
}
