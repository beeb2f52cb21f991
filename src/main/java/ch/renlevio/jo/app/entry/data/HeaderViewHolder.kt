/*
 * Binds an EntryHeaderRow to a RecyclerView header item: the title, the last-update date text and
 * an icon for the update direction. bind is the only public method and runs three private helpers
 * in turn, each looking up its views by id on every call. Every branch sets visibility or text
 * explicitly, because a view holder can be reused and would otherwise keep what a previous row
 * left on it.
 */
package ch.renlevio.jo.app.entry.data

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R

internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(header: EntryHeaderRow) {
        bindTitle(header)
        bindDate(header)
        bindUploadTypeImage(header)
    }

    private fun bindTitle(header: EntryHeaderRow) {
        // A title exactly equal to NEW_ENTRY_TITLE is shown as the entry_state_new string; any
        // other title is shown as given.
        if (header.entryTitle == EntryHeaderRow.NEW_ENTRY_TITLE) {
            itemView.findViewById<TextView>(R.id.entry_title).text = itemView.context.getString(R.string.entry_state_new)
        } else {
            itemView.findViewById<TextView>(R.id.entry_title).text = header.entryTitle
        }
    }

    private fun bindDate(header: EntryHeaderRow) {
        // An empty date hides the field with INVISIBLE, not GONE, so it still takes its space in
        // the layout.
        if (header.lastUpdateDate.isEmpty()) {
            itemView.findViewById<TextView>(R.id.entry_change_date).visibility = View.INVISIBLE
        } else {
            // Text and VISIBLE are both set, which undoes an earlier INVISIBLE on a reused holder.
            itemView.findViewById<TextView>(R.id.entry_change_date).text = header.lastUpdateDate
            itemView.findViewById<TextView>(R.id.entry_change_date).visibility = View.VISIBLE
        }
    }

    private fun bindUploadTypeImage(header: EntryHeaderRow) {
        // Covers UPLOAD, DOWNLOAD and NONE; NONE hides the icon while keeping its space.
        when (header.updateType) {
            UpdateType.UPLOAD -> displayUploadImage()
            UpdateType.DOWNLOAD -> displayDownloadImage()
            UpdateType.NONE -> hideUploadTypeImage()
        }
    }

    private fun displayUploadImage() {
        itemView.findViewById<ImageView>(R.id.entry_upload_type)
            .setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.icon_entry_last_upload))
        itemView.findViewById<ImageView>(R.id.entry_upload_type).visibility = View.VISIBLE
    }

    private fun displayDownloadImage() {
        itemView.findViewById<ImageView>(R.id.entry_upload_type)
            .setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.icon_entry_last_download))
        itemView.findViewById<ImageView>(R.id.entry_upload_type).rotation = 0f
        itemView.findViewById<ImageView>(R.id.entry_upload_type).visibility = View.VISIBLE
    }

    private fun hideUploadTypeImage() {
        itemView.findViewById<ImageView>(R.id.entry_upload_type).visibility = View.INVISIBLE
    }
}
