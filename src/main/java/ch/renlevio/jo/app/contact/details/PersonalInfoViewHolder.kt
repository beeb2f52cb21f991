/*
 * Fills one personal detail row with its title and value and tags the item view. Tapping the row
 * passes the row's contact option, which may be null, to the callback given in the constructor.
 * The row must be a ContactPersonalInfo.
 */
package ch.renlevio.jo.app.contact.details

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ch.renlevio.jo.R

internal class PersonalInfoViewHolder(
    view: View,
    private val onContactOptionSelected: (ContactOption?) -> Unit
) : ContactInfoViewHolder(view) {

    override fun bind(
        detailInfoRow: DetailInfoRow,
        tag: String
    ) {
        // Unchecked cast, so any other row type throws ClassCastException.
        val contactInfo = detailInfoRow as ContactPersonalInfo
        itemView.tag = tag
        itemView.findViewById<AppCompatTextView>(R.id.contact_detail_info_title).text = contactInfo.contactInfoTitle
        itemView.findViewById<AppCompatTextView>(R.id.contact_detail_info_value).text = contactInfo.contactInfoValue
        itemView.setOnClickListener {
            onContactOptionSelected(contactInfo.contactOption)
        }
    }
}
