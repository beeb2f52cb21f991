package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

/**
 * Analytics event with the name MasterplanSearchUsed and an empty parameter map.
 */
class MasterplanSearchUsedEvent : AnalyticsEvent {

    override val name = "MasterplanSearchUsed"

    override val params: Map<String, Any> = emptyMap()
}
