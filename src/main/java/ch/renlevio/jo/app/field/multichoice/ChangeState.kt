/*
 * Closed two-case state, Changed or NotChanged, each a single shared object.
 */
package ch.renlevio.jo.app.field.multichoice

sealed class ChangeState {
    object Changed : ChangeState()
    object NotChanged : ChangeState()
}
