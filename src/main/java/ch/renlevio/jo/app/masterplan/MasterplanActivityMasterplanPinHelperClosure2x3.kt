/*
 * Forwards a DisplayedPin to MasterplanActivity.dragPin and adds no checks or state.
 */
package ch.renlevio.jo.app.masterplan

internal class MasterplanActivityMasterplanPinHelperClosure2x3(
    private val activity: MasterplanActivity
) : (DisplayedPin) -> Unit {

    override operator fun invoke(pin: DisplayedPin) {
        activity.dragPin(pin)
    }
}
