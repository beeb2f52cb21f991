/*
 * Fills a contact row view from a DisplayedContact and reports presses of its button by uid. bind
 * casts the row, sets the item view's tag, sets the three text fields and hides the second info
 * field when its value is null. It then installs a click listener on the row's button that passes
 * the contact's uid to the callback given at construction.
 */
package ch.renlevio.jo.app.contact

import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView

import ch.renlevio.jo.R

class DisplayedContactViewHolder(
    view: View,
    private val onContactSelected: (contactUid: String) -> Unit
) : ContactRowViewHolder(view) {

    override fun bind(contactRow: ContactRow, tag: String) {
        // Throws ClassCastException if a row of any other ContactRow subtype is passed in.
        val displayedContact = contactRow as DisplayedContact

        itemView.tag = tag

        itemView.findViewById<AppCompatTextView>(R.id.contact_row_title).text = displayedContact.title
        itemView.findViewById<AppCompatTextView>(R.id.contact_row_info_1).text =
            displayedContact.contactInfo1
        itemView.findViewById<AppCompatTextView>(R.id.contact_row_info_2).text =
            displayedContact.contactInfo2
        setVisibilityOfContactField(
            itemView.findViewById(R.id.contact_row_info_2),
            displayedContact.contactInfo2
        )
        itemView.findViewById<Button>(R.id.contact_button).setOnClickListener {
            onContactSelected(displayedContact.contactUid)
        }
    }

    private fun setVisibilityOfContactField(field: View, value: String?) {
        if (value == null) {
            field.visibility = View.GONE
        } else {
            field.visibility = View.VISIBLE
        }
    }

}
