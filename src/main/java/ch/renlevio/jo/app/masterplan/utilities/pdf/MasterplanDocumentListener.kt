package ch.renlevio.jo.app.masterplan.utilities.pdf

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener

/**
 * Document listener that forwards the document loaded and zoomed events to the given callbacks.
 */
class MasterplanDocumentListener(private val onDocumentLoaded: () -> Unit, private val onDocumentZoomed: () -> Unit): DocumentListener {

    override fun onDocumentLoaded(document: PdfDocument) {
        // The default DocumentListener behaviour runs before the callback.
        super.onDocumentLoaded(document)
        onDocumentLoaded.invoke()
    }

    /**
     * The page index and scale factor are dropped before the callback is invoked.
     */
    override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {
        super.onDocumentZoomed(document, pageIndex, scaleFactor)
        onDocumentZoomed.invoke()
    }
}
