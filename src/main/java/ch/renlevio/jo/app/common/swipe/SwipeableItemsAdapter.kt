/*
 * Keeps at most one row of a RecyclerView in a peeked, partly swiped state. The swipe callbacks
 * store the peeked row's adapter position, reset whichever row was peeked before, and then set the
 * new state on the holder. Any scroll resets the peeked row. The adapter holds the RecyclerView
 * only between attach and detach, so resets can reach a holder's view only while attached.
 * Subclasses build their rows through inflateSwipeableViewHolder, which wraps their content in a
 * shared row layout.
 */
package ch.renlevio.jo.app.common.swipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

abstract class SwipeableItemsAdapter<T : SwipeableItemViewHolder> : RecyclerView.Adapter<T>() {

    /**
     * Set on attach and cleared on detach; resetPeekedItem uses it to find the holder and leaves
     * views untouched while it is null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Held in a field so the instance added on attach is the same one removed on detach.
     */
    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onRecyclerViewScrolled()
            }
        }

    /**
     * Adapter position of the one peeked row, or null when none is peeked.
     */
    private var itemInPeekedStatePosition: Int? = null

    /**
     * With position 3 peeked and this holder at 5, row 3 is reset first, leaving only 5 peeked;
     * when the positions are equal, there is no reset and the state is reapplied.
     */
    fun onItemSwipedToRightPeekState(viewHolder: SwipeableItemViewHolder) {
        itemInPeekedStatePosition?.let {
            if (it != viewHolder.adapterPosition) {
                resetPeekedItem(it)
            }
        }

        itemInPeekedStatePosition = viewHolder.adapterPosition
        viewHolder.setRightPeekState()
    }

    /**
     * Same bookkeeping as the right-peek handler, ending in the left peek state.
     */
    fun onItemSwipedToLeftPeekState(viewHolder: SwipeableItemViewHolder) {
        itemInPeekedStatePosition?.let {
            if (it != viewHolder.adapterPosition) {
                resetPeekedItem(it)
            }
        }

        itemInPeekedStatePosition = viewHolder.adapterPosition
        viewHolder.setLeftPeekState()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(onScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(onScrollListener)
        this.recyclerView = null
    }

    /**
     * The outer row is inflated without attaching it to parent, which RecyclerView does itself;
     * the content layout is then inflated into row_content, and the outer row is returned.
     */
    protected fun inflateSwipeableViewHolder(parent: ViewGroup, contentLayout: Int): View {
        val rowView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_swipeable_item, parent, false)
        View.inflate(parent.context, contentLayout, rowView.findViewById<FrameLayout>(R.id.row_content))
        return rowView
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, so the view is skipped,
     * but the stored position is cleared either way.
     */
    private fun resetPeekedItem(position: Int) {
        recyclerView?.let {
            (it.findViewHolderForAdapterPosition(position) as? SwipeableItemViewHolder)?.resetRightPeekState()
        }
        itemInPeekedStatePosition = null
    }

    /**
     * Any scroll, however small, drops the peek.
     */
    private fun onRecyclerViewScrolled() {
        itemInPeekedStatePosition?.let { resetPeekedItem(it) }
    }
}
