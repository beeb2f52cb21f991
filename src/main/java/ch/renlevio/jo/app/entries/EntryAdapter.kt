/*
 * Binds swipeable list rows to items from an EnumeratorHolder. It inflates row_entry for each
 * holder and passes along the swipe, click and revert callbacks and the date formatter. The holder
 * set through refreshEntries drives both the item count and the binding.
 */
package ch.renlevio.jo.app.entries

import android.view.ViewGroup

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter
import ch.renlevio.jo.data.dataquery.EnumeratorHolder

class EntryAdapter(
    private val onItemSwipeToLeft: (EntryDisplayData) -> Unit,
    private val clickListener: (EntryDisplayData) -> Unit,
    private val revertActionConfirmedListener: (EntryDisplayData) -> Unit,
    private val relativeEntryDateFormatter: RelativeEntryDateFormatter
) : SwipeableItemsAdapter<SwipeableEntryViewHolder>() {
    private var entriesEnumeration: EnumeratorHolder? = null

    fun refreshEntries(entriesQuery: EnumeratorHolder?) {
        entriesEnumeration = entriesQuery
        // Redraws the whole list, because no per-item change information is passed in.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeableEntryViewHolder {
        val itemView = inflateSwipeableViewHolder(parent, R.layout.row_entry)
        return SwipeableEntryViewHolder(
            view = itemView,
            onItemSwipedToLeftListener = onItemSwipeToLeft,
            clickListener = clickListener,
            revertActionConfirmedListener = revertActionConfirmedListener,
            relativeEntryDateFormatter = relativeEntryDateFormatter
        )
    }

    override fun onBindViewHolder(holder: SwipeableEntryViewHolder, position: Int) {
        // If the item at a position is null, the holder is left unbound and keeps whatever it
        // showed before.
        entriesEnumeration?.getItem(position)?.let { entryDisplayData ->
            holder.bind(entryDisplayData)
        }
    }

    /**
     * Shows zero rows until refreshEntries supplies a non-null enumeration.
     */
    override fun getItemCount(): Int = entriesEnumeration?.itemCount ?: 0
}
