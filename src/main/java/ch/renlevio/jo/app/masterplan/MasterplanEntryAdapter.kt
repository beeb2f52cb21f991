/*
 * RecyclerView adapter that shows masterplan entries from an EnumeratorHolder, inflating row_entry
 * rows with radio buttons and click handling enabled. The holder is swapped in through
 * refreshEntries. Item count and binding both read from the current holder, and a null holder
 * yields an empty list.
 */
package ch.renlevio.jo.app.masterplan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.entries.EntryDisplayData
import ch.renlevio.jo.app.entries.EntryViewHolder
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter
import ch.renlevio.jo.data.dataquery.EnumeratorHolder

class MasterplanEntryAdapter(
    private val clickListener: (EntryDisplayData) -> Unit,
    private val relativeEntryDateFormatter: RelativeEntryDateFormatter
) : RecyclerView.Adapter<EntryViewHolder>() {

    /**
     * Null until the first refresh, or after a refresh with null; in both cases getItemCount
     * returns 0.
     */
    private var entriesEnumeration: EnumeratorHolder? = null

    /**
     * Replaces the whole data source and triggers a full rebind; no item-level diff is computed.
     * Passing null clears the list.
     */
    fun refreshEntries(entriesQuery: EnumeratorHolder?) {
        entriesEnumeration = entriesQuery
        notifyDataSetChanged()
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EntryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_entry, parent, false),
            clickListener,
            relativeEntryDateFormatter,
            useRadioButton = true,
            handleClick = true
        )

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        // If the holder is null or has no item at this position, bind is skipped and the recycled
        // row keeps its earlier content.
        entriesEnumeration?.getItem(position)?.let { holder.bind(it) }
    }

    override fun getItemCount() = entriesEnumeration?.itemCount ?: 0
}
