/*
 * Returns a copy of a filter page state with its filtered and total entry counts replaced by the
 * captured values.
 */
package ch.renlevio.jo.app.report.setup

internal class ReportSetupViewModelUpdateReportFilterPageStateFilteredStatesClosure(
    private val filtered: Int,
    private val allEntries: Int
) : (ReportSetupPageState) -> ReportSetupPageState {
    override fun invoke(oldPageState: ReportSetupPageState): ReportSetupPageState {
        // Any page state other than SelectFilterPageState makes this cast throw a
        // ClassCastException.
        val pageState = oldPageState as ReportSetupPageState.SelectFilterPageState

        return pageState.copy(
            allEntryCount = allEntries,
            filteredEntryCount = filtered
        )
    }

}
