/*
 * Callback interface with one method, invoked when a document is zoomed.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

interface DocumentZoomedListener {
    fun onDocumentZoomed()
}
