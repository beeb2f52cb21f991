package ch.renlevio.jo.device.legacy.helpers

import android.content.Intent

import ch.renlevio.jo.app.entry.attachments.ImageCaptureResult

import java.io.File

interface CaptureImageFileHandler {
    /**
     * Creates a new temporary file.
     */
    fun createNewTemporaryFile(): File

    /**
     * Tries to extract path to result image and copy it over to the temporary file.
     * @return Temporary file where the result image was copied.
     */
    fun handleCaptureImageResult(intent: Intent?): File

    fun handlePickMultipleImagesResult(intent: Intent?): ImageCaptureResult

    /**
     * Photos that fail to copy are left out of the result instead of failing the whole call.
     */
    fun handleCaptureMultipleImagesResult(intent: Intent?): ImageCaptureResult
}
