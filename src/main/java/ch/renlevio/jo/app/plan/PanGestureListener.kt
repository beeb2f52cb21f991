package ch.renlevio.jo.app.plan

import android.view.GestureDetector
import android.view.MotionEvent

/***************************************************************************
 * Listener callback for handling pan gestures.
 *
 * @param listener The callback which gets called on a scroll
 */
class PanGestureListener(private val listener: (Float, Float) -> Unit) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Only the first scroll with null events is dropped; nothing here resets the flag.
     */
    var ignoreFirstEventAfterLevelOfDetailChange = true

    /**
     * Returns true when the scroll was passed on, false for the dropped one.
     */
    override fun onScroll(startScrollEvent: MotionEvent?, currentEvent: MotionEvent?, distanceX: Float, distanceY: Float): Boolean =
        if (startScrollEvent != null && currentEvent != null) {
            handlePan(distanceX, distanceY)
        } else {
            handlePanAfterLevelOfDetailChange(distanceX, distanceY)
        }

    /*
     * Drag gesture listener gets called after switching the level of detail once. At this point,
     * we do not have the start and current event. We will ignore this drag event.
     */
    private fun handlePanAfterLevelOfDetailChange(distanceX: Float, distanceY: Float): Boolean =
        if (ignoreFirstEventAfterLevelOfDetailChange) {
            ignoreFirstEventAfterLevelOfDetailChange = false
            false
        } else {
            handlePan(distanceX, distanceY)
        }

    /**
     * Distances are previous minus current position, so a finger moving right by 10 px gives -10.
     */
    private fun handlePan(distanceX: Float, distanceY: Float): Boolean {
        listener.invoke(distanceX, distanceY)
        return true
    }
}
