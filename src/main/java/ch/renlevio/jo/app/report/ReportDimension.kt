/*
 * Groups report segments under a name that may be null.
 */
package ch.renlevio.jo.app.report

data class ReportDimension(
    val name: String?,
    val segments: List<ReportSegment>
)
