/*
 * Binds one attachment row in a swipeable list and handles its swipe and click callbacks.
 * bindAttachmentItem stores the AttachmentListItem, then fills in the status label, the
 * invalid-media error, a thumbnail or file-type icon, the audio play and stop icons, and the media
 * info text. The swipe overrides read that stored item later, so they act on whichever item was
 * bound last. Left swipe and revert both pass the item's media to onSwipeAction, while the
 * right-action background and its enabled flag follow the item's swipeAction.
 */
package ch.renlevio.jo.app.entry

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.swipe.SwipeableItemViewHolder
import ch.renlevio.jo.app.entry.attachments.AttachmentItemSwipeAction
import ch.renlevio.jo.app.entry.attachments.AttachmentListItem
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.legacy.helpers.ImageLoader

class ViewHolderAttachments(
    view: View,
    private val rowBindingDelegate: RowBindingDelegate,
    private val imageLoader: ImageLoader,
    private val onItemClickListener: (index: Int) -> Unit,
    private val onSwipeAction: ((media: MediaModel) -> Unit)? = null,
):
    SwipeableItemViewHolder(view) {

        /**
         * Null before the first bind. The swipe callbacks then do nothing, but
         * isRightActionEnabled returns true, because null is not equal to None.
         */
        private var attachmentListItem: AttachmentListItem? = null

        /**
         * Left swipe and onRevertAction hand the same media to the same callback, so onSwipeAction
         * cannot tell which of the two fired.
         */
        override fun onItemSwipedToLeft() {
            attachmentListItem?.let { attachmentListItem -> onSwipeAction?.invoke(attachmentListItem.media) }
        }

        override fun bindRightActionSwipeBackground() {
            // Only Delete and Revert draw a background. None, or having no item, leaves the
            // background untouched.
            when (attachmentListItem?.swipeAction) {
                AttachmentItemSwipeAction.Delete -> bindDeleteSwipeAction()
                AttachmentItemSwipeAction.Revert -> bindRevertSwipeAction()
                else -> {}
            }
        }

        override fun onRevertAction() {
            attachmentListItem?.let { attachmentListItem -> onSwipeAction?.invoke(attachmentListItem.media) }
        }

        override fun onRowClick() {
            onItemClickListener(adapterPosition)
        }

        override fun isRightActionEnabled(): Boolean {
            return attachmentListItem?.swipeAction != AttachmentItemSwipeAction.None
        }

        fun bindAttachmentItem(item: AttachmentListItem) {
            // The item is stored first so that later swipe callbacks act on this row's media.
            attachmentListItem = item
            bind()

            val media = item.media

            bindAttachmentsStatusInfo(item)
            rowBindingDelegate.bindInvalidMediaError(itemView, item.isValid)
            bindAttachmentImage(media)
            bindAudioControls(item)
            rowBindingDelegate.setMediaInfoString(itemView, media)
        }

        private fun bindAudioControls(item: AttachmentListItem) {
            // For audio, the play-state icons track isPlaying. For every other type both icons are
            // hidden, so a recycled row never keeps icons from an earlier audio item.
            if (MimeTypes.audioMimeTypes.contains(item.media.mimetype)) {
                itemView.findViewById<ImageView>(R.id.image_playing)?.run {
                    visibility = if (shouldDisplayStopButton(item)) View.VISIBLE else View.GONE
                }
                itemView.findViewById<ImageView>(R.id.image_stopped)?.run {
                    visibility = if (!item.isPlaying) View.VISIBLE else View.GONE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.image_playing)?.run { visibility = View.GONE }
                itemView.findViewById<ImageView>(R.id.image_stopped)?.run { visibility = View.GONE }
            }
        }

        /**
         * The stop button shows only while playing and when status is not 3. For example,
         * isPlaying true with status 3 hides both audio icons, because image_stopped also needs
         * isPlaying to be false.
         */
        private fun shouldDisplayStopButton(item: AttachmentListItem): Boolean {
            return item.isPlaying && item.media.status != 3
        }

        private fun bindAttachmentImage(media: MediaModel) {
            // Any mimetype starting with image/ gets its picture loaded through the delegate. All
            // others get a drawable icon chosen from a normalized mimetype.
            if (media.mimetype.startsWith("image/")) {
                rowBindingDelegate.loadImage(itemView, media)
            } else {
                loadIcon(getMediaIconResourceId(getFixedMimeType(media)))
            }
        }

        private fun getFixedMimeType(media: MediaModel): String {
            // Only these two generic mimetypes are rewritten from the file extension. For example,
            // application/zip with extension docx becomes application/msword before the icon
            // lookup, while an unknown extension keeps application/zip.
            return when (media.mimetype) {
                "application/zip", "application/vnd.ms-office" -> {
                    fixMimeTypeForOfficeDocuments(media.mimetype, media)
                }
                else -> media.mimetype
            }
        }

        private fun fixMimeTypeForOfficeDocuments(
            mimeType: String,
            media: MediaModel
        ): String {
            // The match is exact and case-sensitive, so an extension such as DOCX falls to the
            // else branch and the original mimetype is returned.
            return when (media.extension) {
                "doc", "docx" -> {
                    "application/msword"
                }
                "ppt", "pptx" -> {
                    "application/vnd.ms-powerpoint"
                }
                "xls", "xlsx" -> {
                    "application/vnd.ms-excel"
                }
                else -> mimeType
            }
        }

        private fun bindAttachmentsStatusInfo(item: AttachmentListItem) {
            // Deleted, Added and Modified each set their string and show the label. Any other
            // state only hides it, leaving the old text in place.
            if (item.modificationState == MediaModificationState.Deleted) {
                itemView.findViewById<TextView>(R.id.status)?.run {
                    text = itemView.context.getString(R.string.status_deleted)
                }
                itemView.findViewById<TextView>(R.id.status)?.run { visibility = View.VISIBLE }
            } else if (item.modificationState == MediaModificationState.Added) {
                itemView.findViewById<TextView>(R.id.status)?.run {
                    text = itemView.context.getString(R.string.status_new_created)
                }
                itemView.findViewById<TextView>(R.id.status)?.run { visibility = View.VISIBLE }
            } else if (item.modificationState == MediaModificationState.Modified) {
                itemView.findViewById<TextView>(R.id.status)?.run {
                    text = itemView.context.getString(R.string.status_modified)
                }
                itemView.findViewById<TextView>(R.id.status)?.run { visibility = View.VISIBLE }
            } else {
                itemView.findViewById<TextView>(R.id.status)?.run { visibility = View.GONE }
            }
        }

        private fun getMediaIconResourceId(mimeType: String): Int {
            // The branches are checked in order and the first match wins, so a mimetype found in
            // several sets gets the earliest icon. Anything unmatched gets the generic file icon.
            return when {
                mimeType == "application/pdf" -> {
                    R.drawable.ic_file_pdf
                }
                MimeTypes.archiveMimeTypes.contains(mimeType) -> {
                    R.drawable.ic_file_zip
                }
                MimeTypes.spreadSheetMimeTypes.contains(mimeType) -> {
                    R.drawable.ic_file_excel
                }
                MimeTypes.wordDocumentMimeTypes.contains(mimeType) -> {
                    R.drawable.ic_file_word
                }
                mimeType == "application/vnd.ms-powerpoint" -> {
                    R.drawable.ic_file_ppt
                }
                mimeType == "text/plain" -> {
                    R.drawable.ic_file_text
                }
                MimeTypes.audioMimeTypes.contains(mimeType) -> {
                    R.drawable.ic_file_audio
                }
                MimeTypes.videoMimeTypes.contains(mimeType) -> {
                    R.drawable.ic_file_video
                }
                else -> {
                    R.drawable.ic_file_file
                }
            }
        }

        private fun loadIcon(iconResourceId: Int) {
            // If the layout has no view with this id, findViewById returns null and no icon is
            // loaded.
            itemView.findViewById<ImageView>(R.id.image)?.run {
                imageLoader.loadResource(iconResourceId, this)
            }
        }
    }
