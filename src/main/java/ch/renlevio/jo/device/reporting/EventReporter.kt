/*
 * Contract for sending one analytics event; each implementation decides how it validates the event
 * and where it goes.
 */
package ch.renlevio.jo.device.reporting

interface EventReporter {

    fun reportEvent(analyticsEvent: AnalyticsEvent)
}
