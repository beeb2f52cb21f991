/*
 * No-argument callback that tells the view model the pin deletion was cancelled.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityShowDeletePinDialogClosure2(
    private val model: PinDetailViewModel
) : () -> Unit {
    override fun invoke() {
        model.onDeletePinCancelled()
    }
}
