/*
 * Sizes, colours and the corner paint shared by the crop handlers.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Color
import android.graphics.Paint

data class CropHandlerParameters(
    val isCornerCroppingEnabled: Boolean,
    val cropHandleSize: Float,
    val imageMaskColorDuringDrag: Int,
    val imageMaskColorInNormalState: Int,
    val cornerHitBoxTolerance: Float,
    val cornerLineLength: Float,
    val cornerPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = cropHandleSize * CORNER_LINE_THICKNESS_MULTIPLIER
    }
) {
    companion object {
        // Corner lines are drawn slightly thicker than the crop handle size.
        private const val CORNER_LINE_THICKNESS_MULTIPLIER = 1.1f
        private const val MINIMAL_CROP_RECTANGLE_SIZE_MULTIPLIER = 2.5f
    }

    // This is declared in the body, so equals and copy leave it out; a cornerLineLength of 40
    // gives 100.
    val cropRectangleMinimalSideLength: Float = cornerLineLength * MINIMAL_CROP_RECTANGLE_SIZE_MULTIPLIER
}
