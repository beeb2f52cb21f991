/*
 * Passes each name and Bundle unchanged to the FirebaseAnalytics instance it wraps, including a
 * null Bundle for events without parameters.
 */
package ch.renlevio.jo.device.reporting

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLoggerImpl(
    private val firebaseAnalytics: FirebaseAnalytics
) : FirebaseAnalyticsLogger {

    override fun logEvent(name: String, params: Bundle?) {
        firebaseAnalytics.logEvent(name, params)
    }
}
