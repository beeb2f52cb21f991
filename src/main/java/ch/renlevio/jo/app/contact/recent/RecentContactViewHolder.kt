/*
 * Fills one inflated recent contact card from a RecentContactCard and reports taps with that
 * card's uid.
 */
package ch.renlevio.jo.app.contact.recent

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

class RecentContactViewHolder(
    view: View,
    private val onContactSelected: (contactUid: String) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up again on every bind. Setting the click listener replaces the one from
     * the previous bind, so a recycled view reports the uid of the card it currently shows.
     */
    fun bind(recentContactCard: RecentContactCard) {
        itemView.findViewById<AppCompatTextView>(R.id.recent_contact_initials).text =
            recentContactCard.initials
        itemView.findViewById<AppCompatTextView>(R.id.recent_contact_full_name).text =
            recentContactCard.fullName
        itemView.findViewById<AppCompatTextView>(R.id.recent_contact_function).text =
            recentContactCard.function
        itemView.findViewById<AppCompatTextView>(R.id.recent_contact_company).text =
            recentContactCard.company
        itemView.findViewById<LinearLayoutCompat>(R.id.recent_contact_card).setOnClickListener {
            onContactSelected(recentContactCard.contactUid)
        }
    }

}
