package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

/**
 * Analytics event named SearchContact that carries no parameters.
 */
class SearchContactEvent : AnalyticsEvent {

    override val name = "SearchContact"

    override val params: Map<String, Any> = emptyMap()
}
