/*
 * Produces the sort dialog items and the checked index for a definition. Both methods rely on one
 * layout: the number option at index 0, the date option at index 1, then each property in list
 * order from index 2. Changing that order in one method needs the same change in the other.
 */
package ch.renlevio.jo.device.entries.sort

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.LwPropertyModel

class SortOptionsProviderImpl(
    private val sortOptionsNameProvider: SortOptionsNameProvider
) : SortOptionsProvider {

    companion object {
        private const val NOT_FOUND = -1
        /**
         * Offset of the first property item, after the number and date entries.
         */
        private const val INDEX_OF_FIRST_PROPERTY = 2
    }

    override fun getItemsForSortDialog(
        definition: DefinitionModel,
        properties: List<LwPropertyModel>
    ): List<String> {
        val list = mutableListOf<String>()
        // Any sortDirection other than exactly "ASC", including null, labels the selected option
        // as descending.
        val isAscending = definition.sortDirection == "ASC"
        val isNumberSelected = definition.sortPropertyUid == "system-filter-number"
        list.add(sortOptionsNameProvider.getNumberSortOptionName(isNumberSelected, isAscending))
        val isDateSelected = definition.sortPropertyUid == "system-filter-date"
        list.add(sortOptionsNameProvider.getDateSortOptionName(isDateSelected, isAscending))
        properties.forEach {
            val isSelected = it.uid == definition.sortPropertyUid
            list.add(sortOptionsNameProvider.getSortOptionName(it.name, isSelected, isAscending))
        }
        return list
    }

    override fun getIndexOfCheckedItem(
        definition: DefinitionModel,
        properties: List<LwPropertyModel>
    ): Int {
        val isNumberSelected = definition.sortPropertyUid == "system-filter-number"
        val isDateSelected = definition.sortPropertyUid == "system-filter-date"
        // number is the fallback unless date is selected
        val fallbackItem = if (isNumberSelected || !isDateSelected) 0 else 1

        // If the sort uid matches the property at list index 1, the checked item is 1 + 2 = 3.
        // With no match it falls back to 0, or to 1 when the date filter is selected.
        var checkedItem = properties.indexOfFirst { it.uid == definition.sortPropertyUid }
        if (checkedItem != NOT_FOUND) {
            //add offset for number and date
            checkedItem += INDEX_OF_FIRST_PROPERTY
        } else {
            checkedItem = fallbackItem
        }
        return checkedItem
    }
}
