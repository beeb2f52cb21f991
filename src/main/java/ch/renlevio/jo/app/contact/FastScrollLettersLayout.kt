/*
 * A RecyclerView for the letter list that changes how touches are routed when its content fits
 * without scrolling in either direction. In that case it skips normal touch handling and sends
 * each event straight to the child under the touch point. While it can scroll in either direction,
 * events go through the usual RecyclerView dispatch.
 */
package ch.renlevio.jo.app.contact

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

/**
 * Forwards touches directly to the touched letter while the list cannot scroll.
 */
class FastScrollLettersLayout : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return if (canScrollVertically(SCROLL_UP) || canScrollVertically(SCROLL_DOWN)) {
            super.dispatchTouchEvent(event)
        } else {
            dispatchTouchEventToSelectedChild(event)
        }
    }

    private fun dispatchTouchEventToSelectedChild(event: MotionEvent): Boolean {
        val touchX = event.x.roundToInt()
        val touchY = event.y.roundToInt()
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val leftOfChild = child.left
            val rightOfChild = child.right
            val belowChildTop = child.top
            val aboveChildBottom = child.bottom
            // Strict comparisons mean a touch exactly on a child's edge, for example x equal to
            // child.left, matches no child.
            val touchInChildHorizontally = touchX > leftOfChild && touchX < rightOfChild
            val touchInChildVertically = touchY > belowChildTop && touchY < aboveChildBottom
            if (touchInChildHorizontally && touchInChildVertically) {
                return child.dispatchTouchEvent(event)
            }
        }
        // A touch over no child, such as in a gap or below the last letter, is left unhandled.
        return false
    }

    companion object {
        private const val SCROLL_UP = -1
        private const val SCROLL_DOWN = 1
    }
}
