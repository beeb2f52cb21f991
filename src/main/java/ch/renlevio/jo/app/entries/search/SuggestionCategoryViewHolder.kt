/*
 * Shows a category row's property name in its text view.
 */
package ch.renlevio.jo.app.entries.search

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import ch.renlevio.jo.R

internal class SuggestionCategoryViewHolder(val view: View) : SuggestionViewHolder(view) {

    override fun bind(displayedSuggestionRow: DisplayedSuggestionRow) {
        // The cast throws for any other row type, and the adapter's view-type mapping sends only
        // category rows here.
        val category = displayedSuggestionRow as SuggestionCategory
        val propertyName = view.findViewById<AppCompatTextView>(R.id.property_name)
        propertyName.text = category.propertyName
    }
}
