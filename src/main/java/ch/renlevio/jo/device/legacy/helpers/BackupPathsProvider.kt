/*
 * Resolves the folders and files that backups read and write; media lookups depend on user name,
 * host and the processed default host.
 */
package ch.renlevio.jo.device.legacy.helpers

import java.io.File
import java.io.IOException

interface BackupPathsProvider {
    fun getApplicationFilesDirectory(): File

    fun getBackupDirectory(): File

    fun getAllMediaFilesForBackup(
        username: String,
        host: String,
        defaultHost: String
    ): List<File>

    @Throws(IOException::class)
    fun getDestinationDirectoryForRestore(
        username: String,
        host: String,
        defaultHost: String
    ): File
}
