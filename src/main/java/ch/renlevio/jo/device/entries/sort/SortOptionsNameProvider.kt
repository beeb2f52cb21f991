/*
 * Builds display labels for sort options, adding a direction suffix when the option is the active
 * one.
 */
package ch.renlevio.jo.device.entries.sort

interface SortOptionsNameProvider {
    fun getNumberSortOptionName(isSelected: Boolean, isAscending: Boolean): String
    fun getDateSortOptionName(isSelected: Boolean, isAscending: Boolean): String
    fun getSortOptionName(name: String?, isSelected: Boolean, isAscending: Boolean): String
}
