/*
 * Paints the drawing operations of a photo edit onto a copy of the source bitmap. The converter is
 * built with no crop-handle inset. It is asked for paths at the unrotated bitmap's own pixel size
 * with no rotation, so strokes land where they were drawn on the original image.
 */
package ch.renlevio.jo.app.photoedit.utilities.file

import android.graphics.Bitmap
import android.graphics.Canvas
import ch.renlevio.jo.app.photoedit.operation.DrawingOperationsConverter
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.app.photoedit.utilities.view.CropHandleInsetHelperImpl

class DrawingBitmapRendererImpl(
    paintSettingsForToolProvider: PaintSettingsForToolProvider
) : DrawingBitmapRenderer {

    private val drawingOperationsConverter = DrawingOperationsConverter(
        CropHandleInsetHelperImpl(NO_INSET),
        paintSettingsForToolProvider::getPaintSettingsForToolAndColor
    )

    override fun renderDrawingOperations(bitmap: Bitmap, operations: List<PhotoEditOperation>): Bitmap {
        val paintOperations = drawingOperationsConverter.convertOperationsToPaintOperationsForOriginalBitmap(
            operations,
            Size(bitmap.width, bitmap.height),
            NO_ROTATION
        )
        // Without drawings, the input is returned as it is, which skips a full-size copy.
        if (paintOperations.isEmpty()) {
            return bitmap
        }
        // Canvas can only draw into a mutable bitmap, so a mutable ARGB_8888 copy is made, and the
        // source stays untouched.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        paintOperations.forEach { canvas.drawPath(it.path, it.paint) }
        return result
    }

    private companion object {
        const val NO_INSET = 0f
        const val NO_ROTATION = 0
    }
}
