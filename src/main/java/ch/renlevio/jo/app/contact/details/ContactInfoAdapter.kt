/*
 * Shows a contact's details as one flat RecyclerView list that updateContactDetails builds in a
 * fixed order: a header and the personal rows, a header and the company rows, then a header and
 * the project rows. getItemViewType turns each sealed row subtype into a view type,
 * onCreateViewHolder turns that back into a layout and holder, and onBindViewHolder passes each
 * row to its holder with a divider tag. The StickyHeaderManager methods find the nearest header at
 * or above a position and write its title into a separate header view. The list stays empty until
 * updateContactDetails is called.
 */
package ch.renlevio.jo.app.contact.details

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.contact.StickyHeaderManager

class ContactInfoAdapter(private val onContactOptionSelected: (ContactOption?) -> Unit) :
    RecyclerView.Adapter<ContactInfoViewHolder>(),
    StickyHeaderManager {

    /**
     * The whole list is replaced on each update, never changed in place, so any position is only
     * meaningful against the current list.
     */
    private var contactDetailInfoRows: List<DetailInfoRow> = emptyList()

    /**
     * getItemViewType only returns the four constants, so the throwing branch is reached only if a
     * new view type has no matching branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactInfoViewHolder =
        when (viewType) {
            HEADER_VIEW_TYPE -> createHeaderViewHolder(parent)
            PERSONAL_INFO_VIEW_TYPE -> createPersonalInfoViewHolder(parent)
            COMPANY_INFO_VIEW_TYPE -> createCompanyInfoViewHolder(parent)
            PROJECT_INFO_VIEW_TYPE -> createProjectInfoViewHolder(parent)
            else -> throw IllegalArgumentException("No detail info row for viewType: $viewType")
        }

    override fun getItemCount(): Int = contactDetailInfoRows.size

    override fun onBindViewHolder(holder: ContactInfoViewHolder, position: Int) {
        val item = contactDetailInfoRows[position]
        holder.bind(item, getTagForItem(position))
    }

    /**
     * There is no else branch because DetailInfoRow is sealed; a new subclass will not compile
     * here until it gets its own view type.
     */
    override fun getItemViewType(position: Int): Int = when (contactDetailInfoRows[position]) {
        is HeaderInfo -> HEADER_VIEW_TYPE
        is ContactPersonalInfo -> PERSONAL_INFO_VIEW_TYPE
        is ContactCompanyInfo -> COMPANY_INFO_VIEW_TYPE
        is ContactProjectInfo -> PROJECT_INFO_VIEW_TYPE
    }

    /**
     * Steps backwards from itemPosition, checking that position too, until it finds a HeaderInfo.
     * With rows [H, P, P, H, C], position 2 checks 2, 1 and 0 and returns 0, and position 4
     * returns 3. updateContactDetails always puts a header at index 0, so the check only fails for
     * lists built some other way.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = itemPosition
        while (headerPosition >= 0) {
            if (isHeader(headerPosition)) {
                break
            }
            headerPosition--
        }
        check(headerPosition >= 0) { "No header found." }
        return headerPosition
    }

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.row_contact_detail_header

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // The safe cast leaves the title null if headerPosition does not point at a HeaderInfo.
        val headerItem = contactDetailInfoRows[headerPosition] as? HeaderInfo
        header?.apply { header.findViewById<TextView>(R.id.contact_detail_header)?.text = headerItem?.title }
    }

    override fun isHeader(itemPosition: Int): Boolean = contactDetailInfoRows[itemPosition] is HeaderInfo

    /**
     * The concatenation order sets the section order. Each header is added even when its section
     * list is empty.
     */
    fun updateContactDetails(resources: Resources, contactDetails: ContactDetails) {
        contactDetailInfoRows =
            listOf(HeaderInfo(resources.getString(R.string.person_info_header)))
                .plus(contactDetails.contactInformation)
                .plus(listOf(HeaderInfo(resources.getString(R.string.company_info_header))))
                .plus(contactDetails.companyInformation)
                .plus(listOf(HeaderInfo(resources.getString(R.string.contact_projects_info_header))))
                .plus(contactDetails.projectInformation)

        // A full refresh is used because the whole list was replaced, so every position and view
        // type may have changed.
        notifyDataSetChanged()
    }

    private fun createHeaderViewHolder(parent: ViewGroup): ContactInfoViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_contact_detail_header, parent, false)
        return HeaderViewHolder(view)
    }

    private fun createPersonalInfoViewHolder(parent: ViewGroup): ContactInfoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_contact_personal_info, parent, false)
        // Only personal info rows receive the selection callback.
        return PersonalInfoViewHolder(view, onContactOptionSelected)
    }

    private fun createCompanyInfoViewHolder(parent: ViewGroup): ContactInfoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_contact_company_info, parent, false)
        return CompanyInfoViewHolder(view)
    }

    private fun createProjectInfoViewHolder(parent: ViewGroup): ContactInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_contact_project, parent, false)
        return ProjectInfoViewHolder(view)
    }

    /**
     * Rows that are headers, rows at the end of the list and rows just before a header get
     * withoutDividerTag. Every other row gets withDivider. For [H, P1, P2, H, C1], P1 gets
     * withDivider, P2 gets without because a header follows, and C1 gets without because it is
     * last.
     */
    private fun getTagForItem(position: Int): String {
        val currentItem = contactDetailInfoRows[position]
        val nextItem =
            if (currentItem != contactDetailInfoRows.last()) contactDetailInfoRows[position + 1] else null

        val withDividerTag = "withDivider"
        val withoutDividerTag = "withoutDividerTag"

        return when {
            currentItem is HeaderInfo -> withoutDividerTag
            nextItem == null -> withoutDividerTag
            nextItem is HeaderInfo -> withoutDividerTag
            else -> withDividerTag
        }
    }

    /**
     * The values must stay distinct, because getItemViewType and onCreateViewHolder use them as
     * shared keys.
     */
    private companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val PERSONAL_INFO_VIEW_TYPE = 1
        private const val COMPANY_INFO_VIEW_TYPE = 2
        private const val PROJECT_INFO_VIEW_TYPE = 3
    }
}
