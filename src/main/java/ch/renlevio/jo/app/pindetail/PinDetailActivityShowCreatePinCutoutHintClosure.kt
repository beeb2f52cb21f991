/*
 * Boolean callback that passes its argument straight to the view model's onCreateCutoutConfirmed.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityShowCreatePinCutoutHintClosure(
    private val model: PinDetailViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.onCreateCutoutConfirmed(p1)
    }
}
