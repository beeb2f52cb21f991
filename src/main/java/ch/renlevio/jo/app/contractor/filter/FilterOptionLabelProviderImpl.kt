/*
 * Looks up each filter label in Android string resources on every property read, because each
 * getter calls getString rather than storing the text once.
 */
package ch.renlevio.jo.app.contractor.filter

import android.content.res.Resources

import ch.renlevio.jo.R

class FilterOptionLabelProviderImpl(private val resources: Resources) : FilterOptionLabelProvider {
    override val allEntriesLabel: String
        get() = resources.getString(R.string.all_entries)
    override val onlyEditableLabel: String
        get() = resources.getString(R.string.editable_entries_only)
    override val onlyNonEditableLabel: String
        get() = resources.getString(R.string.only_noneditable_entries)
}
