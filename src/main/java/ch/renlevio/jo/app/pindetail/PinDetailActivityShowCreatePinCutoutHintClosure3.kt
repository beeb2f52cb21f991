/*
 * Boolean callback that passes its argument straight to the view model's
 * reportCutoutAutomationIfRequired.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityShowCreatePinCutoutHintClosure3(
    private val model: PinDetailViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.reportCutoutAutomationIfRequired(p1)
    }
}
