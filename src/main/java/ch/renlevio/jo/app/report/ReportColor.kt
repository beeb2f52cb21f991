/*
 * Wraps one color as a hex string, compared by value.
 */
package ch.renlevio.jo.app.report

data class ReportColor(
    val hexColor: String
)
