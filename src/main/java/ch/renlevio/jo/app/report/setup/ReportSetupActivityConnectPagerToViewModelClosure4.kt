/*
 * Forwards each list of page states it receives to the adapter, which stores it and redraws every
 * page.
 */
package ch.renlevio.jo.app.report.setup


internal class ReportSetupActivityConnectPagerToViewModelClosure4(private val receiver: ReportSetupPagerAdapter) :
    Function1<List<ReportSetupPageState>, Unit> {

    override fun invoke(p1: List<ReportSetupPageState>) {
        (receiver as ReportSetupPagerAdapter).updatePageStates(p1)
    }

}
