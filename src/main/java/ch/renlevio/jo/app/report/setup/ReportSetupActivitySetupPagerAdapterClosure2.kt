/*
 * Builds the pager adapter and routes its three selection callbacks to the activity's viewModel.
 * The filter callback passes on only the clicked item's property. The two method references read
 * activity.viewModel once, when the adapter is built.
 */
package ch.renlevio.jo.app.report.setup

internal class ReportSetupActivitySetupPagerAdapterClosure2(
    private val activity: ReportSetupActivity,
) : () -> ReportSetupPagerAdapter {

    override fun invoke(): ReportSetupPagerAdapter {
        return ReportSetupPagerAdapter(
            onFilterItemSelected = { activity.viewModel.filterPropertyClicked(it.property) },
            onTypeSelected = activity.viewModel::reportTypeSelected,
            onSecondaryPropertySelected = activity.viewModel::secondaryPropertySelected,
        )
    }

}
