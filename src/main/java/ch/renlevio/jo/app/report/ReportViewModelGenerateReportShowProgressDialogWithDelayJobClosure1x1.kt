/*
 * Suspend lambda that has the view model wait the progress-dialog delay and then show the dialog,
 * unless its coroutine is cancelled first.
 */
package ch.renlevio.jo.app.report

import kotlinx.coroutines.CoroutineScope

internal class ReportViewModelGenerateReportShowProgressDialogWithDelayJobClosure1x1(
  private val generateReportClosure: ReportViewModelGenerateReportClosure
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    generateReportClosure
      .viewModel
      .displayProgressDialogWhenComputationTakesTooLong()
  }
}
