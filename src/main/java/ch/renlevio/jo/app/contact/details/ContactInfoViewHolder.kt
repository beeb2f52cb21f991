/*
 * This is the base type of the adapter's holders; bind gets a row and the adapter's divider tag.
 */
package ch.renlevio.jo.app.contact.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ContactInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(detailInfoRow: DetailInfoRow, tag: String)
}
