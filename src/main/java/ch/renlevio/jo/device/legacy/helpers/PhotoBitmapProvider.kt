/*
 * Supplies a displayable bitmap for a media item, or null when none can be made.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.graphics.Bitmap
import ch.renlevio.jo.data.models.MediaModel

interface PhotoBitmapProvider {
    fun provideBitmap(media: MediaModel): Bitmap?
}
