package ch.renlevio.jo.app.masterplan.utilities.pdf

/**
 * Listener for when a PDF document has been fully loaded
 */
interface DocumentLoadedListener {
    /**
     * Takes no arguments, so the listener gets no reference to the document.
     */
    fun onDocumentLoaded()
}
