package ch.renlevio.jo.app.report.setup

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.filter.FilterListItemModel
import ch.renlevio.jo.app.report.setup.FilterPropertyAdapter.Companion.DATE_RANGE_VALUE_COUNT
import ch.renlevio.jo.app.report.setup.FilterPropertyAdapter.Companion.EMPTY_TEXT
import ch.renlevio.jo.app.report.setup.FilterPropertyAdapter.Companion.SINGLE_DATE_VALUE_COUNT
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.device.common.getVisibility

/**
 * ViewHolder for displaying filter properties within a RecyclerView.
 * Handles the display and interaction logic for filter field items.
 *
 * @property view The View to be managed for displaying filter properties.
 * @property onFilterItemSelected Callback to be invoked when a filter item is selected.
 */
class FilterItemViewHolder(
    view: View,
    private val onFilterItemSelected: (FilterListItemModel) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Binds the given item model to the view elements of the ViewHolder.
     *
     * @param item The FilterListItemModel to be displayed.
     */
    fun bind(item: FilterListItemModel) {
        // Computed once, because it sets both the text and whether the values view is shown.
        val valuesText = getTextForProperty(item.property, item.values)

        with(itemView) {
            findViewById<TextView>(R.id.property_name).text = item.property.name
            findViewById<TextView>(R.id.values).text = valuesText
            // The values line is hidden when there is nothing to show, such as an empty selection
            // or an unknown type.
            findViewById<TextView>(R.id.values).visibility = getVisibility(valuesText != EMPTY_TEXT)
            setOnClickListener { onFilterItemSelected(item) }
        }
    }

    /**
     * Retrieves the appropriate display text for a given property and its value list.
     *
     * @param property The PropertyModel representing the filter property.
     * @param valueList List of values associated with the property.
     * @return The text to display for the property.
     */
    private fun getTextForProperty(property: PropertyModel, valueList: List<String>): String =
        when (property.type) {
            // 2 and 3 are the choice types, 1 and 5 take a single value, 4 is a date
            2, 3 -> getTextForChoiceProperty(property, valueList)
            // Only the first value is shown. An empty list gives empty text.
            1, 5 -> valueList.firstOrNull() ?: EMPTY_TEXT
            4 -> getTextForDateProperty(valueList)
            else -> EMPTY_TEXT
        }

    /**
     * Given the number of values for a DATE property, decides which method should be called.
     *
     * @param valueList List of values.
     * @return The text to display for the property.
     */
    private fun getTextForDateProperty(valueList: List<String>): String =
        when (valueList.size) {
            // A single value is treated as a start date only.
            SINGLE_DATE_VALUE_COUNT -> getOnlyMinDatPropertyText(valueList[0])
            // Two values are a range. Any other count shows nothing.
            DATE_RANGE_VALUE_COUNT -> getTextForDateRangeProperty(valueList)
            else -> EMPTY_TEXT
        }

    /**
     * Depending on the null values, decides which min and max values should be displayed.
     *
     * @param valueList List containing date range values.
     * @return Text for the date range property.
     */
    private fun getTextForDateRangeProperty(valueList: List<String>): String =
        if (valueList[0] == null) {
            // A null start value shows only the end date.
            getMaxDatePropertyText(valueList[1])
        } else {
            // For values ["a", "b"] this gives the "from" text + " a " + the "to" text + " b".
            getMinAndMaxDatePropertyText(valueList[0], valueList[1])
        }

    /**
     * Constructs the text to display for a minimum date value.
     *
     * @param fromValue The minimum date.
     * @return Text representing the minimum date.
     */
    private fun getOnlyMinDatPropertyText(fromValue: String): String =
        itemView.resources.getString(R.string.from) + " " + fromValue

    /**
     * Constructs the text to display for a minimum and maximum date value.
     *
     * @param minValue The minimum date.
     * @param maxValue The maximum date.
     * @return Text representing the date range.
     */
    private fun getMinAndMaxDatePropertyText(minValue: String, maxValue: String): String =
        itemView.resources.getString(R.string.from) + " " + minValue + " " +
                itemView.resources.getString(R.string.to) + " " + maxValue

    /**
     * Constructs the text to display for a maximum date value.
     *
     * @param maxValue The maximum date.
     * @return Text representing the maximum date.
     */
    private fun getMaxDatePropertyText(maxValue: String): String =
        itemView.resources.getString(R.string.to) + " " + maxValue

    /**
     * Constructs the text to display for choice properties (single or multiple choice).
     *
     * @param property The PropertyModel representing the choice property.
     * @param valueList List of selected values.
     * @return Text representing the selected choices.
     */
    private fun getTextForChoiceProperty(property: PropertyModel, valueList: List<String>): String =
        if (valueList.isEmpty()) {
            // An empty selection gives empty text, so the values view is hidden.
            EMPTY_TEXT
        } else {
            val choiceMap = getPropertyChoiceMap(property)

            // Values with no matching choice, or whose choice text is null, are dropped. The rest
            // are sorted by display text, not by selection order. For example, u1→"Beta" and
            // u2→"Alpha" give "Alpha, Beta".
            valueList.filter { choiceMap.containsKey(it) }.mapNotNull { choiceMap[it] }.sorted().joinToString(", ")
        }

    /**
     * Generates a map of property choices, including any special system choices.
     *
     * @param property The PropertyModel representing the choice property.
     * @return A map of UID to choice text.
     */
    private fun getPropertyChoiceMap(property: PropertyModel): Map<String, String?> {
        // A linked map keeps the property's choice order.
        val retValue = linkedMapOf<String, String?>()

        property.choices.keys.forEach { choiceUid ->
            retValue[choiceUid] = property.choices[choiceUid]
        }

        // The system entries filter gets four fixed keys with localized text. They are added last,
        // so they replace any property choices with the same keys.
        if (property.uid == "system-filter-entries") {
            retValue["new"] =
                itemView.resources.getString(R.string.new_entries)
            retValue["modified-conflict"] =
                itemView.resources.getString(R.string.modified_entries_conflict)
            retValue["modified-no-conflict"] =
                itemView.resources.getString(R.string.modified_entries_no_conflict)
            retValue["unmodified"] =
                itemView.resources.getString(R.string.unmodified_entries)
        }

        return retValue
    }
}
