/*
 * No-argument callback that asks the view model to dismiss the unsaved-changes dialog.
 */
package ch.renlevio.jo.app.pindetail

internal class PinDetailActivityOnShowUnsavedChangesDialogChangedClosure2(
    private val model: PinDetailViewModel
) : () -> Unit {
    override fun invoke() {
        model.dismissUnsavedChangesDialog()
    }
}
