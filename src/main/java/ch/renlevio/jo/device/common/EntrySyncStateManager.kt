/*
 * Contract for recomputing an entry's sync state and saving it when it changes.
 */
package ch.renlevio.jo.device.common

import ch.renlevio.jo.data.models.EntryModel

interface EntrySyncStateManager {

    fun updateEntrySyncState(entry: EntryModel): EntryModel?
}
