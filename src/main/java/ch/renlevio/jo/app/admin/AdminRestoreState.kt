/*
 * Restore flow states; the admin screen shows a dialog for each one except None.
 */
package ch.renlevio.jo.app.admin

sealed class AdminRestoreState {
    object None : AdminRestoreState()
    object DatabaseCopied : AdminRestoreState()
    object AskRestoreAttachments : AdminRestoreState()
}
