/*
 * Supplies display text for the three contractor entry filter options.
 */
package ch.renlevio.jo.app.contractor.filter

interface FilterOptionLabelProvider {
    val allEntriesLabel: String
    val onlyEditableLabel: String
    val onlyNonEditableLabel: String
}
