/*
 * Holds the start and target rectangles of a crop animation, for the bitmap crop area and the
 * corners.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.RectF

data class CropAnimationEndpoints(
    val currentBitmapCropAreaRectangle: RectF,
    val targetBitmapCropAreaRectangle: RectF,
    val currentCornerRectangle: RectF,
    val targetCornerRectangle: RectF,
)
