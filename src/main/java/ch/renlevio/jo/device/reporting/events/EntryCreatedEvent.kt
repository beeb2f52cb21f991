/*
 * Analytics event EntryCreated carrying the creation type under "type". LIST and PLAN are
 * predefined values, but any string is accepted.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

class EntryCreatedEvent(creationType: String) : AnalyticsEvent {

    override val name = "EntryCreated"

    override val params: Map<String, Any> = mapOf(
        CREATION_TYPE to creationType
    )

    companion object {
        const val CREATION_TYPE = "type"
        const val LIST = "list"
        const val PLAN = "plan"
    }
}
