/*
 * Builds the profile picture from a temporary photo. It loads the photo as a bitmap and applies
 * the crop and rotation found in the given operations. It then writes the result to the path that
 * the name provider gives for the current user. Any exception from loading, editing or saving
 * propagates to the caller.
 */
package ch.renlevio.jo.device.profile

import android.graphics.Bitmap

import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities

import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException

class ProfileImageSaverImpl(
    private val bitmapEditor: BitmapEditor,
    private val profilePictureNameProvider: ProfilePictureNameProvider,
    private val bitmapFileUtilities: BitmapFileUtilities
) : ProfileImageSaver {

    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    override fun saveProfileImage(locationTemporaryProfilePhoto: String, operations: List<PhotoEditOperation>) {
        lateinit var bitmap: Bitmap

        bitmap =  bitmapFileUtilities.loadBitmap(locationTemporaryProfilePhoto)
        // The edited bitmap replaces the loaded one, so only the cropped and rotated version is
        // written.
        bitmap = bitmapEditor.cropAndRotateBitmapForProfile(bitmap, operations)

        val file = File(profilePictureNameProvider.profilePictureName)
        // If the file already exists, createNewFile returns false and leaves it in place; the
        // bitmap is then saved into that same file, so each save for one user targets one path.
        file.createNewFile()
        bitmapFileUtilities.saveBitmap(file, bitmap)
    }
}
