package ch.renlevio.jo.app.photoedit.utilities.file

import android.graphics.Bitmap
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.device.common.AspectRatio

interface BitmapEditor {
    /**
     * Rotates the bitmap and crops it to the area of the last cut, or to the middle of the bitmap in the target
     * aspect ratio when there was no cut.
     */
    @Throws(ImageProcessingException::class)
    fun cropAndRotateBitmap(bitmap: Bitmap, operations: List<PhotoEditOperation>, targetAspectRatio: AspectRatio): Bitmap

    @Throws(ImageProcessingException::class)
    fun cropAndRotateBitmapForProfile(bitmap: Bitmap, operations: List<PhotoEditOperation>): Bitmap
}
