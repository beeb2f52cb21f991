/*
 * Builds content Uris for files through androidx FileProvider under the
 * ch.renlevio.jo.fileprovider authority, using the application as the Context.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.net.Uri

import androidx.core.content.FileProvider

import ch.renlevio.jo.JournalApplication

import java.io.File

class FileContentUriProviderImpl(private val application: JournalApplication) : FileContentUriProvider {

    override fun getTemporaryFileUri(file: File): Uri =
        FileProvider.getUriForFile(application, "ch.renlevio.jo.fileprovider", file)
}
