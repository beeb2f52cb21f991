/*
 * Shows a flat list of ContactRow values in which ContactRowHeader entries separate runs of
 * DisplayedContact rows, each type with its own view type and holder. updateDisplayedContacts
 * replaces the whole list and rebinds everything. The same list answers StickyHeaderManager
 * queries by walking back from a position to the nearest header and binding that header's title.
 * It also maps a fast-scroll letter to the first header starting with it. Each holder receives a
 * tag string that marks whether a divider applies.
 */
package ch.renlevio.jo.app.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

/**
 * onContactSelected is handed to every contact holder and receives the chosen contact's user uid.
 */
class ContactAdapter(private val onContactSelected: (userUid: String) -> Unit) : RecyclerView.Adapter<ContactRowViewHolder>(),
    StickyHeaderManager {

    /**
     * Header lookups assume each header comes before the contacts it covers.
     */
    private var contactRows: List<ContactRow> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactRowViewHolder {
        // Only the two constants below are handled; getItemViewType returns nothing else, since
        // its when over the sealed ContactRow is exhaustive.
        return when (viewType) {
            CONTACT_HEADER_TYPE -> createInitialLetterViewHolder(parent)
            DISPLAYED_CONTACT_TYPE -> createDisplayedContactViewHolder(parent)
            else -> throw IllegalArgumentException("No ContactRow ViewHolder for viewType: $viewType")
        }
    }

    override fun getItemCount() = contactRows.size

    override fun onBindViewHolder(holder: ContactRowViewHolder, position: Int) {
        holder.bind(contactRows[position], getTagForItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return when (contactRows[position]) {
            is DisplayedContact -> DISPLAYED_CONTACT_TYPE
            is ContactRowHeader -> CONTACT_HEADER_TYPE
        }
    }

    fun updateDisplayedContacts(contactRows: List<ContactRow>) {
        this.contactRows = contactRows
        notifyDataSetChanged()
    }

    /**
     * Gives -1 when no header title starts with the letter; for example, with rows [Header "A",
     * contact, Header "B"], letter B gives 2.
     */
    fun getPositionOfLetter(letter: FastScrollLetter): Int =
        contactRows.indexOfFirst { it is ContactRowHeader && it.title.first() == letter.letter }

    /**
     * Only triggers a full rebind; the list itself is unchanged.
     */
    fun updateStickyHeaders() {
        notifyDataSetChanged()
    }

    // Rows get a divider only when both they and the following row are contacts
    private fun getTagForItem(position: Int) = if (contactRows[position] is ContactRowHeader || contactRows[position] == contactRows.last() || contactRows[position + 1] is ContactRowHeader) {
        "withoutDividerTag"
    } else {
        "withDivider"
    }

    private fun createInitialLetterViewHolder(parent: ViewGroup): ContactRowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_contact_header, parent, false)
        return ContactRowHeaderViewHolder(view)
    }

    private fun createDisplayedContactViewHolder(parent: ViewGroup): ContactRowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_displayed_contact, parent, false)
        return DisplayedContactViewHolder(view, onContactSelected)
    }

    override fun getHeaderLayout(headerPosition: Int) = R.layout.row_contact_header

    /**
     * With rows [Header "A", c, c, Header "B", c], item 2 gives 0 and item 4 gives 3, while a
     * header gives its own position; with no header at or above, error throws
     * IllegalStateException.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (i in itemPosition downTo 0) {
            if (isHeader(i)) return i
        }
        error("No header found.")
    }

    /**
     * At a non-header position the cast yields null, so the title is set to null instead of
     * throwing.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val contactRowHeader = contactRows[headerPosition] as? ContactRowHeader
        header?.findViewById<AppCompatTextView>(R.id.contact_row_header)?.text = contactRowHeader?.title
    }

    override fun isHeader(itemPosition: Int) = contactRows[itemPosition] is ContactRowHeader

    /**
     * View type ids; they only need to differ from each other.
     */
    companion object {
        private const val CONTACT_HEADER_TYPE = 0
        private const val DISPLAYED_CONTACT_TYPE = 1
    }
}
