/*
 * The done button's two states, posted by DateViewModel.
 */
package ch.renlevio.jo.app.field.date

sealed class DoneButtonState {
    object Enabled : DoneButtonState()
    object Disabled : DoneButtonState()
}
