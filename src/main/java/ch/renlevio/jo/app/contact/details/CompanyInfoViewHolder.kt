/*
 * Fills a company row's title and value views and tags the item view.
 */
package ch.renlevio.jo.app.contact.details

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ch.renlevio.jo.R

class CompanyInfoViewHolder(view: View) : ContactInfoViewHolder(view) {

    override fun bind(detailInfoRow: DetailInfoRow, tag: String) {
        // The cast throws ClassCastException for any other row type, so callers must pass only
        // ContactCompanyInfo rows.
        val info = detailInfoRow as ContactCompanyInfo
        itemView.tag = tag
        itemView.findViewById<AppCompatTextView>(R.id.contact_detail_info_title).text = info.contactInfoTitle
        itemView.findViewById<AppCompatTextView>(R.id.contact_detail_info_value).text = info.contactInfoValue
    }

}
