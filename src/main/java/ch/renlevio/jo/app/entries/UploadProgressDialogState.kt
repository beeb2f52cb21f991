/*
 * Lists the states of the upload progress dialog; only ProgressUpdate carries a message and bar
 * state.
 */
package ch.renlevio.jo.app.entries

sealed class UploadProgressDialogState {
    object Hidden : UploadProgressDialogState()
    object ProgressStart : UploadProgressDialogState()
    object ProgressFailure : UploadProgressDialogState()
    data class ProgressUpdate(val message: String?, val progressBar: ProgressBarState) : UploadProgressDialogState()
}
