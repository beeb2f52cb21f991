/*
 * Mutable data holder for how a bitmap maps onto the view, grouping its geometry, its crop and
 * clipping rectangles, the target aspect ratio and the transformation matrix.
 */
package ch.renlevio.jo.app.photoedit.utilities.projection

import android.graphics.Matrix
import android.graphics.RectF
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.device.common.AspectRatio

/**
 * copy() is shallow, so copies share the same Matrix and RectF instances.
 */
data class BitmapProjection(
    var bitmapSize: Size = Size(0f, 0f),
    var bitmapRotationInDegrees: Int = 0,
    var currentBitmapAreaCropRectangle: RectF = RectF(0f, 0f, 0f, 0f),
    var currentViewClippingRectangle: RectF = RectF(0f, 0f, 0f, 0f),
    var targetAspectRatio: AspectRatio = AspectRatio.SQUARE,
    val bitmapToViewTransformation: Matrix = Matrix()
)
