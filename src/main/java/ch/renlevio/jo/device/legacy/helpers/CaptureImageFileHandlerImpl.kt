/*
 * Turns camera and gallery activity results into local image files. One shared temporaryFile holds
 * the single-image result: createNewTemporaryFile resets it, and other paths create it lazily
 * through ensureTemporaryFile, so single-image calls reuse whatever file is already held.
 * Multi-image results copy each image into its own new file instead. Images that fail to copy are
 * reported and skipped. Copy failures go to ErrorReporter rather than being thrown.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import ch.renlevio.jo.app.camera.ImageCaptureActivity
import ch.renlevio.jo.app.entry.attachments.ImageCaptureResult
import ch.renlevio.jo.app.entry.attachments.PhotosSource
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider

import java.io.File
import java.io.IOException

class CaptureImageFileHandlerImpl(
    private val application: Application,
    private val temporaryFileProvider: TemporaryFileProvider,
    private val errorReporter: ErrorReporter,
) : CaptureImageFileHandler {
    /**
     * Null until first needed; replaced when a camera result names its own destination file.
     */
    private var temporaryFile: File? = null

    override fun createNewTemporaryFile(): File {
        // Cleared first so that ensureTemporaryFile creates a fresh file instead of returning the
        // previous one.
        temporaryFile = null
        return ensureTemporaryFile()
    }

    override fun handleCaptureImageResult(intent: Intent?): File {
        // A gallery pick copies the URI's content into the held file. A camera result may name its
        // destination through the extra, and that file is adopted instead. If neither applies, the
        // held file is returned, possibly newly created and empty.
        if (!isActivityResultFromCamera(intent)) {
            intent?.data?.let { handleSelectedGalleryImage(it) }
        } else {
            (intent?.getSerializableExtra("ch.renlevio.jo.extras.EXTRA_DESTINATION") as? File)?.let {
                temporaryFile = it
            }
        }
        return ensureTemporaryFile()
    }

    override fun handlePickMultipleImagesResult(intent: Intent?): ImageCaptureResult {
        return ImageCaptureResult(
            handleMultiPhotosFromGallery(intent),
            PhotosSource.MediaLibrary
        )
    }

    override fun handleCaptureMultipleImagesResult(intent: Intent?): ImageCaptureResult {
        return ImageCaptureResult(
            handleMultiPhotosFromCamera(intent),
            PhotosSource.Camera
        )
    }

    private fun handleMultiPhotosFromGallery(
        data: Intent?
    ): List<File> {
        val clip = data?.clipData
        val uri = data?.data

        val temporaryFiles = mutableListOf<File>()

        //Multi selection
        if (clip != null) {
            // ClipData takes priority over the single data URI. Each image gets a new file, and
            // failed copies are left out of the list.
            for (i in 0 until clip.itemCount) {
                val item = clip.getItemAt(i)
                val imageUri = item.uri
                copyImageToTemporaryFile(imageUri)?.let { temporaryFiles.add(it) }
            }
        }

        //Single selection
        else if (uri != null) {
            // A single pick reuses the shared temporary file rather than creating a fresh one.
            handleSelectedGalleryImage(uri)
            temporaryFiles.add(ensureTemporaryFile())
        }
        return temporaryFiles
    }

    private fun handleMultiPhotosFromCamera(
        data: Intent?
    ): List<File> {
        val temporaryFiles = mutableListOf<File>()

        ImageCaptureActivity.getPhotoPaths(data).forEach { fileUrl: String ->
            val fileUri = Uri.fromFile(File(fileUrl))
            copyImageToTemporaryFile(fileUri)?.let { temporaryFiles.add(it) }
        }
        return temporaryFiles
    }

    private fun copyImageToTemporaryFile(imageUri: Uri) : File? {
        return try {
            val temporaryFile = createTemporaryFile()
            FileHelper.copyFile(application.contentResolver.openInputStream(imageUri),temporaryFile)
            temporaryFile
        } catch (e: IOException) {
            errorReporter.reportError(
                e, javaClass.simpleName,
                "Unable to copy selected image file from " + imageUri + " to " + temporaryFile
            )
            null
        }
    }

    private fun ensureTemporaryFile(): File {
        return temporaryFile ?: createTemporaryFile().also { temporaryFile = it }
    }

    private fun isActivityResultFromCamera(data: Intent?): Boolean {
        // Treated as a camera result when the intent is null or has no data URI, or when it
        // carries the image-capture action even with data.
        return data?.data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE
    }

    private fun handleSelectedGalleryImage(selectedImageUri: Uri) {
        try {
            FileHelper.copyFile(
                application.contentResolver.openInputStream(selectedImageUri),
                ensureTemporaryFile()
            )
        } catch (e: IOException) {
            errorReporter.reportError(
                e, javaClass.simpleName,
                "Unable to copy selected image file from " + selectedImageUri + " to " + temporaryFile
            )
        }
    }

    private fun createTemporaryFile(): File {
        return temporaryFileProvider.createTemporaryFile()
    }
}
