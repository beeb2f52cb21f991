/*
 * Describes an analytics event as a name plus a map of parameter values; the Firebase reporter
 * accepts only String, Long or Double values.
 */
package ch.renlevio.jo.device.reporting

interface AnalyticsEvent {

    val name: String

    val params: Map<String, Any>
}
