/*
 * Passes the document-loaded callback straight to the wrapped PdfViewListener.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

class DocumentLoadedListenerImpl(private val pdfViewListener: PdfViewListener) : DocumentLoadedListener {
    override fun onDocumentLoaded() {
        pdfViewListener.onDocumentLoaded()
    }
}
