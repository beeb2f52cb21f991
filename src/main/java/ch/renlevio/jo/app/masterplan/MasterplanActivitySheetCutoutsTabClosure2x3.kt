/*
 * Error callback that passes each ViewModelException to MasterplanActivity.showViewModelException,
 * so the activity handles how the error is presented.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.common.ViewModelException

internal class MasterplanActivitySheetCutoutsTabClosure2x3(
    private val activity: MasterplanActivity
) : (ViewModelException) -> Unit {

    override operator fun invoke(error: ViewModelException) {
        activity.showViewModelException(error)
    }
}
