/*
 * Forwards the filtered and total entry counts, in that order, to the model's onEntryCountUpdated.
 */
package ch.renlevio.jo.app.report.setup

internal class ReportSetupViewModelLoadPropertyInfoClosure1x1(private val model: ReportSetupViewModel) :
    (Int, Int) -> Unit {
    override fun invoke(filtered: Int, allEntries: Int) {
        model.onEntryCountUpdated(filtered, allEntries)
    }

}
