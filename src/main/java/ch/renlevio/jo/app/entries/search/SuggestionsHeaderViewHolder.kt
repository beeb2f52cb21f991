/*
 * Fills the header row of the suggestion list: the label gets the search_for string with the
 * search term inserted, and the count view shows the filtered entry count as text.
 */
package ch.renlevio.jo.app.entries.search

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import ch.renlevio.jo.R

class SuggestionsHeaderViewHolder(val view: View): SuggestionViewHolder(view) {
    override fun bind(displayedSuggestionRow: DisplayedSuggestionRow) {
        (displayedSuggestionRow as SuggestionsHeader).run {
            view.findViewById<AppCompatTextView>(R.id.search_for_label).text = view.context.getString(R.string.search_for, searchTerm)
            view.findViewById<AppCompatTextView>(R.id.filtered_entries_count).text = filteredEntriesCount.toString()
        }
    }
}
