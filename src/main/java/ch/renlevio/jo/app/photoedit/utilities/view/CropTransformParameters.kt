/*
 * Bundles the bitmap and view sizes with the two clipping rectangles that a crop-to-view transform
 * is computed from.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.RectF
import ch.renlevio.jo.app.photoedit.utilities.common.Size

data class CropTransformParameters(
        val bitmapSize: Size,
        val viewSize: Size,
        val viewClippingRectangle: RectF,
        val cropAreaClippingRectangle: RectF
)
