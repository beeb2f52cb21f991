package ch.renlevio.jo.app.report.setup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.filter.FilterListItemModel

/**
 * Adapter class for populating and displaying a list of filter properties.
 *
 * @property onFilterItemSelected Function callback to handle the selection of a filter item.
 */
class FilterPropertyAdapter(private val onFilterItemSelected: (FilterListItemModel) -> Unit) :
    RecyclerView.Adapter<FilterItemViewHolder>() {

    // List of filter items displayed in the RecyclerView.
    private var filterListItems: List<FilterListItemModel> = listOf()

    /**
     * Updates the adapter's data with new items and refreshes the display.
     *
     * @param items List of filter items to be displayed in the RecyclerView.
     */
    fun updateData(items: List<FilterListItemModel>) {
        // The whole list is replaced, not diffed, so every row is rebound.
        filterListItems = items

        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    /**
     * Creates a new ViewHolder instance for displaying filter list items in the RecyclerView.
     *
     * @param parent The parent ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new instance of FilterItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder =
        FilterItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_filter_property, parent, false),
            onFilterItemSelected,
        )

    /**
     * Binds the data from the specified position to the given ViewHolder.
     *
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the data set.
     */
    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        // Position is within bounds because getItemCount reports the size of this same list.
        holder.bind(filterListItems[position])
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The size of the filter list items.
     */
    override fun getItemCount(): Int = filterListItems.size

    /**
     * These constants are shared with FilterItemViewHolder. EMPTY_TEXT hides a row's values line,
     * and the counts choose between start-only and range date text.
     */
    companion object {
        const val EMPTY_TEXT = ""
        const val DATE_RANGE_VALUE_COUNT = 2
        const val SINGLE_DATE_VALUE_COUNT = 1
    }
}
