package ch.renlevio.jo.app.report.setup

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReportSetupActivityConnectPagerToViewModelClosure4(adapter: ReportSetupPagerAdapter) :
    FunctionReferenceImpl(
        1,
        adapter,
        ReportSetupPagerAdapter::class.java,
        "updatePageStates",
        "updatePageStates(Ljava/util/List;)V",
        0
    ), Function1<List<ReportSetupPageState>, Unit> {

    override fun invoke(p1: List<ReportSetupPageState>) {
        (receiver as ReportSetupPagerAdapter).updatePageStates(p1)
    }

}
