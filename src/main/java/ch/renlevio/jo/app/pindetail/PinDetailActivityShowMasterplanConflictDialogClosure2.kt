/*
 * No-argument callback that reports to the view model that the local masterplan was chosen.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityShowMasterplanConflictDialogClosure2(
    private val model: PinDetailViewModel
) : () -> Unit {
    override fun invoke() {
        model.onSelectLocalMasterplanClicked()
    }
}
