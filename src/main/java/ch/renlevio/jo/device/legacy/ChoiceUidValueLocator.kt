/*
 * Reads the single stored value of a choice property from an entry. A property whose type isn't 2,
 * or data holding more than one value, throws IllegalArgumentException; empty data yields null.
 */
package ch.renlevio.jo.device.legacy

import ch.renlevio.jo.data.models.EntryDataModel
import ch.renlevio.jo.data.models.PropertyModel

object ChoiceUidValueLocator {
    // Type 2 denotes a choice property
    fun getUidValueOfChoiceProperty(property: PropertyModel, entryData: EntryDataModel): String? {
        if (property.type != 2 || entryData.values.size > 1) {
            throw IllegalArgumentException("Can only get uid of a choice property.")
        }
        return entryData.values.firstOrNull()
    }
}
