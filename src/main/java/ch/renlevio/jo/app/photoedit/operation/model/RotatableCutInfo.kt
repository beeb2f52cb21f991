/*
 * Crop geometry: an outer width and height, the crop area's origin and size on the bitmap, and its
 * rotation in whole degrees.
 */
package ch.renlevio.jo.app.photoedit.operation.model

import ch.renlevio.jo.app.photoedit.utilities.common.Size

data class RotatableCutInfo(
        val width: Float,
        val height: Float,
        val bitmapCropAreaStartX: Float,
        val bitmapCropAreaStartY: Float,
        val bitmapCropAreaSize: Size,
        val bitmapRotationInDegrees: Int
)
