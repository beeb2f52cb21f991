/*
 * Sends Timber log calls at or above the priority threshold given at construction to Firebase
 * Crashlytics.
 */
package ch.renlevio.jo.device.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTimberTree(private val minimalLogPriority: Int) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        // The tag is dropped, and only the message text is logged.
        if (priority >= minimalLogPriority) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(message)
            if (t != null) {
                crashlytics.recordException(t)
            }
        }
    }
}
