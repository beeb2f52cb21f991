/*
 * Declares a suspending builder of a definition's report for a given configuration.
 */
package ch.renlevio.jo.app.report

interface ReportGenerator {

    suspend fun generateReport(definitionUid: String, reportConfig: ReportConfig): DefinitionReport
}
