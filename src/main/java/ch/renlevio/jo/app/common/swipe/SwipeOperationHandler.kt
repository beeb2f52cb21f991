/*
 * Picks a swipe outcome from the released offset and carries it out once the row has settled,
 * reading the shared ItemTouchState.
 */
package ch.renlevio.jo.app.common.swipe

internal interface SwipeOperationHandler {
    fun <T : SwipeableItemViewHolder> notifyOnOperationFinish(
        itemTouchState: ItemTouchState,
        viewHolder: SwipeableItemViewHolder,
        adapter: SwipeableItemsAdapter<T>
    )

    fun getSwipeOperationOutcomeFromDeltaX(deltaX: Float, recyclerViewWidth: Int, confirmStatePeekWidth: Int): SwipeOperationOutcome
}
