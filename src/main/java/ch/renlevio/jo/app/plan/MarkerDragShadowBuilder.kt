/*
 * Builds the drag shadow for a marker. The shadow is the plan-marker drawable at its intrinsic
 * size, rotated by the angle for its marker type. The touch point sits at the drawable's centre.
 */
package ch.renlevio.jo.app.plan

import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import ch.renlevio.jo.R

class MarkerDragShadowBuilder(view: View, markerType: MarkerType) : View.DragShadowBuilder(view) {
    private val markerShadow: Drawable
    private val iconRotation: Float

    init {
        // Construction fails if the drawable cannot be loaded, so no drag starts without a shadow.
        markerShadow = ContextCompat.getDrawable(view.context, R.drawable.icon_plan_marker)
            ?: throw IllegalStateException("Could not load drawable for marker drag icon.")

        iconRotation = MarkerTypeToRotation.apply(markerType)
    }

    override fun onProvideShadowMetrics(size: Point, touch: Point) {
        val width = markerShadow.intrinsicWidth
        val height = markerShadow.intrinsicHeight

        // onDrawShadow draws within these bounds and does not set them itself.
        markerShadow.setBounds(0, 0, width, height)

        size.set(width, height)
        touch.set(width / 2, height / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        val width = markerShadow.intrinsicWidth
        val height = markerShadow.intrinsicHeight

        // Pivoting on the centre keeps the rotated icon centred under the touch point set in
        // onProvideShadowMetrics.
        canvas.rotate(iconRotation, width / 2f, height / 2f)

        markerShadow.draw(canvas)
    }
}
