/*
 * Turns an edited photo into a file. It loads the source bitmap, paints the drawings, then rotates
 * and crops. It writes the result into a new temporary file and returns that file's absolute path.
 * IO and processing failures are not caught here and reach the caller.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider
import java.io.IOException

class EditedPhotoFileHandlerImpl(
    private val temporaryFileProvider: TemporaryFileProvider,
    private val bitmapFileUtilities: BitmapFileUtilities,
    private val drawingBitmapRenderer: DrawingBitmapRenderer,
    private val bitmapEditor: BitmapEditor
) : EditedPhotoFileHandler {

    @Throws(IOException::class, ImageProcessingException::class)
    override fun saveEditedPhotoIntoTemporaryFile(
        operations: List<PhotoEditOperation>,
        targetAspectRatio: AspectRatio,
        sourceBitmapPath: String
    ): String {
        val sourceBitmap = bitmapFileUtilities.loadBitmap(sourceBitmapPath)
        // Drawings are in the coordinates of the unrotated bitmap: paint them before rotating and cropping
        val drawnBitmap = drawingBitmapRenderer.renderDrawingOperations(sourceBitmap, operations)
        val editedBitmap = bitmapEditor.cropAndRotateBitmap(drawnBitmap, operations, targetAspectRatio)
        // The temporary file is created only after all bitmap processing, so failures in those
        // steps leave no file behind.
        val targetFile = temporaryFileProvider.createTemporaryFile()
        bitmapFileUtilities.saveBitmap(targetFile, editedBitmap)
        return targetFile.absolutePath
    }
}
