/*
 * Shows search terms as clickable rows, each displaying the term's value and passing the whole
 * term back to the click callback. The list is replaced wholesale through
 * updateSelectedSearchTerms, which triggers a full rebind.
 */
package ch.renlevio.jo.app.entries.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

internal class SearchTermAdapter(
    private val onSearchTermClick: (SearchTerm) -> Unit
) : RecyclerView.Adapter<SearchTermAdapter.SearchTermViewHolder>() {

    /**
     * Starts empty, so no rows are shown until the first update.
     */
    private var searchTerms: List<SearchTerm> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTermViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_search_term,
            parent,
            false
        )

        // Every holder gets the same callback supplied to the adapter.
        return SearchTermViewHolder(view, onSearchTermClick)
    }

    override fun getItemCount() = searchTerms.size

    override fun onBindViewHolder(holder: SearchTermViewHolder, position: Int) {
        holder.bind(searchTerms[position])
    }

    fun updateSelectedSearchTerms(newSearchTerms: List<SearchTerm>) {
        searchTerms = newSearchTerms
        // Marks every row as changed, so all visible rows rebind without any diffing.
        notifyDataSetChanged()
    }

    class SearchTermViewHolder(
        val view: View,
        val onSearchTermClick: (SearchTerm) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(searchTerm: SearchTerm) {
            val selectedSearchTerm = view.findViewById<TextView>(R.id.selected_search_term)
            selectedSearchTerm.text = searchTerm.value

            // The listener is set on every bind because a recycled holder would otherwise report
            // the term it showed before.
            view.setOnClickListener {
                onSearchTermClick(searchTerm)
            }
        }
    }
}
