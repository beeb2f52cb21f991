/*
 * Recomputes an entry's sync state and conflict flag from its pending local changes, and saves the
 * entry only when either value differs. Entries in sync state 1 are skipped. Any modification to
 * attachments, maps, pins or property data gives state 3; no modification gives state 2. A null
 * result means nothing was saved; otherwise the result is whatever the legacy entry storage
 * returns.
 */
package ch.renlevio.jo.device.common

import ch.renlevio.jo.data.EntryPropertyDataHelper
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.masterplan.EntryPinSyncState
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage

class EntrySyncStateManagerImpl(
    private val entryStorage: EntryStorageLegacy,
    private val entryMapStorage: EntryMapStorage,
    private val mediaStorage: MediaStorage,
    private val entryPinStorage: EntryPinStorage
) : EntrySyncStateManager {

    override fun updateEntrySyncState(entry: EntryModel): EntryModel? {

        if (shouldSkipSyncStateUpdate(entry)) {
            return null
        }

        val (newSyncState, newIsConflict) = getNewSyncStateAndIsConflictForEntry(entry)

        return storeSyncStateAndIsConflictIfChangedForEntry(newIsConflict, newSyncState, entry)
    }

    private fun shouldSkipSyncStateUpdate(entry: EntryModel) =
        entry.syncState == 1

    private fun storeSyncStateAndIsConflictIfChangedForEntry(
        newIsConflict: Boolean,
        newSyncState: Int,
        entry: EntryModel
    ): EntryModel? {
        // When both values are unchanged there is no save, and null tells the caller there was
        // nothing to store.
        if (newIsConflict == entry.isConflict && newSyncState == entry.syncState) {
            return null
        }

        entry.syncState = newSyncState
        entry.isConflict = newIsConflict

        return entryStorage.saveModel(entry)
    }

    private fun getNewSyncStateAndIsConflictForEntry(entry: EntryModel): Pair<Int, Boolean> {
        val newSyncState: Int
        val newIsConflict: Boolean

        if (hasAnyModifications(entry)) {
            newSyncState = 3
            // This marks the passed entry active as a side effect, and that change only reaches
            // storage if the save runs.
            entry.isActive = true

            // A modified entry keeps its current conflict flag; only an unmodified entry has the
            // flag cleared.
            newIsConflict = entry.isConflict
            // If there are no differences
        } else {
            newSyncState = 2
            newIsConflict = false
        }
        return newSyncState to newIsConflict
    }

    /**
     * The checks short-circuit from left to right, so once one reports a change the later storage
     * queries are not made.
     */
    private fun hasAnyModifications(entry: EntryModel) =
        hasNewOrDeletedAttachments(entry) || hasNewMaps(entry) || hasPinModification(entry) || hasChangedData(entry)

    private fun hasChangedData(entry: EntryModel) =
        ! EntryPropertyDataHelper.isDataAndBackupEqual(entry)

    private fun hasPinModification(entry: EntryModel): Boolean {
        val modifiedPinsWithDeleted = entryPinStorage.getByEntryUidIncludingDeleted(entry.uid)
        // Deleted pins are included, so a pending pin deletion also counts as a modification.
        return modifiedPinsWithDeleted.any { it.syncState != EntryPinSyncState.UNMODIFIED }
    }

    private fun hasNewMaps(entry: EntryModel): Boolean =
        entryMapStorage.countNewByEntryUid(entry.uid) > 0

    private fun hasNewOrDeletedAttachments(entry: EntryModel): Boolean {
        val attachments = mediaStorage.getByEntryUid(entry.uid)

        return attachments.any {
            it.status == 3 || it.status == 1 ||
                    it.status == 4
        }
    }
}
