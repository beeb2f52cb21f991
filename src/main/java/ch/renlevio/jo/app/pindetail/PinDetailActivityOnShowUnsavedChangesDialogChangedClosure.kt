/*
 * No-argument callback that asks the view model to save changes and leave the screen.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityOnShowUnsavedChangesDialogChangedClosure(
    private val model: PinDetailViewModel
) : () -> Unit {
    override fun invoke() {
        model.saveChangesAndLeaveScreen()
    }
}
