/*
 * Holds the sort dialog's option labels and the index of the preselected one.
 */
package ch.renlevio.jo.device.entries.sort

data class SortDialogParameters(val items: List<CharSequence>, val checkedItemIndex: Int)
