/*
 * Stores PDFs in the masterplans directory, named by the file uid plus ".pdf". Before acting, each
 * save, delete and availability check resolves the candidate path canonically and requires it to
 * lie strictly inside that directory, so uids containing ".." or separators cannot reach other
 * locations. The directory path is fetched from the FilePathProvider on every call.
 */
package ch.renlevio.jo.device.common

import ch.renlevio.jo.device.legacy.helpers.FileHelper
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream

class PdfHandlerImpl(
    private val filePathProvider: FilePathProvider
) : PdfHandler {

    @Throws(IOException::class)
    override fun savePdf(source: InputStream, fileUid: String) {
        val file = File(generateFileName(fileUid))
        if (!isInsideMasterplansDirectory(file)) {
            // The check runs before copying; for example, uid "../x" resolves to the parent
            // directory and throws.
            throw IOException("Pdf file name resolves outside of the masterplans directory: $fileUid")
        }
        FileHelper.copyFile(source, file)
    }

    override fun deletedPdf(fileUid: String) {
        val fileName = generateFileName(fileUid)
        val file = File(fileName)

        // Paths outside the directory and missing files are ignored without an error.
        if (isInsideMasterplansDirectory(file) && file.exists()) {
            file.delete()
        }
    }

    override fun deleteMasterplanPdfsFromLegacyLocation() {
        val legacyFileLocation = File(filePathProvider.legacyPdfDirectoryPath)

        if (legacyFileLocation.exists()) {
            Timber.d("Deleting legacy pdf directory $legacyFileLocation")
            legacyFileLocation.deleteRecursively()
        }
    }

    override fun isPdfAvailableOnDevice(fileUid: String): Boolean {
        val file = File(generateFileName(fileUid))
        return isInsideMasterplansDirectory(file) && file.exists()
    }

    override fun getPdfFilePath(fileUid: String): String {
        // The path is returned without checking containment or existence.
        return generateFileName(fileUid)
    }

    override fun getAllPdfFileNames(): List<String> {
        val masterplansDirectory = File(filePathProvider.masterplansDirectoryPath)

        return if (masterplansDirectory.exists()) {
            // list() can return null on an I/O error, which also yields an empty list.
            masterplansDirectory.list()?.toList()?.filter { it.endsWith(PDF_EXTENSION) } ?: emptyList()
        } else {
            emptyList()
        }
    }

    private fun generateFileName(fileUid: String) =
        "${filePathProvider.masterplansDirectoryPath}/${fileUid}${PDF_EXTENSION}"

    private fun isInsideMasterplansDirectory(file: File): Boolean {
        val directoryPath = File(filePathProvider.masterplansDirectoryPath).canonicalPath
        // The trailing separator stops a sibling such as "masterplans2" from matching the prefix.
        return file.canonicalPath.startsWith(directoryPath + File.separator)
    }

    companion object {
        private const val PDF_EXTENSION = ".pdf"
    }
}
