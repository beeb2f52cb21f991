/*
 * Action a gesture is locked to; Unset until movement decides it.
 */
package ch.renlevio.jo.app.common.swipe

internal enum class SwipeMode {
    LeftAction, RightAction, Unset
}
