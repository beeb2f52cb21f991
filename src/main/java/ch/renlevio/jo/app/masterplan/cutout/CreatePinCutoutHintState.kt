/*
 * Models whether the pin cutout hint is hidden or shown for an entry.
 */
package ch.renlevio.jo.app.masterplan.cutout

sealed class CreatePinCutoutHintState {

    object Hidden : CreatePinCutoutHintState()

    data class Displayed(val entryUid: String, val deleteOldCutouts: Boolean) :
        CreatePinCutoutHintState()
}
