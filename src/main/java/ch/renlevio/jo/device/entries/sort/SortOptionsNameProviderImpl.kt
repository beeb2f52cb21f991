/*
 * Builds sort option labels from Android string resources. The number and date labels reuse
 * getSortOptionName, so every label follows one suffix rule.
 */
package ch.renlevio.jo.device.entries.sort

import android.content.Context
import ch.renlevio.jo.R

class SortOptionsNameProviderImpl(
    private val applicationContext: Context
) : SortOptionsNameProvider {
    override fun getNumberSortOptionName(isSelected: Boolean, isAscending: Boolean): String {
        val numberFilterStringRes = applicationContext.getString(R.string.number)
        return getSortOptionName(numberFilterStringRes, isSelected, isAscending)
    }

    override fun getDateSortOptionName(isSelected: Boolean, isAscending: Boolean): String {
        val dateFilterStringRes = applicationContext.getString(R.string.date)
        return getSortOptionName(dateFilterStringRes, isSelected, isAscending)
    }

    override fun getSortOptionName(
        name: String?,
        isSelected: Boolean,
        isAscending: Boolean
    ): String {
        // A null name becomes an empty label, and surrounding whitespace is trimmed.
        var finalName = (name?.trim() ?: "").toString()

        // Only the selected option gets the localized direction in parentheses. For example, "
        // Price " selected and descending becomes "Price (x)", where x is the descending string.
        if (isSelected) {
            finalName += if (isAscending) {
                val ascendingStringRes = applicationContext.getString(R.string.ascending)
                " ($ascendingStringRes)"
            } else {
                val descendingStringRes = applicationContext.getString(R.string.descending)
                " ($descendingStringRes)"
            }
        }

        return finalName
    }
}
