/*
 * Supplies the location of a PDF document as a single path string.
 */
package ch.renlevio.jo.app.legal

interface PdfFileUriProvider {
    fun getPath(): String
}
