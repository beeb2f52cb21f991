/*
 * Boolean callback that passes its argument straight to the view model's onCreateCutoutCancelled.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityShowCreatePinCutoutHintClosure2(
    private val model: PinDetailViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.onCreateCutoutCancelled(p1)
    }
}
