/*
 * Moves crop geometry in place between two coordinate spaces that differ by a fixed diagonal
 * offset.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

interface CropHandleInsetHelper {
    fun removeCropHandleInset(rect: RectF)
    fun removeCropHandleInset(points: List<PointF>)
    fun addCropHandleInset(path: Path)
    fun addCropHandleInset(rect: RectF)
}
