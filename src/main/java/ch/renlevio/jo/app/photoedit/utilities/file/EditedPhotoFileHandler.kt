package ch.renlevio.jo.app.photoedit.utilities.file

import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.device.common.AspectRatio
import java.io.IOException

interface EditedPhotoFileHandler {
    /**
     * Applies the operations to the photo at the given path and writes the result into a new temporary file.
     * @return the path of that file
     */
    @Throws(IOException::class, ImageProcessingException::class)
    fun saveEditedPhotoIntoTemporaryFile(
        operations: List<PhotoEditOperation>,
        targetAspectRatio: AspectRatio,
        sourceBitmapPath: String
    ): String
}
