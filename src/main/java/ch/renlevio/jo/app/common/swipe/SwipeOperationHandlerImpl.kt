/*
 * Sorts the released offset into bands set by peek width and by 60% of the list width, then sends
 * the resulting outcome to the row or to the adapter.
 */
package ch.renlevio.jo.app.common.swipe

import kotlin.math.abs

internal class SwipeOperationHandlerImpl : SwipeOperationHandler {

    /**
     * NoOperation and Revert both fall to the else branch, which resets the peek from
     * capturedDeltaX. That value stays 0 unless a settle back from a peek captured another one.
     */
    override fun <T : SwipeableItemViewHolder> notifyOnOperationFinish(
        itemTouchState: ItemTouchState,
        viewHolder: SwipeableItemViewHolder,
        adapter: SwipeableItemsAdapter<T>
    ) {
        when (itemTouchState.operationOutcome) {
            SwipeOperationOutcome.ExecuteRightAction -> viewHolder.onItemSwipedToLeft()
            SwipeOperationOutcome.ShowConfirmRightActionPeekState -> adapter.onItemSwipedToRightPeekState(viewHolder)
            SwipeOperationOutcome.ExecuteLeftAction -> viewHolder.onItemSwipedToRight()
            SwipeOperationOutcome.ShowConfirmLeftActionPeekState -> adapter.onItemSwipedToLeftPeekState(viewHolder)
            else -> viewHolder.resetPeekStateFromGivenDeltaX(itemTouchState.capturedDeltaX)
        }
    }

    override fun getSwipeOperationOutcomeFromDeltaX(
        deltaX: Float,
        recyclerViewWidth: Int,
        confirmStatePeekWidth: Int
    ): SwipeOperationOutcome {
        // Example with width 1000 and peek 200: |dx| below 200 reverts, -200 down to just above
        // -600 shows the right peek, 200 up to just below 600 shows the left peek, -600 or less
        // executes the right action, and 600 or more executes the left action.
        return when {
            abs(deltaX) < confirmStatePeekWidth -> SwipeOperationOutcome.Revert
            deltaX < 0f && deltaX > -(recyclerViewWidth * ACTION_TRIGGER_THRESHOLD) -> SwipeOperationOutcome.ShowConfirmRightActionPeekState
            deltaX > 0f && deltaX < recyclerViewWidth * ACTION_TRIGGER_THRESHOLD -> SwipeOperationOutcome.ShowConfirmLeftActionPeekState
            deltaX < 0 -> SwipeOperationOutcome.ExecuteRightAction
            else -> SwipeOperationOutcome.ExecuteLeftAction
        }
    }

    private companion object {
        private const val ACTION_TRIGGER_THRESHOLD = 0.6f
    }

}
