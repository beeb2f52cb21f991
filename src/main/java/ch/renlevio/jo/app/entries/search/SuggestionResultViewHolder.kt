/*
 * Displays a result row's value and count, and on a click passes the value and the property uid to
 * the callback.
 */
package ch.renlevio.jo.app.entries.search

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import ch.renlevio.jo.R

internal class SuggestionResultViewHolder(
    val view: View,
    val onSuggestionClickListener: (String, String) -> Unit
) : SuggestionViewHolder(view) {

    override fun bind(displayedSuggestionRow: DisplayedSuggestionRow) {
        // Relies on the adapter routing only result rows here, since any other row fails the cast.
        val result = displayedSuggestionRow as SuggestionResult

        val suggestionValue = view.findViewById<AppCompatTextView>(R.id.suggestion_value)
        suggestionValue.text = result.value

        val suggestionCount = view.findViewById<AppCompatTextView>(R.id.suggestion_count)
        suggestionCount.text = result.count.toString()

        // Set on each bind so a recycled holder reports its current row.
        view.setOnClickListener {
            onSuggestionClickListener(result.value, result.propertyUid)
        }
    }
}
