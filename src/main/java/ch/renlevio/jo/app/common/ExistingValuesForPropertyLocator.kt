/*
 * Contract for looking up the stored state of one property within an entry, returned as a
 * PropertyState.
 */
package ch.renlevio.jo.app.common

import ch.renlevio.jo.app.field.PropertyState
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.PropertyModel

interface ExistingValuesForPropertyLocator {
    fun getExistingValuesForProperty(entry: EntryModel, property: PropertyModel): PropertyState
}
