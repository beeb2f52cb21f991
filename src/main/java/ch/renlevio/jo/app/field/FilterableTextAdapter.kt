/*
 * Shows text suggestions in a RecyclerView and narrows them by case-insensitive substring match
 * through an Android Filter. Callers pass text to updateFilter, which filters only once the text
 * has at least threshold characters. The scan runs in performFiltering off the main thread, and
 * publishResults then replaces the shown list on the main thread. Progress is reported through
 * filterEvent. Results are capped, and a scroll listener can raise the cap with
 * increaseMaxFilterCount before filtering again.
 */
package ch.renlevio.jo.app.field

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.filter.FilterEvent
import java.util.Locale

class FilterableTextAdapter(private val onSuggestionClickCallback: (String) -> Unit) : RecyclerView.Adapter<FilterableTextAdapter.ViewHolder>(), Filterable {

    /**
     * Minimum text length updateFilter needs before it filters; shorter text only posts
     * FilterThresholdNotMet.
     */
    var threshold: Int = 2

    /**
     * Lowercased term of the last run, or empty after a null constraint; it decides whether the
     * next run can narrow filteredData instead of scanning originalData.
     */
    private var previousSearchTerm: String = ""
    private var maxFilterCount: Int = MAX_FILTER_COUNT
    /**
     * Cap for the current scan; increaseMaxFilterCount raises it by stepCount, and a scan that
     * ends without hitting it resets it to maxFilterCount.
     */
    private var currentMaxFilterCount: Int = MAX_FILTER_COUNT
    /**
     * Set when the last scan stopped at the cap, meaning the shown list is truncated.
     */
    private var reachedMaxCount: Boolean = false
    private var stepCount: Int = STEP_COUNT

    private val originalData = ArrayList<String>()
    /**
     * Shown rows, written on the main thread and copied by worker-thread filtering, so writes and
     * copies hold its lock.
     */
    private val filteredData = ArrayList<String>()
    private val filter = SuggestionFilter()

    /**
     * Events are sent with postValue, so they can be raised from any thread.
     */
    val filterEvent: MutableLiveData<LiveDataEvent<FilterEvent>> = MutableLiveData()

    fun updateFilter(filterText: CharSequence) {
        filter.updateFilter(filterText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_text_suggestion, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount() = filteredData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filteredData[position])
    }

    /**
     * Shows the whole new list unfiltered; previousSearchTerm and the cap keep their values.
     */
    fun setData(data: List<String>) {
        originalData.clear()
        originalData.addAll(data)

        synchronized(filteredData) {
            filteredData.clear()
            filteredData.addAll(data)
        }

        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return filter
    }

    fun increaseMaxFilterCount() {
        currentMaxFilterCount += stepCount
    }

    /**
     * A capped scan keeps currentMaxFilterCount + 1 rows, so this becomes true once the cap was
     * hit and those rows are loaded.
     */
    fun isReachedMaxCount(totalItemCount: Int) =
        reachedMaxCount && totalItemCount >= currentMaxFilterCount

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up the text view and sets the click listener on every bind, so a recycled row
         * reports its current suggestion.
         */
        fun bind(suggestion: String) {
            val suggestionText: TextView = view.findViewById(R.id.suggestionText)
            suggestionText.text = suggestion
            view.setOnClickListener {
                onSuggestionClickCallback.invoke(suggestion)
            }
        }
    }

    inner class SuggestionFilter : Filter(), Filter.FilterListener {

        /**
         * One results object is reused for every run, including the empty one from
         * restoreOriginalData.
         */
        private val filterResults = FilterResults()

        override fun performFiltering(constraint: CharSequence?): FilterResults {

            // A null constraint skips the scan and yields no rows.
            val resultFilter =
                constraint?.let {
                    val filterString = it.toString().lowercase(Locale.getDefault())
                    // The start list must be chosen before updateFilterState overwrites
                    // previousSearchTerm, because useFiltering compares against the old term.
                    val initialList = getInitialList(filterString)
                    updateFilterState(filterString)
                    val filteredList = getFilteredList(initialList, filterString)
                    updateCurrentMaxFilterCount()

                    filterResults.apply {
                        values = filteredList
                        count = filteredList.size
                    }
                } ?: restoreOriginalData()

            return resultFilter
        }

        private fun updateFilterState(filterString: String) {
            previousSearchTerm = filterString
            // previousSearchTerm already equals filterString here, so useFiltering is false
            // whenever reachedMaxCount is set, and the flag is cleared before every scan.
            if (!useFiltering(filterString)) {
                reachedMaxCount = false
            }
        }

        /**
         * When narrowing, the scan starts from a copy of the shown rows taken under the lock, so
         * publishResults cannot change it mid-scan; for example, after "ab" the term "abc" scans
         * only the rows shown for "ab".
         */
        private fun getInitialList(filterString: String) =
            if (useFiltering(filterString)) synchronized(filteredData) { ArrayList(filteredData) } else originalData

        // Narrow the current results when the new term extends the previous one and the list was not truncated
        private fun useFiltering(filterString: String) =
            previousSearchTerm != "" && filterString.contains(previousSearchTerm) && !reachedMaxCount

        private fun getFilteredList(list: List<String>, filterString: String): MutableList<String> {
            val filteredList: MutableList<String> = ArrayList()
            for (i in 0 until list.size) {
                val textToFilter = list[i]
                if (textToFilter.lowercase(Locale.getDefault()).contains(filterString)) {
                    filteredList.add(textToFilter)
                    // Stops once the list exceeds the cap, so a cap of 100 keeps 101 rows; a cap
                    // of zero or less means no limit.
                    if (currentMaxFilterCount > 0 && filteredList.size > currentMaxFilterCount) {
                        reachedMaxCount = true
                        break
                    }
                }
            }
            return filteredList
        }

        private fun updateCurrentMaxFilterCount() {
            // A scan that stays under a raised cap drops the cap back to maxFilterCount for the
            // next term.
            if (!reachedMaxCount) {
                currentMaxFilterCount = maxFilterCount
            }
        }

        fun updateFilter(text: CharSequence) {
            if (text.length >= threshold) {
                // Filter runs performFiltering on a worker thread, then publishResults and
                // onFilterComplete on the main thread; FilterUpdate is posted before those finish.
                filter(text, this)
                filterEvent.postValue(LiveDataEvent(FilterEvent.FilterUpdate))
            } else {
                filterEvent.postValue(LiveDataEvent(FilterEvent.FilterThresholdNotMet))
            }
        }

        override fun onFilterComplete(count: Int) {
            filterEvent.postValue(LiveDataEvent(FilterEvent.FilterComplete(count)))
        }

        /**
         * Clears previousSearchTerm, so the next run scans originalData, and returns no rows.
         */
        private fun restoreOriginalData(): FilterResults {
            previousSearchTerm = ""
            filterResults.apply {
                values = emptyList<String>()
                this.count = 0
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            synchronized(filteredData) {
                filteredData.clear()
                // Items that are not Strings are dropped.
                val items = results.values as? List<*>
                items?.let {
                    it.forEach { item ->
                        val itemText = item as? String
                        itemText?.let {
                            filteredData.add(itemText)
                        }
                    }
                }
            }

            notifyDataSetChanged()
        }
    }

    private companion object {
        private const val MAX_FILTER_COUNT = 100
        private const val STEP_COUNT = 100
    }
}
