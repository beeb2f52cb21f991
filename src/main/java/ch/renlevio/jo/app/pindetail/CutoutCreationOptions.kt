/*
 * Carries entry and masterplan uids; deleting old cutouts defaults to off.
 */
package ch.renlevio.jo.app.pindetail

data class CutoutCreationOptions(
    val entryUid: String,
    val masterplanUid: String,
    val deleteOldCutouts: Boolean = false
)
