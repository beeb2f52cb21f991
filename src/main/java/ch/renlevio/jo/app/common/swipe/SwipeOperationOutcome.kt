/*
 * Result of a released swipe; NoOperation is the state before any drag.
 */
package ch.renlevio.jo.app.common.swipe

internal enum class SwipeOperationOutcome {
    NoOperation,
    Revert,
    ShowConfirmRightActionPeekState,
    ExecuteRightAction,
    ShowConfirmLeftActionPeekState,
    ExecuteLeftAction;

}
