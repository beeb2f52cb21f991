/*
 * No-argument callback that asks the view model to ignore changes and leave the screen.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityOnShowUnsavedChangesDialogChangedClosure3(
    private val model: PinDetailViewModel
) : () -> Unit {
    override fun invoke() {
        model.ignoreChangesAndLeaveScreen()
    }
}
