/*
 * Contract for loading an image path as a Bitmap into a photo edit view, reporting success or
 * failure, and cancelling the load.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import android.graphics.Bitmap
import ch.renlevio.jo.app.photoedit.PhotoEditView

interface PhotoEditImageLoader {
    fun load(path: String, intoView: PhotoEditView, onImageLoaded: (Bitmap) -> Unit, onError: () -> Unit)
    fun cancel()
}
