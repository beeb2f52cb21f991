/*
 * Contract for turning a possibly null entry into a due status.
 */
package ch.renlevio.jo.device.entries

import ch.renlevio.jo.data.models.EntryModel

interface EntryModelToEntryDueStatusMapper {
    fun map(entryModel: EntryModel?): EntryDueStatus
}
