/*
 * Narrow logging seam that EventReporterFirebase calls with a validated name and an optional
 * Bundle.
 */
package ch.renlevio.jo.device.reporting

import android.os.Bundle

interface FirebaseAnalyticsLogger {

    fun logEvent(name: String, params: Bundle?)
}
