/*
 * Contract for storing, locating, listing and deleting PDFs keyed by a file uid, and for removing
 * the older PDF location.
 */
package ch.renlevio.jo.device.common

import java.io.IOException
import java.io.InputStream

interface PdfHandler {

    @Throws(IOException::class)
    fun savePdf(source: InputStream, fileUid: String): Unit

    fun isPdfAvailableOnDevice(fileUid: String): Boolean

    fun getPdfFilePath(fileUid: String): String

    fun deletedPdf(fileUid: String)

    fun getAllPdfFileNames(): List<String>

    /**
     * Deletes the [legacy pdf directory][FilePathProvider.legacyPdfDirectoryPath] if it exists.
     */
    fun deleteMasterplanPdfsFromLegacyLocation()
}
