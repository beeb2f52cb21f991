/*
 * Lists the states a download progress dialog can be in: hidden, profile changed, several progress
 * phases, and an exception state. Only the summary and update states carry counts.
 */
package ch.renlevio.jo.app.entries

sealed class DownloadProgressDialogState {
    object Hidden : DownloadProgressDialogState()
    object ProfileChanged : DownloadProgressDialogState()
    object ProgressStart : DownloadProgressDialogState()
    data class ProgressSummary(val newEntries: Int, val changedEntries: Int) : DownloadProgressDialogState()
    data class ProgressUpdate(val syncedEntries: Int, val totalEntries: Int) : DownloadProgressDialogState()
    object ProgressCleanup : DownloadProgressDialogState()
    object ProgressOptimize : DownloadProgressDialogState()
    object ProgressException : DownloadProgressDialogState()
}
