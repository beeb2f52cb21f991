/*
 * Wraps the path where a generated report was placed.
 */
package ch.renlevio.jo.app.report

data class GeneratedReportLocation(
    val path: String
)
