package ch.renlevio.jo.app.entry.attachments

import ch.renlevio.jo.data.models.MediaModel

// Matches a selected media uid against the uid of the given media model.
internal class EntryAttachmentViewModelDelegateUpdateSelectedMediaUidsClosure(private val mediaModel: MediaModel) : (String) -> Boolean {
    /**
     * Exact, case-sensitive match; "abc" does not match "ABC".
     */
    override fun invoke(selectedUid: String): Boolean =
        selectedUid == mediaModel.uid
}
