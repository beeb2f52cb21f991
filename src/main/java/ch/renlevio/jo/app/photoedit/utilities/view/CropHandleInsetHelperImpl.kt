/*
 * Shifts geometry in place by drawingCanvasInsetSize on both axes. Removing subtracts the inset
 * and adding puts it back, so each call undoes the other. With an inset of 15, a rectangle at
 * (30,30) moves to (15,15) and back.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class CropHandleInsetHelperImpl(private val drawingCanvasInsetSize: Float) : CropHandleInsetHelper {
    override fun removeCropHandleInset(rect: RectF) {
        rect.offset(-drawingCanvasInsetSize, -drawingCanvasInsetSize)
    }

    override fun removeCropHandleInset(points: List<PointF>) {
        for (point in points) {
            point.offset(-drawingCanvasInsetSize, -drawingCanvasInsetSize)
        }
    }

    override fun addCropHandleInset(path: Path) {
        path.offset(drawingCanvasInsetSize, drawingCanvasInsetSize)
    }

    override fun addCropHandleInset(rect: RectF) {
        rect.offset(drawingCanvasInsetSize, drawingCanvasInsetSize)
    }
}
