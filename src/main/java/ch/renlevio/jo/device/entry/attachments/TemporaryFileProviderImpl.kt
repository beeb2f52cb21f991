/*
 * Creates uniquely named empty temporary files in the app's cache directory.
 */
package ch.renlevio.jo.device.entry.attachments

import android.content.Context
import java.io.File

class TemporaryFileProviderImpl(
    val applicationContext: Context
) : TemporaryFileProvider {

    override fun createTemporaryFile(): File {
        // createTempFile puts a generated part between the prefix and the suffix, as in
        // renlevio<digits>.tmp. It throws IOException if the file cannot be created.
        return File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX, applicationContext.cacheDir)
    }

    companion object {
        const val TEMP_FILE_PREFIX = "renlevio"
        const val TEMP_FILE_SUFFIX = ".tmp"
    }
}
