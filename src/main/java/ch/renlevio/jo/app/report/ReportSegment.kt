/*
 * Holds one diagram segment: its color, count and percentage share.
 */
package ch.renlevio.jo.app.report

data class ReportSegment(
    val color: ReportColor,
    val count: Int,
    val percent: Float
)
