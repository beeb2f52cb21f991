/*
 * Shows filter options as rows with a title, a checkmark whose visibility follows checked, and a
 * selected text appearance for checked rows. updateItems replaces the whole list and redraws every
 * row. A click reports the option at the holder's current position to the callback given at
 * construction.
 */
package ch.renlevio.jo.app.contractor.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.device.common.getVisibility
import kotlinx.android.synthetic.main.row_saved_search.view.*

class ContractorEntryFilterAdapter(
    private val onItemClicked: (ContractorFilterOption) -> Unit
) : RecyclerView.Adapter<ContractorEntryFilterAdapter.ViewHolder>() {

    // Starts empty, so no rows show until the first updateItems.
    private var items = emptyList<ContractorFilterOption>()

    fun updateItems(items: List<ContractorFilterOption>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_saved_search, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(filterOption: ContractorFilterOption) {
            itemView.item_title.text = filterOption.label
            itemView.item_checked.visibility = getVisibility(filterOption.checked)
            applyTextStyle(filterOption.checked)
            // Reads the position when the click happens, not at bind time, and ignores the click
            // while the holder has no position, such as during a data change.
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemClicked(items[adapterPosition]) }
        }

        private fun applyTextStyle(checked: Boolean) {
            val textStyle = when (checked) {
                true -> R.style.SavedSearchListRowTextAppearance_Selected
                false -> R.style.SavedSearchListRowTextAppearance
            }
            TextViewCompat.setTextAppearance(itemView.item_title, textStyle)
        }
    }
}
