/*
 * Reads a property's current value and its backup value from an entry's data, each as a string or
 * "" when absent. It then builds a PropertyState whose contents depend on the entry's sync state.
 */
package ch.renlevio.jo.app.common

import ch.renlevio.jo.app.field.PropertyState
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper

class ExistingValuesForPropertyLocatorImpl : ExistingValuesForPropertyLocator {

    override fun getExistingValuesForProperty(entry: EntryModel, property: PropertyModel) =
            getValueAndChangedValueTextsForProperty(
                    entry,
                    getEntryDataPropertyValue(entry, property),
                    getEntryDataPropertyBackupValue(entry, property)
            )

    private fun getValueAndChangedValueTextsForProperty(
            entry: EntryModel,
            propertyValue: String,
            backupPropertyValue: String
    ): PropertyState {
        // With syncState 3, the backup value comes second and the current value third only if it
        // differs: backup "a" and current "b" give (3, "a", "b"), while equal values give (3, "a",
        // null). Any other state yields (state, current, null).
        return if (entry.syncState == 3) {
            val changedValue: String? = if (backupPropertyValue != propertyValue) {
                propertyValue
            } else {
                null
            }
            PropertyState(entry.syncState, backupPropertyValue, changedValue)
        } else {
            PropertyState(entry.syncState, propertyValue, null)
        }
    }

    /**
     * The backup is looked up by the whole entry, while the current value below is looked up by
     * entry uid and data.
     */
    private fun getEntryDataPropertyBackupValue(entry: EntryModel, property: PropertyModel) =
            EntryDataHelper.getBackupByEntryAndPropertyUid(entry, property.uid)?.let {
                EntryDataHelper.getValueAsString(property, it)
            } ?: ""

    private fun getEntryDataPropertyValue(entry: EntryModel, property: PropertyModel) =
            EntryDataHelper.getByEntryAndPropertyUid(entry.uid, entry.data, property.uid)?.let {
                EntryDataHelper.getValueAsString(property, it)
            } ?: ""
}
