/*
 * Starts cutout creation for entryUid by wrapping it in CutoutCreationOptions, always with
 * calledFromMoreOptions = true.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.masterplan.cutout.CutoutCreationOptions

/**
 * Reaches the activity through the factory's activity property each time it is called.
 */
internal class MasterplanActivitySheetCutoutsTabClosure2x6(
    private val factory: MasterplanActivitySheetCutoutsTabClosure2
) : (String) -> Unit {

    override operator fun invoke(entryUid: String) {
        factory.activity.showCreateCutoutActivity(CutoutCreationOptions(entryUid), calledFromMoreOptions = true)
    }
}
