/*
 * Function object that passes each displayed pin to the activity's selectPin, holding only the
 * activity.
 */
package ch.renlevio.jo.app.pindetail

import ch.renlevio.jo.app.masterplan.DisplayedPin

internal class PinDetailActivityMasterplanPinHelperClosure2x2(
    private val activity: PinDetailActivity
) : (DisplayedPin) -> Unit {
    override fun invoke(p1: DisplayedPin) {
        activity.selectPin(p1)
    }
}
