package ch.renlevio.jo.app.photoedit.utilities.file

import android.graphics.Bitmap
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation

interface DrawingBitmapRenderer {
    /**
     * Returns a copy of the (unrotated) bitmap with the drawing operations painted on it.
     */
    fun renderDrawingOperations(bitmap: Bitmap, operations: List<PhotoEditOperation>): Bitmap
}
