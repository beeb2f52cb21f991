/*
 * Wraps a report's legend items in a data class that compares by its item list.
 */
package ch.renlevio.jo.app.report

data class ReportLegend(val items: List<LegendItem>)
