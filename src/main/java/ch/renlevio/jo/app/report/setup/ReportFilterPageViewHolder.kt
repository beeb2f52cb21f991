/*
 * Shows the report setup page for filtering: a list of filterable properties separated by gray
 * dividers, and a line stating how many entries the filter selects out of all. The init block
 * wires the adapter and divider once per holder, and bind pushes each new page state into the
 * adapter and refreshes the count text.
 */
package ch.renlevio.jo.app.report.setup

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R

class ReportFilterPageViewHolder(
    view: View,
    private val adapter: FilterPropertyAdapter
): ReportSetupPageViewHolder(view) {

    init {
        view.findViewById<RecyclerView>(R.id.filter_property_list)
            .adapter = adapter
        initListDivider(
            view.findViewById(R.id.filter_property_list)
        )
    }

    override fun bind(pageState: ReportSetupPageState) {
        // Throws ClassCastException if this holder is bound with any other page state.
        val state = pageState as ReportSetupPageState.SelectFilterPageState
        adapter.updateData(state.filterListItems)

        // Filtered and total counts fill the format in that order, for example 12 then 40.
        itemView.findViewById<TextView>(R.id.filtered_entries_count)
            .text = itemView.resources.getString(
                R.string.x_of_y_entries_selected,
                state.filteredEntryCount,
                state.allEntryCount)
    }

    private fun initListDivider(recyclerView: RecyclerView) {
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context,
            DividerItemDecoration.VERTICAL
        )
        // If the drawable is null, the decoration keeps its default divider.
        recyclerView.context.getDrawable(R.drawable.list_divider_gray)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }
}
