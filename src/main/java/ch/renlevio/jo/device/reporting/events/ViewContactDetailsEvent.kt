package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

/**
 * Analytics event with the name ViewContactDetails and an empty parameter map.
 */
class ViewContactDetailsEvent : AnalyticsEvent {

    override val name = "ViewContactDetails"

    override val params: Map<String, Any> = emptyMap()
}
