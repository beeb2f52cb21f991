/*
 * Base holder that lets the adapter bind any suggestion row type through one call.
 */
package ch.renlevio.jo.app.entries.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(displayedSuggestionRow: DisplayedSuggestionRow)
}
