/*
 * Backup flow states the admin screen reacts to; None gets no reaction there.
 */
package ch.renlevio.jo.app.admin

sealed class AdminBackupState {
    object None : AdminBackupState()
    data class OfferOpenFile(val path: String, val dbName: String) : AdminBackupState()
    object AskBackupAttachments : AdminBackupState()
}
