/*
 * Forwards the zoom callback unchanged to the wrapped PdfViewListener's onDocumentZoomed.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

class DocumentZoomedListenerImpl(private val pdfViewListener: PdfViewListener) : DocumentZoomedListener {
    override fun onDocumentZoomed() {
        pdfViewListener.onDocumentZoomed()
    }
}
