// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: the scroll state of a PdfFragment.
package com.pspdfkit.listeners.scrolling;

public enum ScrollState { IDLE, DRAGGED }
