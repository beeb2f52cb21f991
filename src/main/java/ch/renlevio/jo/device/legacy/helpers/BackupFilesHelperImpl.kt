/*
 * Copies a database file and attachment files between app-private storage and the backup directory
 * given by BackupPathsProvider. Database paths are built straight from dbName. Attachment
 * locations come from the user id and host parsed out of dbName, plus the default host from
 * HostsRepository with its punctuation removed. All byte copying goes through
 * copyBytesFromInToOut, which closes both streams when it finishes.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.net.Uri

import ch.renlevio.jo.device.legacy.host.HostsRepository

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import timber.log.Timber

class BackupFilesHelperImpl(
    private val hostsRepository: HostsRepository,
    private val pathsProvider: BackupPathsProvider
) : BackupFilesHelper {

    companion object {
        /**
         * Bytes read per pass in copyBytesFromInToOut. A 5000-byte file takes four full reads and
         * one read of 904 bytes, then a read returning -1.
         */
        const val COPY_BUFFER_SIZE = 1024
    }

    @Throws(IOException::class)
    override fun backupDatabaseFile(dbName: String): String {
        ensureDirectoryExists(pathsProvider.getBackupDirectory())
        val backupFile = getDatabaseBackupFile(dbName)
        copyBytesFromInToOut(getOriginalDatabaseFileInputStream(dbName), FileOutputStream(backupFile))
        // Grants read permission to every user, not only the owner, because ownerOnly is false.
        ensureOutputFileIsReadable(backupFile)
        return Uri.fromFile(backupFile).toString()
    }

    @Throws(IOException::class)
    override fun restoreDatabaseFile(dbName: String) {
        ensureDirectoryExists(pathsProvider.getBackupDirectory())
        copyBytesFromInToOut(getDatabaseBackupFileInputStream(dbName), getOriginalDatabaseFileOutputStream(dbName))
    }

    override fun backupAttachmentFiles(dbName: String) {
        // Attachments use a folder for each database. For example, dbName "u42-examplehost" uses
        // media-u42-examplehost inside the backup directory.
        val destinationDirectory = File(pathsProvider.getBackupDirectory(), "media-$dbName")
        ensureDirectoryExists(destinationDirectory)
        val (userId, host) = extractUserAndHostFromDbName(dbName)
        val processedDefaultHost: String = getProcessedDefaultHost()

        val backupFiles = pathsProvider.getAllMediaFilesForBackup(userId, host, processedDefaultHost)
        // Files are copied flat by name into the destination, overwriting files with the same
        // name. The first copy that fails stops the rest.
        copyFiles(backupFiles, destinationDirectory)
    }

    @Throws(IOException::class)
    override fun restoreAttachmentFiles(dbName: String) {
        val sourceDirectory = File(pathsProvider.getBackupDirectory(), "media-$dbName")
        ensureDirectoryExists(sourceDirectory)
        val (userId, host) = extractUserAndHostFromDbName(dbName)
        val processedDefaultHost: String = getProcessedDefaultHost()

        // listFiles returns null when the folder can't be listed; that becomes an empty list, so
        // nothing is restored.
        val filesToRestore = sourceDirectory.listFiles()?.toList() ?: emptyList()
        val destinationDirectory = pathsProvider.getDestinationDirectoryForRestore(userId, host, processedDefaultHost)
        copyFiles(filesToRestore, destinationDirectory)
    }

    private fun ensureDirectoryExists(directory: File) {
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                throw IOException("Can't create backup directory $directory")
            }
        }
    }

    private fun getProcessedDefaultHost(): String {
        return hostsRepository.getDefaultHost().url
            .replace("([^a-zA-Z0-9])".toRegex(), "")
    }

    private fun getOriginalDatabaseFileInputStream(dbName: String) = FileInputStream(getOriginalDatabaseFile(dbName))

    private fun getDatabaseBackupFileInputStream(dbName: String) = FileInputStream(getDatabaseBackupFile(dbName))

    private fun getDatabaseBackupFile(dbName: String) = File(pathsProvider.getBackupDirectory(), "$dbName.cblite")

    private fun getOriginalDatabaseFileOutputStream(dbName: String) = FileOutputStream(getOriginalDatabaseFile(dbName))

    private fun getOriginalDatabaseFile(dbName: String) = File(pathsProvider.getApplicationFilesDirectory(), "$dbName.cblite2/db.sqlite3")

    private fun ensureOutputFileIsReadable(backupFile: File) {
        backupFile.setReadable(true, false)
    }

    private fun extractUserAndHostFromDbName(dbName: String): Pair<String, String> {
        // Splits on hyphens and keeps the first two parts, so "u42-examplehost-x" gives ("u42",
        // "examplehost"). A name without a hyphen throws IndexOutOfBoundsException.
        val userHostParts = dbName.split("-")
        val userId = userHostParts[0]
        val host = userHostParts[1]
        return Pair(userId, host)
    }

    private fun copyFiles(
        backupFiles: List<File>, targetStorageDir: File
    ) = backupFiles.forEach {
        copyFile(targetStorageDir, it)
    }

    private fun copyFile(destDir: File, file: File) {
        var out: OutputStream? = null
        var input: InputStream? = null
        try {
            out = FileOutputStream(File(destDir, file.name))
            input = FileInputStream(file)
            copyBytesFromInToOut(input, out)
        } catch (e: IOException) {
            if (out != null) {
                try {
                    out.close()
                } catch (e2: IOException) {
                    Timber.e(e2, "Unhandled IOException when doing copyFile.")
                }
            }
            if (input != null) {
                try {
                    input.close()
                } catch (e2: IOException) {
                    Timber.e(e2, "Unhandled IOException when doing copyFile.")
                }
            }
            throw e
        }
    }

    @Throws(IOException::class)
    private fun copyBytesFromInToOut(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(COPY_BUFFER_SIZE)
        var bytesRead: Int
        // read returns -1 at end of stream and never returns 0 with a non-empty buffer, so the
        // loop ends only when the data runs out.
        do {
            bytesRead = inputStream.read(buffer)
            if (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
            }
        } while (bytesRead > 0)
        // Both streams are closed here, so callers must not reuse them. An exception inside the
        // loop skips these closes, which is why copyFile closes the streams itself on failure.
        inputStream.close()
        outputStream.close()
    }
}
