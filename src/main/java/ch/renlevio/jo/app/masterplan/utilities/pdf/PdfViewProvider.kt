package ch.renlevio.jo.app.masterplan.utilities.pdf

import androidx.fragment.app.FragmentActivity

interface PdfViewProvider {

    /**
     * Refer to documentation of subclass for usage
     */
    fun displayPdf(activity: FragmentActivity, listener: PdfViewListener, filePath: String)

    /**
     * Indicates if a PDF has been loaded
     */
    val hasPdfLoaded: Boolean

    /**
     * Update the zoom state of the pdf view
     */
    fun updateZoom(zoomState: ZoomState)

    /**
     * Provides interface for updating the pins shown on the pdf view
     */
    val pdfPinRenderer: PdfPinRenderer

    /**
     * Provides geometric information of the pdf view
     */
    val pdfInformationProvider: PdfInformationProvider
}
