/*
 * Forwards each pinch step's scale factor to the callback. Returning true makes each factor
 * relative to the previous event.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.view.ScaleGestureDetector

class ScaleListener(private val updateZoom: (Float) -> Unit) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor
        updateZoom(scaleFactor)
        return true
    }
}
