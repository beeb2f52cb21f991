/*
 * Fills a project row for a contact, setting the name, street, combined zip code and city,
 * function and contact type text views, and tags the item view. The cast requires a
 * ContactProjectInfo row.
 */
package ch.renlevio.jo.app.contact.details

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ch.renlevio.jo.R

internal class ProjectInfoViewHolder(
    view: View
) : ContactInfoViewHolder(view) {

    override fun bind(
        detailInfoRow: DetailInfoRow,
        tag: String
    ) {
        val info = detailInfoRow as ContactProjectInfo
        itemView.tag = tag
        itemView.findViewById<AppCompatTextView>(R.id.project_name).text = info.projectName
        itemView.findViewById<AppCompatTextView>(R.id.project_street).text = info.streetName
        // The two values are joined with a single space, so zip 8000 and city Bern become "8000
        // Bern". A null value would show as the text "null".
        val zipCodeWithCity = "${info.zipCode} ${info.city}"
        itemView.findViewById<AppCompatTextView>(R.id.project_zip_code_with_city).text = zipCodeWithCity
        itemView.findViewById<AppCompatTextView>(R.id.project_function).text = info.function
        itemView.findViewById<AppCompatTextView>(R.id.project_contact_type).text = info.contactType
    }
}
