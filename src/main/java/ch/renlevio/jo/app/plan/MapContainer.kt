/*
 * Inflates a layout into itself and passes each touch event to optional pinch and pan detectors
 * whose callbacks the caller sets.
 */
package ch.renlevio.jo.app.plan

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import ch.renlevio.jo.R
import ch.renlevio.jo.app.masterplan.cutout.ScaleListener

class MapContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var detector: ScaleGestureDetector? = null
    private var panDetector: GestureDetector? = null

    init {
        inflate(context, R.layout.map_container, this)
    }

    /**
     * Each call replaces the previous zoom detector, so only the latest listener is called.
     */
    fun setZoomListener(listener: (Float) -> Unit) {
        detector = ScaleGestureDetector(context, ScaleListener(listener))
    }

    fun setPanListener(listener: (Float, Float) -> Unit) {
        panDetector = GestureDetector(context, PanGestureListener(listener))
    }

    /**
     * Both detectors see every event, and true is always returned so the view keeps the whole
     * gesture; an unset detector is skipped.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        detector?.onTouchEvent(event)
        panDetector?.onTouchEvent(event)
        return true
    }

    /**
     * Returning false lets child views handle touches first; this view's onTouchEvent gets only
     * the touches they leave unhandled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false
}
