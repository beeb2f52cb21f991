/*
 * Models whether the number chooser is shown, carrying both numbers while it is displayed.
 */
package ch.renlevio.jo.app.contact.details

sealed class NumberChooserDialogState {
    data class Displayed(val mobile: String, val phone: String) : NumberChooserDialogState()
    object Hidden : NumberChooserDialogState()
}
