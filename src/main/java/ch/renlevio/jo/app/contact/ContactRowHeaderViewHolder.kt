/*
 * Binds a header row: stores the divider tag on the item view and shows the header's title. Any
 * other row type throws ClassCastException.
 */
package ch.renlevio.jo.app.contact

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import ch.renlevio.jo.R

internal class ContactRowHeaderViewHolder(view: View) : ContactRowViewHolder(view) {
    override fun bind(contactRow: ContactRow, tag: String) {
        val contactRowHeader = contactRow as ContactRowHeader
        itemView.tag = tag
        itemView.findViewById<AppCompatTextView>(R.id.contact_row_header).text = contactRowHeader.title
    }
}
