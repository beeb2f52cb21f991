/*
 * Suspending callback that has the model rebuild setup page 1 from initSelectTypePageState; the
 * coroutine scope it receives is not used.
 */
package ch.renlevio.jo.app.report.setup

import kotlinx.coroutines.CoroutineScope

internal class ReportSetupViewModelUpdateReportTypePageStateClosure(
    private val model: ReportSetupViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // page 1 is the report type selection page
        model.updateSetupPage(1) {
            model.initSelectTypePageState()
        }
    }
}
