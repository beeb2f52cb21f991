package ch.renlevio.jo.app.legal

/**
 * The [PdfDocumentDisplayHelper] provides a method to display a PDF document chosen by the user in its
 * separated view component for legal documents.
 */
interface PdfDocumentDisplayHelper {

    /**
     * Displays the PDF document chosen by the user in the user interface.
     */
    fun displayPdf()
}
