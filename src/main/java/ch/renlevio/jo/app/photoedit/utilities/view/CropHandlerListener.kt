/*
 * Callbacks that ask the host to redraw, update the bitmap crop area, or take the finished crop.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.RectF

interface CropHandlerListener {
    fun onRequestInvalidate()
    fun onBitmapCropAreaRectangleUpdateRequested(bitmapCropAreaRectangle: RectF)
    fun onCropFinished(bitmapCropAreaRectangle: RectF)
}
