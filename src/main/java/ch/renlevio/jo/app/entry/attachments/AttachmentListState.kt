/*
 * Models the attachment list as loading, empty, or a list of row items.
 */
package ch.renlevio.jo.app.entry.attachments

sealed class AttachmentListState {
    object Loading : AttachmentListState()
    object Empty : AttachmentListState()
    data class DataAvailable(val data: List<AttachmentListItem>) : AttachmentListState()
}
