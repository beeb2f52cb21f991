/*
 * Lists the ways pin cutouts are handled at clean-up; every variant except KeepCutouts carries its
 * entry uid.
 */
package ch.renlevio.jo.app.masterplan.cutout

sealed class CutoutsCleanUpMode {
    object KeepCutouts : CutoutsCleanUpMode()
    data class KeepCutoutsAndShowCutouts(val entryUid: String) : CutoutsCleanUpMode()
    data class DeleteAllPinCutouts(val entryUid: String) : CutoutsCleanUpMode()
    data class KeepOnlyNewestPinCutout(val entryUid: String) : CutoutsCleanUpMode()
}
