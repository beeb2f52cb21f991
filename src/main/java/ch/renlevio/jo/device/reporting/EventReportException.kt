/*
 * Unchecked exception thrown when an event name or parameter fails validation before reporting.
 */
package ch.renlevio.jo.device.reporting

class EventReportException(message: String) : RuntimeException(message)
