/*
 * Bottom sheet behavior that ignores nested scrolls started by a fixed set of views, so scrolling
 * inside them does not drag the sheet. Every nested-scroll callback first checks the scrolling
 * target's id against forbiddenIds and skips the base behavior on a match. Touch callbacks go
 * through the same gate but supply no target, so they are never blocked by id. Cancel events
 * always pass.
 */
package ch.renlevio.jo.app.masterplan

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ch.renlevio.jo.R
import ch.renlevio.jo.feature.FeatureToggle
import com.google.android.material.bottomsheet.BottomSheetBehavior

private typealias Child = View
private typealias Target = View

class MasterplanBottomSheetBehavior<V : View> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomSheetBehavior<V>(context, attrs) {

    var featureToggle: FeatureToggle? = null

    private val forbiddenIds = intArrayOf(
        R.id.view_masterplan_image,
        R.id.view_data_tab,
        R.id.view_cutouts_tab,
        R.id.RlCopyrightMasterplan
    )

    /**
     * Touch events pass only the event and no target, so isSwipeEnabled(null) is true and the base
     * behavior always runs.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        runIfSwipeable(event = event) { super.onInterceptTouchEvent(parent, child, event) }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        runIfSwipeable(event = event) { super.onTouchEvent(parent, child, event) }

    /**
     * Returning false declines the nested scroll, so CoordinatorLayout does not route the rest of
     * that gesture from a forbidden view to this behavior.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: Child,
        target: Target,
        axes: Int,
        type: Int
    ): Boolean = runIfSwipeable(target = target) {
        super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    /**
     * For a forbidden target this returns false, meaning the sheet never consumes the fling.
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: Target,
        velocityX: Float,
        velocityY: Float
    ): Boolean = runIfSwipeable(target = target) {
        super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // When this is skipped, consumed stays untouched, so the scrolling view keeps the whole
        // dy.
        if (isSwipeEnabled(target)) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (isSwipeEnabled(target)) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    private fun isSwipeEnabled(target: View?): Boolean = !isSwipeOnTargetForbidden(target)

    /**
     * A null target is checked as id 0. Generated resource ids are never 0, so a null target is
     * not forbidden.
     */
    private fun isSwipeOnTargetForbidden(target: View?) = forbiddenIds.contains(target?.id ?: 0)

    // Cancel events are always let through to the block.
    private fun runIfSwipeable(target: View? = null, event: MotionEvent? = null, block: () -> Boolean): Boolean =
        if (event?.action == MotionEvent.ACTION_CANCEL || isSwipeEnabled(target)) block() else false

}
