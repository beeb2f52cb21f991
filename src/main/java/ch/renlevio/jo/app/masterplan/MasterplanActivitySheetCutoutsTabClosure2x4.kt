/*
 * Shows a DialogFragment through MasterplanActivity.showDialog, passing the fragment and the
 * caller's tag unchanged, with no checks made here.
 */
package ch.renlevio.jo.app.masterplan

import androidx.fragment.app.DialogFragment

internal class MasterplanActivitySheetCutoutsTabClosure2x4(
    private val activity: MasterplanActivity
) : (DialogFragment, String) -> Unit {

    override operator fun invoke(fragment: DialogFragment, tag: String) {
        activity.showDialog(fragment, tag)
    }
}
