/*
 * Hands each placed PersistentPinPosition to MasterplanActivity.onPinPlaced and keeps no state of
 * its own.
 */
package ch.renlevio.jo.app.masterplan

internal class MasterplanActivityMasterplanPinHelperClosure2x1(
    private val activity: MasterplanActivity
) : (PersistentPinPosition) -> Unit {

    override operator fun invoke(position: PersistentPinPosition) {
        activity.onPinPlaced(position)
    }
}
