package ch.renlevio.jo.app.report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Generates a report based on the provided view model and report configuration. Showing an in-progress dialog,
 * saving the report configuration, and preparing the report for display.
 *
 * @property viewModel The ReportViewModel instance responsible for managing report data and state.
 * @property reportConfig The ReportConfig containing the configuration for the report generation.
 */
internal class ReportViewModelGenerateReportClosure(
    val viewModel: ReportViewModel,
    val reportConfig: ReportConfig,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The block given to apply runs right away in this coroutine, not inside the launched job.
        // Inside it, this is the Job of the progress-dialog launch.
        scope.launch(block = ReportViewModelGenerateReportShowProgressDialogWithDelayJobClosure1x1(this)).apply {
            viewModel.saveReportConfigForDefinition(reportConfig)

            // Builds the report on the IO context and suspends until it is ready.
            val report = withContext(
                viewModel.ioCoroutineContext,
                ReportViewModelGenerateReportNewReportClosure1x1(this@ReportViewModelGenerateReportClosure),
            )

            val reportLegend = viewModel.reportLegendProvider.getReportLegend(viewModel.definitionUid)

            // Cancels the progress-dialog job once the report and legend are ready.
            cancel()

            // postValue lets these LiveData updates come from any thread. The dialog is hidden
            // before the report is published.
            viewModel.progressDialogVisible.postValue(false)
            viewModel.report.postValue(report)
            viewModel.reportLegend.postValue(reportLegend)
            viewModel.showReplaceReportButton.postValue(true)
            viewModel.showOverflowIcon.postValue(true)
        }
    }
}
