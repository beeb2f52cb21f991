package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

/**
 * Analytics event named CutoutAutomation, sent with no parameters.
 */
class CutoutAutomationEvent : AnalyticsEvent {

    override val name = "CutoutAutomation"

    override val params: Map<String, Any> = emptyMap()
}
