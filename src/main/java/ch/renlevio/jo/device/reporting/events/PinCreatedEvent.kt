/*
 * Analytics event PinCreated carrying the creation type under "type". NEW and LINKED are
 * predefined values, but any string is accepted.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

class PinCreatedEvent(creationType: String) : AnalyticsEvent {

    override val name = "PinCreated"

    override val params: Map<String, Any> = mapOf(
        CREATION_TYPE to creationType
    )

    companion object {
        const val CREATION_TYPE = "type"
        const val NEW = "new"
        const val LINKED = "linked"
    }
}
