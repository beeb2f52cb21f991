/*
 * Bundles an entry uid with two flags, defaulting deleteOldCutouts to false and
 * showCutoutsWhenCancelled to true.
 */
package ch.renlevio.jo.app.masterplan.cutout

data class CutoutCreationOptions(
    val entryUid: String,
    val deleteOldCutouts: Boolean = false,
    val showCutoutsWhenCancelled: Boolean = true
)
