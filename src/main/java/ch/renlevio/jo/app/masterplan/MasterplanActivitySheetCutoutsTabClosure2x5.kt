/*
 * No-argument callback that calls MasterplanActivity.deletePin, which decides which pin is
 * removed.
 */
package ch.renlevio.jo.app.masterplan

internal class MasterplanActivitySheetCutoutsTabClosure2x5(
    private val activity: MasterplanActivity
) : () -> Unit {

    override operator fun invoke() {
        activity.deletePin()
    }
}
