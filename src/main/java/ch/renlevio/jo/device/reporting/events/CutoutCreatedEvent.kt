/*
 * Analytics event CutoutCreated carrying the creation type as its single string parameter under
 * "type". POP_UP and MORE_OPTIONS are predefined values, though any string is accepted.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

class CutoutCreatedEvent(creationType: String) : AnalyticsEvent {

    override val name = "CutoutCreated"

    override val params: Map<String, Any> = mapOf(
        CREATION_TYPE to creationType
    )

    companion object {
        const val CREATION_TYPE = "type"
        const val POP_UP = "pop-up"
        const val MORE_OPTIONS = "moreoptions"
    }
}
