/*
 * Shows attachment items in swipeable rows and passes clicks and the optional swipe action through
 * each row holder. updateItems replaces the whole list.
 */
package ch.renlevio.jo.app.entry.attachments

import android.view.View
import android.view.ViewGroup
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter
import ch.renlevio.jo.app.entry.RowBindingDelegate
import ch.renlevio.jo.app.entry.ViewHolderAttachments
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.legacy.helpers.ImageLoader

class EntryAttachmentsAdapter(
        private val imageLoader: ImageLoader,
        private val onItemClickListener: (AttachmentListItem) -> Unit,
        private val onSwipeAction: ((MediaModel) -> Unit)? = null
) : SwipeableItemsAdapter<ViewHolderAttachments>() {
    private var items: List<AttachmentListItem> = emptyList()

    fun updateItems(items: List<AttachmentListItem>) {
        this.items = items
        // Every row is redrawn, since no difference between the old and new list is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderAttachments {
        val view: View = inflateSwipeableViewHolder(parent, R.layout.row_entry_attachment)
        // The holder reports an index that is looked up in items only when the click happens, so a
        // click always resolves against the list current at that moment.
        return ViewHolderAttachments(view, RowBindingDelegate(imageLoader), imageLoader, { onItemClickListener(items[it]) }, onSwipeAction)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolderAttachments, position: Int) {
        holder.bindAttachmentItem(items[position])
    }
}
