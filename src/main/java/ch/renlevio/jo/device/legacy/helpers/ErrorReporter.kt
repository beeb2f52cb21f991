/*
 * Reports errors with a context label and an optional extra message.
 */
package ch.renlevio.jo.device.legacy.helpers

interface ErrorReporter {
    fun reportError(e: Throwable, logContext: String)
    fun reportError(e: Throwable, logContext: String, logMessage: String?)
}
