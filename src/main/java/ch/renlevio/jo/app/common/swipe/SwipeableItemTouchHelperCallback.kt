/*
 * Provides the ItemTouchHelper callback for swipeable list rows, and hands the swipe logic to an
 * ItemTouchHelperDelegate built once per callback with its own ItemTouchState. The helper's own
 * drag, fling and threshold-based swiping is switched off, so each onChildDraw frame runs through
 * the delegate: it fixes the swipe mode, limits the delta to one direction, binds the background,
 * corrects the delta, updates the outcome and handles the operation. All drawing and clearing
 * targets only the `row_content` child, so the action background behind it stays still while the
 * content slides.
 */
package ch.renlevio.jo.app.common.swipe

import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

class SwipeableItemTouchHelperCallback<T : SwipeableItemViewHolder>(
    adapter: SwipeableItemsAdapter<T>,
    confirmStatePeekWidth: Int
) : ItemTouchHelper.Callback() {

    /**
     * The one delegate instance holds the touch state for every row this callback serves.
     */
    private val itemTouchHelperDelegate =
        ItemTouchHelperDelegate(
            adapter = adapter,
            confirmStatePeekWidth = confirmStatePeekWidth,
            itemTouchState = ItemTouchState(),
            swipeOperationHandler = SwipeOperationHandlerImpl()
        )

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // The delegate returns a pair that goes straight into makeMovementFlags, so first is the
        // drag flags and second is the swipe flags.
        val movements = itemTouchHelperDelegate.getMovementFlags(viewHolder as SwipeableItemViewHolder)
        return ItemTouchHelper.Callback.makeMovementFlags(
            movements.first,
            movements.second
        )
    }

    /**
     * Returning false means a drag never reorders items.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = DISABLE_DRAG

    /**
     * Resets only the foreground content view, matching the view that onSelectedChanged and the
     * draw methods move.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getDefaultUIUtil().clearView(getSwipedView(viewHolder))
    }

    /**
     * Scaling the default fling velocity by 1000 puts it out of reach, so a fling alone does not
     * finish a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = defaultValue * DISABLE_ESCAPE_VELOCITY_IN_PARENT

    /**
     * A threshold of 2.0 means twice the item width, which a drag cannot reach, so the helper's
     * own swipe detection is in effect off.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = DISABLE_SWIPE_DETECTION_IN_PARENT

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The view holder is null when a selection ends, so there is nothing to prepare.
        viewHolder?.apply {
            val view: View = getSwipedView(this)
            getDefaultUIUtil().onSelected(view)
        }
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDrawOver(
            canvas, recyclerView,
            getSwipedView(viewHolder), dX, dY, actionState, isCurrentlyActive
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        itemTouchHelperDelegate.doSwipe(viewHolder as SwipeableItemViewHolder, direction)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        originalDeltaX: Float,
        deltaY: Float,
        actionState: Int,
        isDraggedByUser: Boolean
    ) {
        // The steps run in a fixed order. The swipe mode is set from the raw delta first. The
        // one-direction delta then feeds both getCorrectedDeltaX and handleOperationIfRequired.
        // Only the corrected delta is used for the outcome and for drawing.
        val holder: SwipeableItemViewHolder = viewHolder as SwipeableItemViewHolder

        itemTouchHelperDelegate.setSwipeModeIfUnset(originalDeltaX, holder)

        val deltaXRestrictedToOneDirection = itemTouchHelperDelegate.getDeltaXRestrictedToOneDirection(
            originalDeltaX = originalDeltaX,
            viewHolder = holder
        )

        itemTouchHelperDelegate.bindBackground(holder)

        val correctedDeltaX = itemTouchHelperDelegate.getCorrectedDeltaX(
            isDraggedByUser = isDraggedByUser,
            originalDeltaX = deltaXRestrictedToOneDirection,
            viewHolder = holder
        )

        // The outcome is judged against the full RecyclerView width, not the width of the row.
        itemTouchHelperDelegate.updateOperationOutcome(
            isDraggedByUser = isDraggedByUser,
            correctedDeltaX = correctedDeltaX,
            recyclerViewWidth = recyclerView.width
        )

        itemTouchHelperDelegate.handleOperationIfRequired(
            isDraggedByUser = isDraggedByUser,
            originalDeltaX = deltaXRestrictedToOneDirection,
            viewHolder = holder
        )

        getDefaultUIUtil().onDraw(
            canvas,
            recyclerView,
            getSwipedView(viewHolder),
            correctedDeltaX,
            deltaY,
            actionState,
            isDraggedByUser
        )
    }

    /**
     * Every item layout must contain a `row_content` FrameLayout, because each callback above
     * passes this view to the default UI util.
     */
    private fun getSwipedView(viewHolder: RecyclerView.ViewHolder): FrameLayout {
        val itemView: View = viewHolder.itemView

        return itemView.findViewById(R.id.row_content)
    }


    companion object {
        private const val DISABLE_ESCAPE_VELOCITY_IN_PARENT = 1000.0f
        private const val DISABLE_SWIPE_DETECTION_IN_PARENT = 2.0f
        private const val DISABLE_DRAG = false
    }
}
