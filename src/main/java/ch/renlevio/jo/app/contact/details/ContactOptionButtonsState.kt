/*
 * Holds on/off flags for the call, message and email contact buttons.
 */
package ch.renlevio.jo.app.contact.details

data class ContactOptionButtonsState(
    val isCallContactEnabled: Boolean,
    val isMessageContactEnabled: Boolean,
    val isEmailContactEnabled: Boolean
)
