/*
 * Shows a list of MapListItemModel rows in swipeable cutout view holders inflated from one row
 * layout. updateData swaps in the whole list, and both binding and clicks read rows by position
 * through getItem, so a click always reports the model at that position in the current list.
 */
package ch.renlevio.jo.app.entry.maps

import android.view.View
import android.view.ViewGroup
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter
import ch.renlevio.jo.app.entry.CutoutViewHolder
import ch.renlevio.jo.data.models.MapItemModel
import ch.renlevio.jo.device.legacy.helpers.ImageLoader

class CutoutsAdapter(
        private val imageLoader: ImageLoader,
        private val onItemClickListener: (MapListItemModel) -> Unit,
        private val onSwipeAction: ((MapItemModel) -> Unit)? = null
) : SwipeableItemsAdapter<CutoutViewHolder>() {
    private var items: List<MapListItemModel> = emptyList()

    fun updateData(items: List<MapListItemModel>) {
        // The list reference is kept as is, not copied.
        this.items = items
        // No diff is computed, so every row is rebound after each update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CutoutViewHolder {
        val view: View = inflateSwipeableViewHolder(parent, R.layout.row_entry_attachment)
        // The holder reports an index, which is turned into a model through getItem only when the
        // click happens; onSwipeAction may be null.
        return CutoutViewHolder(view, imageLoader, { onItemClickListener(getItem(it)) }, onSwipeAction)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CutoutViewHolder, position: Int) {
        holder.bindMapItem(getItem(position))
    }

    /**
     * A position outside 0 until items.size throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int) = items[position]
}
