/*
 * Per-frame and end callbacks from CropAnimatorFactory; the end rectangle is null after a
 * move-only animation.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.RectF

interface CropAnimatorListener {
    fun onZoomCornersAnimationStep(cornerRectangle: RectF)
    fun onZoomImageAnimationStep(cropAreaRectangle: RectF)
    fun onFadeImageMaskAnimationStep(color: Int)
    fun onAnimationFinished(cropAreaRectangle: RectF?)
}
