// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: the document callbacks of a PdfFragment.
package com.pspdfkit.listeners;

import com.pspdfkit.document.PdfDocument;

public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {
    }

    default void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor) {
    }
}
