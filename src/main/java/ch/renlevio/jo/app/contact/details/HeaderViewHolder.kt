/*
 * Shows a header row's title and tags the item view; the unchecked cast at the start throws
 * ClassCastException for any row that is not a HeaderInfo.
 */
package ch.renlevio.jo.app.contact.details

import android.view.View
import android.widget.TextView
import ch.renlevio.jo.R

internal class HeaderViewHolder(
    view: View
) : ContactInfoViewHolder(view) {

    override fun bind(
        detailInfoRow: DetailInfoRow,
        tag: String
    ) {
        val info = detailInfoRow as HeaderInfo
        itemView.tag = tag
        itemView.findViewById<TextView>(R.id.contact_detail_header).text = info.title
    }
}
