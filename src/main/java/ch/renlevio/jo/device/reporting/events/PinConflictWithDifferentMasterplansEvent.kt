package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

/**
 * Analytics event named PinConflictWithDifferentMasterplans; it has no parameters, only the name.
 */
class PinConflictWithDifferentMasterplansEvent : AnalyticsEvent {

    override val name = "PinConflictWithDifferentMasterplans"

    override val params: Map<String, Any> = emptyMap()
}
