/*
 * Contract for getting the legend of a report from its definition uid.
 */
package ch.renlevio.jo.app.report

interface ReportLegendProvider {
    fun getReportLegend(definitionUid: String): ReportLegend
}
