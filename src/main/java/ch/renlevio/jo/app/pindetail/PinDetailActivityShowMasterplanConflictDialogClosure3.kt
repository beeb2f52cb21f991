/*
 * No-argument callback that reports to the view model that the remote masterplan was chosen.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityShowMasterplanConflictDialogClosure3(
    private val model: PinDetailViewModel
) : () -> Unit {
    override fun invoke() {
        model.onSelectRemoteMasterplanClicked()
    }
}
