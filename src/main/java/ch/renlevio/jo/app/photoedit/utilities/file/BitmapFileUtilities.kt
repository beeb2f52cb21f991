package ch.renlevio.jo.app.photoedit.utilities.file

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File
import java.io.IOException

interface BitmapFileUtilities {
    fun profileImageExists(): Boolean

    @Throws(IOException::class)
    fun loadProfileImage(): Drawable?

    /**
     * Loads the bitmap of the given image file, turned upright as its EXIF orientation says.
     */
    @Throws(IOException::class)
    fun loadBitmap(path: String): Bitmap

    @Throws(IOException::class)
    fun saveBitmap(file: File, bitmap: Bitmap)

    @Throws(IOException::class)
    fun saveBitmapAsPng(file: File, bitmap: Bitmap)
}
