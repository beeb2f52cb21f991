/*
 * Renders a mixed list of suggestion rows (header, category and result), with a separate layout
 * and holder for each kind. getItemViewType maps each row's class to a constant.
 * onCreateViewHolder turns that constant back into the matching holder, and onBindViewHolder hands
 * the row to that holder's bind. Only result holders receive the click callback, which gets a
 * value and a property uid.
 */
package ch.renlevio.jo.app.entries.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R

internal class SuggestionAdapter(
    private val onSuggestionClickListener: (String, String) -> Unit
) : RecyclerView.Adapter<SuggestionViewHolder>() {

    private companion object {
        /**
         * These constants link getItemViewType to onCreateViewHolder, so both when blocks must
         * stay in step.
         */
        private const val SUGGESTIONS_HEADER = 0
        private const val SUGGESTION_CATEGORY = 1
        private const val SUGGESTION_RESULT = 2
    }

    private var displayedSuggestions: List<DisplayedSuggestionRow> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return when (viewType) {
            SUGGESTIONS_HEADER -> createSuggestionsHeaderViewHolder(parent)
            SUGGESTION_CATEGORY -> createSuggestionCategoryViewHolder(parent)
            SUGGESTION_RESULT -> createSuggestionResultViewHolder(parent)
            else -> {
                // Only reachable if a view type outside the three constants arrives, meaning the
                // two mappings have drifted apart.
                throw IllegalArgumentException("No SuggestionViewHolder for viewType $viewType")
            }
        }
    }

    override fun getItemCount() = displayedSuggestions.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(displayedSuggestions[position])
    }

    override fun getItemViewType(position: Int): Int {
        val row = displayedSuggestions[position]
        // With no else branch, this compiles only while the cases cover every row type, so a new
        // row type also needs a constant and a holder.
        return when(row) {
            is SuggestionsHeader -> SUGGESTIONS_HEADER
            is SuggestionCategory -> SUGGESTION_CATEGORY
            is SuggestionResult -> SUGGESTION_RESULT
        }
    }

    fun updateSuggestions(newSuggestions: List<DisplayedSuggestionRow>) {
        displayedSuggestions = newSuggestions
        // Positions and view types are recomputed from the new list, and every row is rebound.
        notifyDataSetChanged()
    }

    private fun createSuggestionsHeaderViewHolder(parent: ViewGroup): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_suggestions_header,
            parent,
            false
        )
        return SuggestionsHeaderViewHolder(view)
    }

    private fun createSuggestionCategoryViewHolder(parent: ViewGroup): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_suggestion_category,
            parent,
            false
        )
        return SuggestionCategoryViewHolder(view)
    }

    private fun createSuggestionResultViewHolder(parent: ViewGroup): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_suggestion_result,
            parent,
            false
        )
        return SuggestionResultViewHolder(view, onSuggestionClickListener)
    }
}
