package ch.renlevio.jo.app.entries

internal sealed class UploadProgressDialogState {
    object Hidden : UploadProgressDialogState()
    object ProgressStart : UploadProgressDialogState()
    object ProgressFailure : UploadProgressDialogState()
    data class ProgressUpdate(val message: String?, val progressBar: ProgressBarState) : UploadProgressDialogState()
}
