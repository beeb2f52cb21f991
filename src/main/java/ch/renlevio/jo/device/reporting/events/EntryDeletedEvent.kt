package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

/**
 * Analytics event named EntryDeleted that carries no parameters at all.
 */
class EntryDeletedEvent : AnalyticsEvent {

    override val name = "EntryDeleted"

    override val params: Map<String, Any> = emptyMap()
}
