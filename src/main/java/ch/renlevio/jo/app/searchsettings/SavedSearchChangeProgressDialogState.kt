/*
 * Which progress step, if any, a dialog shows while a saved search changes; Hidden means no
 * dialog.
 */
package ch.renlevio.jo.app.searchsettings

sealed class SavedSearchChangeProgressDialogState {
    object Hidden : SavedSearchChangeProgressDialogState()
    object ProfilesLoading : SavedSearchChangeProgressDialogState()
    object InfoLoading : SavedSearchChangeProgressDialogState()
    object CalculatingTransferVolume : SavedSearchChangeProgressDialogState()
}
