/*
 * Maps backup paths onto Android storage. The app files directory is captured once at
 * construction. The backup folder and media locations are fetched from IOStorage on every call,
 * with a new IOStorage built for each user, host and default-host combination requested.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.content.Context

import ch.renlevio.jo.data.storages.IOStorage

import java.io.File
import java.io.IOException

class BackupPathsProviderImpl(private val applicationContext: Context): BackupPathsProvider {
    /**
     * filesDir is read once, and later calls return this same File.
     */
    private val applicationFilesDirectory: File = applicationContext.filesDir

    override fun getApplicationFilesDirectory(): File = applicationFilesDirectory

    override fun getAllMediaFilesForBackup(
        username: String,
        host: String,
        defaultHost: String
    ): List<File> {
        return getIOStorageHelper(username, host, defaultHost).allMediaFilesForBackup
    }

    @Throws(IOException::class)
    override fun getDestinationDirectoryForRestore(username: String, host: String, defaultHost: String): File {
        return getIOStorageHelper(username, host, defaultHost).destinationDirectoryForRestore
    }

    override fun getBackupDirectory(): File {
        return IOStorage.getExternalPublicBackupFolder(applicationContext)
    }

    private fun getIOStorageHelper(username: String, host: String, defaultHost: String): IOStorage {
        return IOStorage.create(
            applicationContext,
            username,
            host,
            defaultHost
        )
    }
}
