/*
 * One row of entry data: a property with its stored value, a pending changed value, and conflict,
 * empty-marking and editing flags.
 */
package ch.renlevio.jo.app.entry.data

import ch.renlevio.jo.data.models.PropertyModel

data class EntryDataRow(
    val isEntryInConflict: Boolean,
    val property: PropertyModel,
    val name: String,
    val value: String?,
    val changedValue: String?,
    val markAsEmpty: Boolean,
    val entryUid: String,
    var isEditable: Boolean,
    var isExpanded: Boolean = false
) : EntryRow()
