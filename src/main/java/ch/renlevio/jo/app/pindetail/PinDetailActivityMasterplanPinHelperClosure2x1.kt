/*
 * Function object that forwards each placed pin position to the activity's onPinPlaced handler.
 */
package ch.renlevio.jo.app.pindetail

import ch.renlevio.jo.app.masterplan.PersistentPinPosition

internal class PinDetailActivityMasterplanPinHelperClosure2x1(
    private val activity: PinDetailActivity
) : (PersistentPinPosition) -> Unit {
    override fun invoke(p1: PersistentPinPosition) {
        activity.onPinPlaced(p1)
    }
}
