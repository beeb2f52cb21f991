/*
 * Extends ViewPager so that swipes never turn pages. pagingEnabled is false and never reassigned
 * here, so pages change only programmatically.
 */
package ch.renlevio.jo.app.entry

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    // Makes the ViewPager not swipeable.
    private var pagingEnabled: Boolean = false

    /**
     * The && short-circuits, so ViewPager's touch handling never runs.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(event)
    }
}
