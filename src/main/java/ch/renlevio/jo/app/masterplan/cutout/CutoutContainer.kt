/*
 * Hosts the inflated cutout layout and turns touches inside it into pinch input: intercepting
 * keeps every event from the children, and onTouchEvent hands them to the detector built by
 * setZoomListener.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import ch.renlevio.jo.R

class CutoutContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var detector: ScaleGestureDetector? = null

    init {
        View.inflate(context, R.layout.cutout_container, this)
    }

    fun setZoomListener(listener : (Float) -> Unit) {
        // Each call replaces the previous detector; until the first call, onTouchEvent returns
        // false and consumes nothing.
        detector = ScaleGestureDetector(context, ScaleListener(listener))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return detector?.onTouchEvent(event) ?: false
    }

    // All touch events are handled by this container, never by its children
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
