/*
 * Contract for rendering a report and its legend to PDF, returning the output location or null.
 */
package ch.renlevio.jo.app.report

interface ReportPdfGenerator {
    fun generatePdfReport(
        report: DefinitionReport,
        legend: ReportLegend
    ): GeneratedReportLocation?
}
