/*
 * Logs every reported error through Timber. Outside debug builds it also records the error in
 * Crashlytics, with the error source and log message as custom keys, writing the text "null" for
 * missing values.
 */
package ch.renlevio.jo.device.legacy.helpers

import ch.renlevio.jo.device.BuildInformationImpl

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.jvm.JvmStatic

import timber.log.Timber

object ErrorHandlingUtils {
    const val ERROR_SOURCE = "error_source"
    const val HOST = "host"
    const val LOG_MESSAGE = "log_message"

    private val buildInformation = BuildInformationImpl()

    @JvmStatic
    fun reportError(throwable: Throwable, errorSource: String?, logMessage: String?) {
        // The log line is the message or "reported exception", then a colon, then the throwable's
        // message.
        Timber.e(throwable, "${logMessage ?: "reported exception"}: ${throwable.message}")
        if (!buildInformation.isAppDebug) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey(ERROR_SOURCE, errorSource ?: "null")
            crashlytics.setCustomKey(LOG_MESSAGE, logMessage ?: "null")
            crashlytics.recordException(throwable)
        }
    }
}
