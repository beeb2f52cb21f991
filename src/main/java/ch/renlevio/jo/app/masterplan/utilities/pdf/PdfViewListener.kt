/*
 * Receives PDF view events for document load, zoom, scrolling and scroll-state changes.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

interface PdfViewListener {
    fun onDocumentLoaded()
    fun onDocumentZoomed()

    fun onPdfScrollStateChanged(scrolling: Boolean)
    fun onPdfScrolled()
}
