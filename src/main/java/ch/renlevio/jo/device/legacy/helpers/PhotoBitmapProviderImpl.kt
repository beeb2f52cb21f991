/*
 * Turns a media item into a bitmap. It resolves the file through the media storage, reads the
 * image orientation through a URI built from that file, and asks the bitmap helper for a sampled
 * bitmap limited to half the longest display side. A file that is absent or missing on disk yields
 * null.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import ch.renlevio.jo.JournalApplication
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.DisplayInformationProvider

class PhotoBitmapProviderImpl(
    private val bitmapHelper: BitmapHelper,
    private val mediaStorage: MediaStorage,
    private val displayInformationProvider: DisplayInformationProvider,
    application: JournalApplication) : PhotoBitmapProvider {

    /**
     * Recomputed on every read; a longest display side of 2400 px gives a limit of 1200.
     */
    private val maxImageSize: Int
        get() {
            return displayInformationProvider.getMaxDisplayLengthPx() / 2
        }

    private val contentResolver: ContentResolver = application.contentResolver

    override fun provideBitmap(media: MediaModel): Bitmap? {
        val photoFile = mediaStorage.getFile(media)
        return if (photoFile != null && photoFile.exists()) {
            val imageAbsoluteFile = Uri.fromFile(photoFile)
            // The orientation is read before decoding and passed to createSampledBitmap along with
            // the size limit.
            val orientation = bitmapHelper.getOrientation(contentResolver, imageAbsoluteFile)
            bitmapHelper.createSampledBitmap(photoFile, maxImageSize, orientation)

        } else {
            null
        }
    }
}
