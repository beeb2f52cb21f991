/*
 * Decides whether a media file already lies under the app's primary external files directory, and
 * otherwise gives a cache-directory path and a copy step. isMediaOnSafePath resolves the media's
 * absolute path through MediaStorage and compares it as a string prefix. getSafePath names a cache
 * file after the media filename. copyMediaToSafePath passes both paths to the injected FileCopier.
 */
package ch.renlevio.jo.device.entry.attachments

import android.app.Application
import androidx.core.content.ContextCompat
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.MediaStorage
import java.io.File

class ShareableMediaPathProviderImpl(
    private val application: Application,
    private val mediaStorage: MediaStorage,
    private val fileCopier: FileCopier
) : ShareableMediaPathProvider {
    override fun isMediaOnSafePath(media: MediaModel): Boolean {
        val externalDirPath = externalDirPath
        val absoluteFilePath = mediaStorage.getAbsoluteFilePath(media)
        // A null external directory counts as not safe. The prefix test is plain text, so
        // "/x/files" also matches "/x/files2/a".
        return externalDirPath != null && absoluteFilePath.startsWith(externalDirPath)
    }

    override fun getSafePath(media: MediaModel): String {
        return File(application.cacheDir, media.filename).absolutePath
    }

    override fun copyMediaToSafePath(sourcePath: String?, destinationPath: String?) {
        if (sourcePath == null || destinationPath == null) {
            return
        }
        fileCopier.copyFile(File(sourcePath), File(destinationPath))
    }

    /**
     * Only the first, primary external files directory is used. A null entry there gives null
     * here.
     */
    private val externalDirPath: String?
        get() = ContextCompat.getExternalFilesDirs(application, null).first()?.absolutePath
}
