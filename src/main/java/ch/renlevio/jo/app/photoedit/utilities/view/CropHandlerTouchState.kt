/*
 * Sealed set of touch states for a crop view, one active at a time.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.RectF

sealed class CropHandlerTouchState {
    object Idle : CropHandlerTouchState()
    object Animating : CropHandlerTouchState()
    object PanZoom : CropHandlerTouchState()
    /**
     * The default RectF is created anew for each CornerDrag, so drag states never share one
     * mutable rectangle.
     */
    data class CornerDrag(val selectedCornerIndex: Int, val cornerRectangle: RectF = RectF()) : CropHandlerTouchState()
}
