// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: the scroll callbacks of a PdfFragment.
package com.pspdfkit.listeners.scrolling;

import com.pspdfkit.ui.PdfFragment;

public interface DocumentScrollListener {
    void onDocumentScrolled(PdfFragment fragment, int currX, int currY, int maxX, int maxY, int extendX, int extendY);

    void onScrollStateChanged(PdfFragment fragment, ScrollState state);
}
