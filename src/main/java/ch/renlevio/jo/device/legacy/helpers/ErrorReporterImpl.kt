/*
 * Forwards every error report to ErrorHandlingUtils.reportError, passing a null log message for
 * the two-argument overload.
 */
package ch.renlevio.jo.device.legacy.helpers

class ErrorReporterImpl : ErrorReporter {
    override fun reportError(e: Throwable, logContext: String, logMessage: String?) {
        ErrorHandlingUtils.reportError(e, logContext, logMessage)
    }

    override fun reportError(e: Throwable, logContext: String) {
        ErrorHandlingUtils.reportError(e, logContext, null)
    }
}
