/*
 * Turns horizontal swipe movement on a list row into an offset that moves in only one direction
 * and accounts for peek states, then turns the final offset into an action. All calls share one
 * mutable ItemTouchState. The first movement fixes the swipe mode, which then selects the
 * background and clamps the offset. While the user drags, the recorded outcome follows the latest
 * corrected offset. During the settle animation the offset is pinned to a peek position or frozen
 * at a captured value, and once it reaches exactly zero the stored outcome goes to the
 * SwipeOperationHandler and the state is reset for the next gesture.
 */
package ch.renlevio.jo.app.common.swipe

import androidx.recyclerview.widget.ItemTouchHelper
import kotlin.math.abs

internal class ItemTouchHelperDelegate <T : SwipeableItemViewHolder>(
    private val adapter: SwipeableItemsAdapter<T>,
    private val confirmStatePeekWidth: Int,
    private val itemTouchState: ItemTouchState,
    private val swipeOperationHandler: SwipeOperationHandler,
) {

    /**
     * Returns drag flags first and swipe flags second. Dragging is never allowed, and if either
     * action is enabled both swipe directions are allowed, because setSwipeModeIfUnset narrows the
     * direction later rather than here.
     */
    fun getMovementFlags(viewHolder: SwipeableItemViewHolder): Pair<Int, Int> {
        return NO_DRAG to if (isSwipeToLeftEnabled(viewHolder).or(isSwipeToRightEnabled(viewHolder))) {
            SWIPE_TO_LEFT.plus(SWIPE_TO_RIGHT)
        } else {
            NO_SWIPE
        }
    }

    /**
     * The mode is fixed only once per gesture, until clearItemTouchState sets it back to Unset. If
     * only one action is enabled, that action wins whatever the direction. A delta of exactly 0
     * with both actions enabled leaves the mode Unset, so a later call tries again.
     */
    fun setSwipeModeIfUnset(originalDeltaX: Float, viewHolder: SwipeableItemViewHolder) {
        if (itemTouchState.swipeMode != SwipeMode.Unset) return
        with(viewHolder) {
            when {
                isRightActionEnabled() && !isLeftActionEnabled() -> itemTouchState.swipeMode = SwipeMode.RightAction
                isLeftActionEnabled() && !isRightActionEnabled() -> itemTouchState.swipeMode = SwipeMode.LeftAction
                // Example: a positive delta on a row in RightPeek gives RightAction, because
                // moving right closes the right peek instead of starting the left action.
                originalDeltaX > 0 -> setSwipeModeForSwipingRight(viewHolder)
                originalDeltaX < 0 -> setSwipeModeForSwipingLeft(viewHolder)
            }
        }
    }

    /**
     * Writes the same values as the ItemTouchState defaults. It must run after the handler has
     * read operationOutcome and capturedDeltaX.
     */
    private fun clearItemTouchState() {
        itemTouchState.needsToCaptureDeltaX = true
        itemTouchState.capturedDeltaX = 0f
        itemTouchState.swipeMode = SwipeMode.Unset
        itemTouchState.operationOutcome = SwipeOperationOutcome.NoOperation
    }

    /**
     * While the mode is Unset no background is bound, so a background appears only after the first
     * movement has fixed the mode.
     */
    fun bindBackground(viewHolder: SwipeableItemViewHolder) {
        when (itemTouchState.swipeMode) {
            SwipeMode.LeftAction -> viewHolder.bindLeftActionSwipeBackground()
            SwipeMode.RightAction -> viewHolder.bindRightActionSwipeBackground()
            else -> Unit
        }
    }

    fun getDeltaXRestrictedToOneDirection(originalDeltaX: Float, viewHolder: SwipeableItemViewHolder): Float {
        return when (itemTouchState.swipeMode) {
            SwipeMode.LeftAction -> getDeltaXRestrictedToLeftAction(viewHolder, originalDeltaX)
            SwipeMode.RightAction -> getDeltaXRestrictedToRightAction(viewHolder, originalDeltaX)
            else -> originalDeltaX
        }
    }

    /**
     * A user drag gets the peek offset added. Frames where the user is not dragging go through the
     * settle-back pinning and freezing.
     */
    fun getCorrectedDeltaX(isDraggedByUser: Boolean, originalDeltaX: Float, viewHolder: SwipeableItemViewHolder): Float {
        return if (isDraggedByUser) {
            getDeltaXWithPeekStateOffset(originalDeltaX, viewHolder)
        } else {
            getDeltaXForSettleBack(originalDeltaX, viewHolder)
        }

    }

    /**
     * The float comparison is exact, so the handler runs only on a settle frame that reports
     * exactly 0.
     */
    fun handleOperationIfRequired(isDraggedByUser: Boolean, originalDeltaX: Float, viewHolder: SwipeableItemViewHolder) {
        if (isDraggedByUser.not() && originalDeltaX == 0f) {
            handleOperation(viewHolder)
        }
    }

    /**
     * Only drag frames update the outcome, so settle frames do not overwrite the outcome decided
     * at the last dragged position.
     */
    fun updateOperationOutcome(isDraggedByUser: Boolean, correctedDeltaX: Float, recyclerViewWidth: Int) {
        if (isDraggedByUser) {
            itemTouchState.operationOutcome = swipeOperationHandler.getSwipeOperationOutcomeFromDeltaX(
                correctedDeltaX,
                recyclerViewWidth,
                confirmStatePeekWidth
            )
        }
    }

    /**
     * A direction other than these two flags is ignored. A left swipe calls onItemSwipedToLeft,
     * which the handler also uses for ExecuteRightAction.
     */
    fun doSwipe(viewHolder: SwipeableItemViewHolder, direction: Int) {
        if (direction == SWIPE_TO_LEFT) {
            viewHolder.onItemSwipedToLeft()
        } else if (direction == SWIPE_TO_RIGHT) {
            viewHolder.onItemSwipedToRight()
        }
    }

    // Provided delta should be negative value
    private fun getDeltaXWhichDoesNotOverlapRightPeek(deltaX: Float): Float {
        val absDeltaX = abs(deltaX)
        return if (absDeltaX <= confirmStatePeekWidth) {
            -confirmStatePeekWidth.toFloat()
        } else {
            deltaX
        }
    }

    // Provided delta should be positive value
    private fun getDeltaXWhichDoesNotOverlapLeftPeek(deltaX: Float): Float {
        val absDeltaX = abs(deltaX)
        return if (absDeltaX <= confirmStatePeekWidth) {
            confirmStatePeekWidth.toFloat()
        } else {
            deltaX
        }
    }

    /**
     * A row already in a peek is shifted by the peek width. Example with peek 200: a RightPeek row
     * with delta -50 gives -250, and a LeftPeek row with delta 30 gives 230.
     */
    private fun getDeltaXWithPeekStateOffset(deltaX: Float, viewHolder: SwipeableItemViewHolder): Float {
        return when (viewHolder.rowState) {
            SwipeableItemViewHolder.RowState.RightPeek -> deltaX - confirmStatePeekWidth
            SwipeableItemViewHolder.RowState.LeftPeek -> deltaX + confirmStatePeekWidth
            else -> deltaX
        }
    }

    /**
     * A pending peek outcome is checked before the row's current peek state, so a row that is
     * moving into a peek gets pinned rather than frozen.
     */
    private fun getDeltaXForSettleBack(originalDeltaX: Float, viewHolder: SwipeableItemViewHolder): Float {
        return when {
            itemTouchState.operationOutcome == SwipeOperationOutcome.ShowConfirmRightActionPeekState -> getDeltaXWhichDoesNotOverlapRightPeek(originalDeltaX)
            itemTouchState.operationOutcome == SwipeOperationOutcome.ShowConfirmLeftActionPeekState -> getDeltaXWhichDoesNotOverlapLeftPeek(originalDeltaX)
            viewHolder.rowState == SwipeableItemViewHolder.RowState.LeftPeek -> getDeltaForSettleBackFromLeftPeek(originalDeltaX)
            viewHolder.rowState == SwipeableItemViewHolder.RowState.RightPeek -> getDeltaForSettleBackFromRightPeek(originalDeltaX)
            else -> originalDeltaX
        }
    }

    /**
     * The first settle frame captures peek width plus delta, and later frames return that value
     * until the state is cleared. Example with peek 200: a first delta of -30 freezes the offset
     * at 170. The handler later passes this value to resetPeekStateFromGivenDeltaX.
     */
    private fun getDeltaForSettleBackFromLeftPeek(originalDeltaX: Float): Float {
        if (itemTouchState.needsToCaptureDeltaX) {
            itemTouchState.needsToCaptureDeltaX = false
            itemTouchState.capturedDeltaX = confirmStatePeekWidth + originalDeltaX
        }
        return itemTouchState.capturedDeltaX
    }

    /**
     * Example with peek 200: a first delta of 40 freezes the offset at -160 for the rest of the
     * settle.
     */
    private fun getDeltaForSettleBackFromRightPeek(originalDeltaX: Float): Float {
        if (itemTouchState.needsToCaptureDeltaX) {
            itemTouchState.needsToCaptureDeltaX = false
            itemTouchState.capturedDeltaX = originalDeltaX - confirmStatePeekWidth
        }
        return itemTouchState.capturedDeltaX
    }

    /**
     * The right action moves the row left, so positive movement is capped at 0, or at the peek
     * width in RightPeek so the row can return to rest. Example with peek 200: 300 in RightPeek
     * gives 200, 50 otherwise gives 0, and -80 is unchanged.
     */
    private fun getDeltaXRestrictedToRightAction(viewHolder: SwipeableItemViewHolder, originalDeltaX: Float): Float {
        val maxAllowed = if (viewHolder.rowState == SwipeableItemViewHolder.RowState.RightPeek) {
            confirmStatePeekWidth.toFloat()
        } else {
            0f
        }
        return if (originalDeltaX > maxAllowed) {
            maxAllowed
        } else {
            originalDeltaX
        }
    }

    /**
     * Mirror of the right-action clamp: negative movement is capped at 0, or at minus the peek
     * width in LeftPeek.
     */
    private fun getDeltaXRestrictedToLeftAction(viewHolder: SwipeableItemViewHolder, originalDeltaX: Float): Float {
        val maxAllowed = if (viewHolder.rowState == SwipeableItemViewHolder.RowState.LeftPeek) {
            -confirmStatePeekWidth.toFloat()
        } else {
            0f
        }
        return if (originalDeltaX < maxAllowed) {
            maxAllowed
        } else {
            originalDeltaX
        }
    }

    /**
     * Leftward movement normally selects the right action. In LeftPeek it closes the left peek, so
     * the mode stays LeftAction.
     */
    private fun setSwipeModeForSwipingLeft(viewHolder: SwipeableItemViewHolder) {
        itemTouchState.swipeMode = if (viewHolder.rowState != SwipeableItemViewHolder.RowState.LeftPeek) {
            SwipeMode.RightAction
        } else {
            SwipeMode.LeftAction
        }
    }

    private fun setSwipeModeForSwipingRight(viewHolder: SwipeableItemViewHolder) {
        itemTouchState.swipeMode = if (viewHolder.rowState != SwipeableItemViewHolder.RowState.RightPeek) {
            SwipeMode.LeftAction
        } else {
            SwipeMode.RightAction
        }
    }

    /**
     * The notify call must come first because it reads the outcome and the captured delta that the
     * clear step then resets.
     */
    private fun handleOperation(viewHolder: SwipeableItemViewHolder) {
        swipeOperationHandler.notifyOnOperationFinish(itemTouchState, viewHolder, adapter)
        clearItemTouchState()
    }

    /**
     * Swiping left triggers the right action, so the right action's flag decides this direction.
     */
    private fun isSwipeToLeftEnabled(viewHolder: SwipeableItemViewHolder): Boolean {
        return viewHolder.isRightActionEnabled()
    }

    private fun isSwipeToRightEnabled(viewHolder: SwipeableItemViewHolder): Boolean {
        return viewHolder.isLeftActionEnabled()
    }

    companion object {
        /**
         * A flag value of 0 means no direction, which is why NO_DRAG and NO_SWIPE share it.
         */
        private const val NO_DRAG = 0
        private const val SWIPE_TO_LEFT = ItemTouchHelper.LEFT
        private const val NO_SWIPE = 0
        private const val SWIPE_TO_RIGHT = ItemTouchHelper.RIGHT
    }
}
