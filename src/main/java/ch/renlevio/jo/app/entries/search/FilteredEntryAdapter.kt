/*
 * RecyclerView adapter showing filtered entries by uid, with swipe handling from its base class.
 * The definition and the uid list are set independently, and each setter triggers a full rebind.
 * Display data is built at bind time through the mapper. The swipe, click and revert callbacks
 * plus the date formatter are handed to every created view holder.
 */
package ch.renlevio.jo.app.entries.search

import android.view.View
import android.view.ViewGroup
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter
import ch.renlevio.jo.app.entries.EntryDisplayData
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter
import ch.renlevio.jo.app.entries.SwipeableEntryViewHolder
import ch.renlevio.jo.data.models.DefinitionModel

class FilteredEntryAdapter(
    private val entryUidToEntryDisplayDataMapper: EntryUidToEntryDisplayDataMapper,
    private val onItemSwipeToLeft: (EntryDisplayData) -> Unit,
    private val clickListener: (EntryDisplayData) -> Unit,
    private val revertActionConfirmedListener: (EntryDisplayData) -> Unit,
    private val relativeEntryDateFormatter: RelativeEntryDateFormatter
) :
    SwipeableItemsAdapter<SwipeableEntryViewHolder>() {

    /**
     * Null until initializeDefinition runs; until then, rows are counted but never bound.
     */
    private var definitionModel: DefinitionModel? = null
    private var filteredEntryUids: List<String> = emptyList()

    fun initializeDefinition(definitionModel: DefinitionModel) {
        this.definitionModel = definitionModel
        notifyDataSetChanged()
    }

    /**
     * Positions in onBindViewHolder index straight into this list.
     */
    fun updateFilteredEntries(filteredEntryUids: List<String>) {
        this.filteredEntryUids = filteredEntryUids
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeableEntryViewHolder {
        val view: View = inflateSwipeableViewHolder(parent, R.layout.row_entry)

        return SwipeableEntryViewHolder(view, onItemSwipeToLeft, clickListener, revertActionConfirmedListener, relativeEntryDateFormatter)
    }

    override fun getItemCount(): Int = filteredEntryUids.size

    override fun onBindViewHolder(holder: SwipeableEntryViewHolder, position: Int) {
        // When the definition is missing or the mapper returns null, the holder is left unbound
        // for this position.
        definitionModel?.let { definition ->
            val entryDisplayData = entryUidToEntryDisplayDataMapper.mapToEntryDisplayData(definition, filteredEntryUids[position])
            entryDisplayData?.let(holder::bind)
        }
    }
}
