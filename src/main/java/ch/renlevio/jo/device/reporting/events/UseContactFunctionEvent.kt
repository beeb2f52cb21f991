/*
 * Analytics event UseContactFunction carrying the chosen contact action under "contact_option".
 * CALL, MESSAGE and MAIL are the predefined values.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

class UseContactFunctionEvent(contactOption: String) : AnalyticsEvent {

    override val name = "UseContactFunction"

    override val params: Map<String, Any> = mapOf(
        CONTACT_OPTION to contactOption
    )

    companion object {
        const val CONTACT_OPTION = "contact_option"
        const val CALL = "call"
        const val MESSAGE = "message"
        const val MAIL = "mail"
    }
}
