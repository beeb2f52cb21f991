/*
 * Adapts a list of recent contact cards to a RecyclerView. It inflates one card layout per holder
 * and hands each holder the selection callback.
 */
package ch.renlevio.jo.app.contact.recent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

class RecentContactsAdapter(private val onContactSelected: (String) -> Unit) :
    RecyclerView.Adapter<RecentContactViewHolder>() {

    private var recentContactCards = listOf<RecentContactCard>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the view itself.
        val inflatedView = inflater.inflate(R.layout.card_recent_contact, parent, false)
        return RecentContactViewHolder(inflatedView, onContactSelected)
    }

    override fun getItemCount(): Int {
        return recentContactCards.size
    }

    override fun onBindViewHolder(holder: RecentContactViewHolder, position: Int) {
        holder.bind(recentContactCards[position])
    }

    /**
     * Swaps the whole list and signals that everything changed, so every visible card is rebound
     * on any update.
     */
    fun updateRecentContacts(recentContactCards: List<RecentContactCard>) {
        this.recentContactCards = recentContactCards
        notifyDataSetChanged()
    }

}
