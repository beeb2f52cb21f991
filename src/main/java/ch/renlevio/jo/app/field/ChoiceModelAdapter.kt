/*
 * Shows a choice property's choices as checkable rows and filters them by a case-insensitive
 * substring of the name. initialize hands in the lists and selected uids, and rows read their
 * checked mark from those uids. The filter leaves the adapter's lists alone and passes the matches
 * to onFilterResults, so rows only change when the lists given to initialize change and the
 * adapter is notified.
 */
package ch.renlevio.jo.app.field

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * Checkable rows of a choice property; the filter matches choice names and hands the result to [onFilterResults].
 */
class ChoiceModelAdapter(
    @LayoutRes private val itemLayout: Int,
    private val onFilterResults: (MutableList<CheckableChoiceModel>) -> Unit,
    private val onChoiceModelClick: (CheckableChoiceModel) -> Unit
) : RecyclerView.Adapter<ChoiceModelAdapter.ViewHolder>(), Filterable {

    private var originalChoices: List<CheckableChoiceModel> = emptyList()
    private var filteredChoices: List<CheckableChoiceModel> = emptyList()
    private var selectedUids: Collection<String> = emptyList()

    private val filter = ChoiceFilter()

    /**
     * Keeps the given references rather than copying them, so later in-place changes to these
     * lists show on the next bind. No notify is sent here.
     */
    fun initialize(
        original: List<CheckableChoiceModel>,
        filtered: MutableList<CheckableChoiceModel>,
        selectedUids: Collection<String>
    ) {
        originalChoices = original
        filteredChoices = filtered
        this.selectedUids = selectedUids
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

    override fun getItemCount() = filteredChoices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filteredChoices[position])
    }

    override fun getFilter(): Filter = filter

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(choice: CheckableChoiceModel) {
            val textView = itemView.findViewById<CheckedTextView>(android.R.id.text1)
            textView.text = choice.choiceModel.name
            // The checked mark comes from selectedUids, not from choice.isChecked, so the owner
            // has to keep the two in step.
            textView.isChecked = selectedUids.contains(choice.choiceModel.uid)
            itemView.setOnClickListener { onChoiceModelClick(choice) }
        }
    }

    inner class ChoiceFilter : Filter() {
        /**
         * Filter calls this on a worker thread, not the main thread.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Null or blank input becomes the empty string, which matches every choice. For
            // example, "  Red " is trimmed and lowered to "red" and matches "Dark red".
            val filterString = constraint?.toString()?.trim()?.lowercase(Locale.getDefault()) ?: ""
            val filtered = originalChoices.filter {
                // A choice without a name counts as an empty name, so it only matches an empty
                // filter.
                filterString.isEmpty() || (it.choiceModel.name ?: "").lowercase(Locale.getDefault()).contains(filterString)
            }.toMutableList()
            return FilterResults().apply {
                values = filtered
                count = filtered.size
            }
        }

        /**
         * Runs on the main thread. A missing or mistyped result is passed on as an empty list.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            val filtered = results?.values as? MutableList<CheckableChoiceModel> ?: mutableListOf()
            onFilterResults(filtered)
        }
    }
}
