/*
 * Pairs a report color with an optional display name for one legend entry.
 */
package ch.renlevio.jo.app.report

data class LegendItem(
    val color: ReportColor,
    val name: String?
)
