/*
 * Lists an entry's data with an optional header row at position 0, followed by one row per
 * property. Both update methods redraw the whole list. Once a header is set, every property row
 * position is shifted by one.
 */
package ch.renlevio.jo.app.entry.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R

/**
 * The entry's header row, then one row per property.
 */
internal class EntryDataAdapter(
    private val onItemClickListener: (EntryDataRow) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var header: EntryHeaderRow? = null
    private var items: List<EntryDataRow> = emptyList()

    fun updateHeader(header: EntryHeaderRow) {
        this.header = header
        notifyDataSetChanged()
    }

    fun updateItems(items: List<EntryDataRow>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Without a header, every position, including 0, is a property row.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasHeader() && position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_PROPERTY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.row_entry_data_header, parent, false))
        } else {
            PropertyViewHolder(inflater.inflate(R.layout.row_entry_data_property, parent, false), onItemClickListener)
        }
    }

    /**
     * Property positions subtract the header count to index items. With a header, position 1 is
     * items[0] and position 3 is items[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> header?.let { holder.bind(it) }
            is PropertyViewHolder -> holder.bind(items[position - headerCount()])
        }
    }

    override fun getItemCount(): Int = headerCount() + items.size

    private fun hasHeader() = header != null

    private fun headerCount() = if (hasHeader()) 1 else 0

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_PROPERTY = 1
    }
}
