/*
 * Function object that forwards an attachment to the delegate's removeAttachment, for use as a
 * (MediaModel) -> Unit callback.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate
import ch.renlevio.jo.data.models.MediaModel

internal class SheetAttachmentsTabSetupListClosure2(
    private val delegate: EntryAttachmentViewModelDelegate,
) : (MediaModel) -> Unit {

    override fun invoke(attachment: MediaModel) {
        delegate.removeAttachment(attachment)
    }
}
