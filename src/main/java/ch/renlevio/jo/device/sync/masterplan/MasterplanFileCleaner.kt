/*
 * Deletes masterplan PDFs on the device whose file uid is not referenced by any stored masterplan,
 * then has the PdfHandler remove PDFs from its legacy location.
 */
package ch.renlevio.jo.device.sync.masterplan

import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.PdfHandler

import timber.log.Timber

internal class MasterplanFileCleaner(private val masterplanStorage: MasterplanStorage, private val pdfHandler: PdfHandler) {

    companion object {
        private const val PDF_EXTENSION = ".pdf"
    }

    fun cleanOldVersions() {
        deleteOldMasterplans()
        pdfHandler.deleteMasterplanPdfsFromLegacyLocation()
    }

    private fun deleteOldMasterplans() {
        val masterplansOnDevice = getFileUidsOnDevice()
        val masterplansInDatabase = getFileUidsInDatabase()
        // The comparison is by exact file uid, so a file named abc.pdf is kept only if some stored
        // masterplan has the file uid abc.
        val deletedMasterplans = masterplansOnDevice.filterNot {
            masterplansInDatabase.contains(it)
        }
        deletedMasterplans.forEach { fileUidToBeDeleted ->
            Timber.d("Deleting masterplan file (uid:$fileUidToBeDeleted) not present in database")
            pdfHandler.deletedPdf(fileUidToBeDeleted)
        }
    }

    private fun getFileUidsInDatabase() = masterplanStorage.getAll().map { it.masterplan.file.uid }

    private fun getFileUidsOnDevice() = pdfHandler.getAllPdfFileNames().map {
        // replace removes every occurrence of the extension, not only a trailing one.
        it.replace(PDF_EXTENSION, "")
    }
}
