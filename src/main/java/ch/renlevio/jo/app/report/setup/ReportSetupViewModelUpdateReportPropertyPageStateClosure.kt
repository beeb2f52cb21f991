/*
 * Suspending callback that has the model rebuild setup page 2 from
 * initSelectSecondaryPropertyPage; the coroutine scope it receives is not used.
 */
package ch.renlevio.jo.app.report.setup

import kotlinx.coroutines.CoroutineScope

internal class ReportSetupViewModelUpdateReportPropertyPageStateClosure(
    private val model: ReportSetupViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // page 2 is the property selection page
        model.updateSetupPage(2) {
            model.initSelectSecondaryPropertyPage()
        }
    }
}
