/*
 * Stores plan files in the plans directory as "uid-filename", refusing any name whose canonical
 * path leaves that directory.
 */
package ch.renlevio.jo.device.common

import ch.renlevio.jo.device.legacy.helpers.FileHelper
import java.io.File
import java.io.IOException
import java.io.InputStream

class PlanHandlerImpl(
    private val filePathProvider: FilePathProvider
) : PlanHandler {

    @Throws(IOException::class)
    override fun savePlan(source: InputStream, planUid: String, planFilename: String): String {
        val fileName = generateFilename(planUid, planFilename)
        val file = File(fileName)
        if (!isInsidePlansDirectory(file)) {
            // A filename such as "x/../../y" resolves above the plans directory and is rejected
            // before anything is written.
            throw IOException("Plan file name resolves outside of the plans directory: $planFilename")
        }
        FileHelper.copyFile(source, file)

        // The full path written is returned, so callers can keep or open it directly.
        return fileName
    }

    override fun isPlanAvailableOnDevice(planUid: String, planFilename: String): Boolean {
        val file = File(generateFilename(planUid, planFilename))
        return isInsidePlansDirectory(file) && file.exists()
    }

    private fun isInsidePlansDirectory(file: File): Boolean {
        val directoryPath = File(filePathProvider.plansDirectoryPath).canonicalPath
        // The separator suffix stops a sibling directory that shares the same name prefix from
        // passing.
        return file.canonicalPath.startsWith(directoryPath + File.separator)
    }

    private fun generateFilename(planUid: String, planFilename: String) =
        "${filePathProvider.plansDirectoryPath}/$planUid-$planFilename"
}
