/*
 * Builds the bug report: it copies the database file and the log folder into a cache subfolder
 * named after the report, and zips that folder into the cache directory. It then writes the zip's
 * bytes to the content URI the user chose and deletes both temporary items. exportBugReport runs
 * these steps in a fixed order, each using the previous step's output, with blocking file I/O and
 * no exception handling in this class.
 */
package ch.renlevio.jo.app.bugreport

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import ch.renlevio.jo.device.legacy.helpers.BackupPathsProvider
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class BugReportFileHelper(
    private val pathsProvider: BackupPathsProvider,
    private val contentResolver: ContentResolver,
    private val context: Context
) {
    /**
     * Returns the URI it was given. If any step throws, the later steps, including cleanup, do not
     * run.
     */
    fun exportBugReport(dbName: String, bugReportName: String, targetContentUri: Uri): Uri {
        val temporaryDirectory = createTemporaryDirectory(bugReportName)
        copyDataToTemporaryDirectory(dbName, temporaryDirectory)
        val zipFile = archiveReport(bugReportName, temporaryDirectory)
        copyDataToContentUri(targetContentUri, zipFile)
        cleanTemporaryFiles(zipFile, temporaryDirectory)
        return targetContentUri
    }

    private fun archiveReport(bugReportName: String, temporaryDirectory: File): File {
        // The zip sits beside the temporary folder rather than inside it. For example, the name
        // "report" gives cache/report and cache/report.zip.
        val zipFile = File(context.cacheDir, "$bugReportName$ZIP_SUFFIX")
        zipAll(temporaryDirectory, zipFile)
        return zipFile
    }

    private fun copyDataToTemporaryDirectory(dbName: String, temporaryDirectory: File) {
        copyDatabaseToDirectory(dbName, temporaryDirectory)
        copyLogsToDirectory(temporaryDirectory)
    }

    private fun cleanTemporaryFiles(zipFile: File, temporaryDirectory: File) {
        zipFile.delete()
        temporaryDirectory.deleteRecursively()
    }

    private fun createTemporaryDirectory(bugReportName: String): File {
        // The result of mkdir is ignored, so an existing folder with the same name is reused as
        // is.
        return File(context.cacheDir, bugReportName).also { it.mkdir() }
    }

    private fun copyDatabaseToDirectory(dbName: String, temporaryDirectory: File) {
        val originalDatabaseFile = getOriginalDatabaseFile(dbName)
        // copyTo uses its default of no overwrite, so it throws FileAlreadyExistsException if the
        // target file already exists in the folder.
        originalDatabaseFile.copyTo(
            File(
                temporaryDirectory,
                originalDatabaseFile.name
            )
        )
    }

    private fun copyLogsToDirectory(temporaryDirectory: File) {
        // Because the target folder exists, the log folder's contents are copied straight into it,
        // not into a "log" subfolder. Like copyTo, this fails on existing files, since overwrite
        // defaults to false.
        getLogsDirectory().copyRecursively(temporaryDirectory)
    }

    private fun zipAll(sourceDirectory: File, zipFile: File) {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
            zipFilesRecursive(zipOut, sourceDirectory)
        }
    }

    private fun zipFilesRecursive(
        zipOut: ZipOutputStream,
        sourceFile: File,
        parentDirPath: String = ""
    ) {
        // listFiles returns null for a non-directory or on an I/O error, and in that case nothing
        // is added.
        sourceFile.listFiles()?.forEach { file ->
            when {
                file.isDirectory -> zipDirectory(file, zipOut)
                !file.name.contains(ZIP_SUFFIX) -> zipFile(file, parentDirPath, zipOut)
                else -> {
                    zipOut.closeEntry()
                    zipOut.close()
                }
            }
        }
    }

    private fun zipFile(
        file: File,
        parentDirPath: String,
        zipOut: ZipOutputStream
    ) {
        // Each file gets a fresh 2048-byte buffer, which is reused for every chunk of that file.
        val data = ByteArray(BUFFER_SIZE)
        BufferedInputStream(
            FileInputStream(file)
        ).use { origin ->
            writeFileToZip(parentDirPath, file, zipOut, origin, data)
        }
    }

    private fun writeFileToZip(
        parentDirPath: String,
        file: File,
        zipOut: ZipOutputStream,
        origin: BufferedInputStream,
        data: ByteArray
    ) {
        // With an empty parent this gives "/a.log". Inside the log folder's entry it gives
        // "log/a.log", since zipDirectory passes the directory's name.
        val path = "${parentDirPath}${File.separator}${file.name}"
        val zipEntry = createZipFileEntry(path, file)
        zipOut.putNextEntry(zipEntry)

        var current = 0
        // read returns -1 at end of stream. Only count bytes are written, because the last chunk
        // is usually shorter than the buffer.
        while (origin.read(data).also { count ->
                current = count
            } != -1) {
            zipOut.write(data, 0, current)
        }
    }

    private fun zipDirectory(
        file: File,
        zipOut: ZipOutputStream
    ) {
        val zipEntry = createZipDirectoryEntry(file)
        zipOut.putNextEntry(zipEntry)
        zipFilesRecursive(
            zipOut,
            file,
            file.name
        )
    }

    private fun createZipFileEntry(path: String, file: File): ZipEntry {
        return ZipEntry(path).also {
            it.time = file.lastModified()
            it.isDirectory
            it.size = file.length()
        }
    }

    private fun createZipDirectoryEntry(file: File): ZipEntry {
        // The trailing separator is what marks a zip entry name as a directory.
        return ZipEntry(file.name + File.separator).also {
            it.time = file.lastModified()
            it.isDirectory
            it.size = file.length()
        }
    }

    private fun copyDataToContentUri(targetContentUri: Uri, sourceFile: File) {
        // "w" opens the document for writing, and use closes the descriptor afterwards. readBytes
        // loads the whole zip into memory first.
        contentResolver.openFileDescriptor(targetContentUri, "w").use {
            ParcelFileDescriptor.AutoCloseOutputStream(it).write(sourceFile.readBytes())
        }
    }

    private fun getOriginalDatabaseFile(dbName: String): File =
        File(pathsProvider.getApplicationFilesDirectory(), "$dbName.cblite2/db.sqlite3")

    private fun getLogsDirectory(): File =
        File(pathsProvider.getApplicationFilesDirectory(), "log")

    companion object {
        const val BUFFER_SIZE = 2048
        const val ZIP_SUFFIX = ".zip"
    }
}
