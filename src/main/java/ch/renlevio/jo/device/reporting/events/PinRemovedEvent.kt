package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

/**
 * Analytics event named PinRemoved, sent with no parameters.
 */
class PinRemovedEvent : AnalyticsEvent {

    override val name = "PinRemoved"

    override val params: Map<String, Any> = emptyMap()
}
