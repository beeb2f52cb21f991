/*
 * Analytics event with a single parameter saying whether a location was available, sent as the
 * string true or false.
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent

class CaptureImageWithLocationCalled(locationAvailable: Boolean) : AnalyticsEvent {

    override val name = "CaptureImageWithLocationCalled"

    // Firebase takes no Boolean parameters
    override val params: Map<String, Any> = mapOf(
        LOCATION_AVAILABLE to locationAvailable.toString()
    )

    companion object {
        const val LOCATION_AVAILABLE = "location_available"
    }
}
