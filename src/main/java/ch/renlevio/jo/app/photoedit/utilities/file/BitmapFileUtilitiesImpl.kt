package ch.renlevio.jo.app.photoedit.utilities.file

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.exifinterface.media.ExifInterface
import ch.renlevio.jo.device.profile.ProfilePictureNameProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BitmapFileUtilitiesImpl(
    private val application: Application,
    private val profilePictureNameProvider: ProfilePictureNameProvider
) : BitmapFileUtilities {

    override fun profileImageExists(): Boolean = File(profilePictureNameProvider.profilePictureName).exists()

    @Throws(IOException::class)
    override fun loadProfileImage(): Drawable? {
        val file = File(profilePictureNameProvider.profilePictureName)
        if (!file.exists()) {
            return null
        }
        return BitmapDrawable(application.resources, loadBitmap(file.absolutePath))
    }

    @Throws(IOException::class)
    override fun loadBitmap(path: String): Bitmap {
        val bitmap = BitmapFactory.decodeFile(path) ?: throw IOException("Cannot decode image $path")
        val rotation = getExifRotationInDegrees(path)
        if (rotation == 0) {
            return bitmap
        }
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @Throws(IOException::class)
    override fun saveBitmap(file: File, bitmap: Bitmap) = compressInto(file, bitmap, Bitmap.CompressFormat.JPEG)

    @Throws(IOException::class)
    override fun saveBitmapAsPng(file: File, bitmap: Bitmap) = compressInto(file, bitmap, Bitmap.CompressFormat.PNG)

    @Throws(IOException::class)
    private fun compressInto(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat) {
        FileOutputStream(file).use { stream ->
            if (!bitmap.compress(format, QUALITY, stream)) {
                throw IOException("Cannot write image to ${file.absolutePath}")
            }
        }
    }

    private fun getExifRotationInDegrees(path: String): Int =
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

    private companion object {
        const val QUALITY = 90
    }
}
