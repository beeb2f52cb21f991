/*
 * Resolves directories under the app's external files directory and creates them on every access.
 * Masterplans and plans are kept per user and host in a hidden folder, while the legacy PDF folder
 * is shared. Each getter throws IllegalStateException when external storage is unavailable.
 */
package ch.renlevio.jo.device.common

import android.content.Context
import ch.renlevio.jo.device.common.session.UserSessionInformation
import java.io.File

class FilePathProviderImpl(
    private val context: Context,
    private val userSessionInformation: UserSessionInformation
) : FilePathProvider {

    override val masterplansDirectoryPath: String
        get() = getDirectoryPathInUserAccount("masterplans")

    override val plansDirectoryPath: String
        get() = getDirectoryPathInUserAccount("plans")

    private fun getDirectoryPathInUserAccount(directoryName: String): String {
        val userFilesDir = context.getExternalFilesDir(null)
            ?: throw IllegalStateException("External Storage is not available.")

        val directoryNameForUserAndHost = getDirectoryNameForUserAndHost()

        return File(userFilesDir, ".renlevio/$directoryNameForUserAndHost/$directoryName").apply {
            // mkdirs runs on every read and its result is ignored, so a directory that already
            // exists is fine.
            mkdirs()
        }.absolutePath
    }

    override val legacyPdfDirectoryPath: String
        get() {
            val userFilesDir = context.getExternalFilesDir(null)
                ?: throw IllegalStateException("External Storage is not available.")

            val directory = File(userFilesDir.absolutePath + "/.pdfs")
            directory.mkdirs()

            return directory.absolutePath
        }

    private fun getDirectoryNameForUserAndHost(): String {
        val username = userSessionInformation.username ?: ""
        val url = userSessionInformation.host?.url ?: ""

        // The username is followed by the host URL reduced to letters and digits. For example,
        // user "u1" and host "ab-c.d:80" give "u1abcd80". A missing username or host adds nothing.
        return username + sanitizeHostUrl(url)
    }

    private fun sanitizeHostUrl(hostUrl: String) =
        hostUrl.replace("([^a-zA-Z0-9])".toRegex(), "")
}
