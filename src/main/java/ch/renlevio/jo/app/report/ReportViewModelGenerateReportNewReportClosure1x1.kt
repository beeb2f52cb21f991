/*
 * Suspend lambda that asks the view model's reportGenerator for a report for its definitionUid and
 * this closure's reportConfig, passing on a null result unchanged.
 */
package ch.renlevio.jo.app.report

import kotlinx.coroutines.CoroutineScope

internal class ReportViewModelGenerateReportNewReportClosure1x1(
  private val generateReportClosure: ReportViewModelGenerateReportClosure
) : suspend (CoroutineScope) -> DefinitionReport? {
  override suspend fun invoke(scope: CoroutineScope): DefinitionReport? =
    generateReportClosure.viewModel.reportGenerator.generateReport(
      generateReportClosure.viewModel.definitionUid,
      generateReportClosure.reportConfig
    )
}
