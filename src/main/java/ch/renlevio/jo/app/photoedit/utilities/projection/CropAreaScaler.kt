/*
 * Builds the starting crop rectangle for a bitmap from an edit history. Only the last RotatableCut
 * operation counts, and its stored crop area is rescaled from the dimensions recorded in the cut
 * to the current bitmap size. With no cut, the rectangle comes from ClippingRectangleProvider for
 * the whole bitmap at the target aspect ratio.
 */
package ch.renlevio.jo.app.photoedit.utilities.projection

import android.graphics.RectF
import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.device.common.AspectRatio

object CropAreaScaler {

    fun getScaledCropArea(
        operations: List<PhotoEditOperation>,
        bitmapSize: Size,
        targetAspectRatio: AspectRatio
    ): RectF {
        val lastCropOperation =
            operations
                .filterIsInstance<PhotoEditOperation.RotatableCut>()
                .lastOrNull()
        return if (lastCropOperation == null) {
            getDefaultBitmapCropArea(bitmapSize, targetAspectRatio)
        } else {
            getBitmapCropAreaFromCropOperation(lastCropOperation, bitmapSize)
        }
    }

    private fun getBitmapCropAreaFromCropOperation(
        lastRotatableCut: PhotoEditOperation.RotatableCut,
        bitmapSize: Size
    ): RectF {
        val cutInfo = lastRotatableCut.rotatableCutInfo
        val originalBitmapWidth = cutInfo.width
        val originalBitmapHeight = cutInfo.height
        val currentBitmapWidth = bitmapSize.width
        val currentBitmapHeight = bitmapSize.height

        // Width and height scale separately: a cut recorded on 4000x3000 applied to 1000x750 gives
        // factors of 0.25, so a crop starting at 400,300 and sized 800x600 becomes 100,75 to
        // 300,225.
        val scaledWidthFactor = currentBitmapWidth / originalBitmapWidth
        val scaledHeightFactor = currentBitmapHeight / originalBitmapHeight

        return RectF(
            cutInfo.bitmapCropAreaStartX * scaledWidthFactor,
            cutInfo.bitmapCropAreaStartY * scaledHeightFactor,
            (cutInfo.bitmapCropAreaStartX + cutInfo.bitmapCropAreaSize.width) * scaledWidthFactor,
            (cutInfo.bitmapCropAreaStartY + cutInfo.bitmapCropAreaSize.height) * scaledHeightFactor
        )
    }

    private fun getDefaultBitmapCropArea(
        bitmapSize: Size,
        targetAspectRatio: AspectRatio
    ) =
        ClippingRectangleProvider.getClippingRectangle(
            targetAspectRatio,
            bitmapSize.width,
            bitmapSize.height
        )
}
