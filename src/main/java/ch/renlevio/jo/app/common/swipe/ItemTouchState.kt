/*
 * Holds mutable per-gesture swipe state that the delegate and the operation handler share.
 */
package ch.renlevio.jo.app.common.swipe

internal data class ItemTouchState(
    var needsToCaptureDeltaX: Boolean = true,
    var capturedDeltaX: Float = 0f,
    var swipeMode: SwipeMode = SwipeMode.Unset,
    var operationOutcome: SwipeOperationOutcome = SwipeOperationOutcome.NoOperation,
)
