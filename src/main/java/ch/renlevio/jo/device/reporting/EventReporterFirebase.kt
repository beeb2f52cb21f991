/*
 * Checks analytics events and forwards them to a Firebase logger, or only writes them to Timber in
 * debug builds. reportEvent reads the build flag first. In release builds it runs the name checks
 * in a fixed order, converts the parameter map into a Bundle and then passes the name and Bundle
 * to FirebaseAnalyticsLogger. A failed check throws EventReportException before logEvent is
 * reached, so an invalid event is never handed to the logger.
 */
package ch.renlevio.jo.device.reporting

import android.os.Bundle
import ch.renlevio.jo.device.BuildInformation
import timber.log.Timber

class EventReporterFirebase(
    private val firebaseAnalytics: FirebaseAnalyticsLogger,
    private val buildInformation: BuildInformation
) : EventReporter {

    override fun reportEvent(analyticsEvent: AnalyticsEvent) {
        // Debug builds skip validation entirely, so an invalid name or parameter type only throws
        // in release builds.
        if (!buildInformation.isAppDebug) {
            validateEventName(analyticsEvent.name)

            val paramsBundle = getParamsFromEvent(analyticsEvent)
            firebaseAnalytics.logEvent(analyticsEvent.name, paramsBundle)
        } else {
            Timber.d("Report event called in debug mode.")
            Timber.d("Event: ${analyticsEvent.name} Params: ${analyticsEvent.params}")
        }
    }

    /**
     * The emptiness check must run first because the later checks read eventName[0], which throws
     * StringIndexOutOfBoundsException on an empty name.
     */
    private fun validateEventName(eventName: String) {
        validateNameIsNotEmpty(eventName)
        validateNameIsNotSnakeCase(eventName)
        validateNameDoesNotStartWithNumber(eventName)
        validateNameDoesNotStartWithALowerCaseLetter(eventName)
    }

    private fun validateNameIsNotEmpty(eventName: String) {
        if (eventName.isEmpty()) {
            throw EventReportException("Event name cannot be empty")
        }
    }

    private fun validateNameIsNotSnakeCase(eventName: String) {
        if (eventName.contains('_')) {
            throw EventReportException("Event name cannot contain underscores")
        }
    }

    private fun validateNameDoesNotStartWithNumber(eventName: String) {
        if (eventName[0].isDigit()) {
            throw EventReportException("Event name cannot start with a number")
        }
    }

    /**
     * A name such as "AddAttachmentEvent" passes, while "entryCreated" fails here; a name starting
     * with a symbol passes, since it is neither a digit nor lowercase.
     */
    private fun validateNameDoesNotStartWithALowerCaseLetter(eventName: String) {
        if (eventName[0].isLowerCase()) {
            throw EventReportException("Event name cannot start with a lowercase character")
        }
    }

    /**
     * Returns null rather than an empty Bundle when there are no parameters; in that case the loop
     * below has nothing to iterate, so the null-safe puts never run.
     */
    private fun getParamsFromEvent(analyticsEvent: AnalyticsEvent): Bundle? {
        val params = if (analyticsEvent.params.isNotEmpty()) {
            Bundle()
        } else {
            null
        }
        // Only String, Long and Double values are accepted. An Int value, for example, throws even
        // after earlier valid entries were put, and the partly filled Bundle is discarded.
        analyticsEvent.params.forEach { (key, value) ->
            when (value) {
                is String -> params?.putString(key, value)
                is Long -> params?.putLong(key, value)
                is Double -> params?.putDouble(key, value)
                else -> throw EventReportException("Event contained a parameter of invalid type ${value.javaClass.name}")
            }
        }
        return params
    }
}
