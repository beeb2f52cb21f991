/*
 * Loads more suggestions when the user scrolls down to the end of a truncated list. It raises the
 * adapter's cap and reruns the filter with the current text, which scans the full source again
 * because reachedMaxCount is set.
 */
package ch.renlevio.jo.app.field

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class UpdateFilterScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val filterableAdapter: FilterableTextAdapter,
    private val getFilterText: () -> CharSequence
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0 && hasReachedBottom()) {
            filterableAdapter.increaseMaxFilterCount()
            filterableAdapter.updateFilter(getFilterText())
        }
    }

    /**
     * Needs the last row on screen and a capped adapter; for example, 101 rows with the first
     * visible at 92 and 9 children gives 101 >= 101.
     */
    private fun hasReachedBottom(): Boolean {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        return visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && filterableAdapter.isReachedMaxCount(totalItemCount)
    }
}
