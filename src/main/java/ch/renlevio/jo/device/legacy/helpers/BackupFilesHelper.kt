package ch.renlevio.jo.device.legacy.helpers

import java.io.IOException

/**
 * Backs up and restores one database and its media by database name. The name is split on "-" into
 * user and host.
 */
interface BackupFilesHelper {
    /**
     * Copies the internal database file's content to a .cblite file in the public folder.
     * Returns the URI of the backup file.
     */
    @Throws(IOException::class)
    fun backupDatabaseFile(dbName: String): String

    /**
     * Copies the content of the .cblite file in the public folder to the internal database file.
     */
    @Throws(IOException::class)
    fun restoreDatabaseFile(dbName: String)

    /**
     * Copies all files from the attachments directory of CBL to the public backup media folder
     */
    fun backupAttachmentFiles(dbName: String)

    /**
     * Copies all files from the public backup media folder to the attachments directory used by
     * CBL. The entries files will not be restored by this method.
     */
    @Throws(IOException::class)
    fun restoreAttachmentFiles(dbName: String)
}
