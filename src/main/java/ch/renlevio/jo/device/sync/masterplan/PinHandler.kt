/*
 * Stores the pins received for entries and reconciles a locally edited pin with the pin stored for
 * the replacing entry during sync. mergePinsIfNeeded reads the first pin of the old entry and of
 * the new entry. mergePins then picks one outcome: copy the local pin over, mark the remote pin
 * deleted, take over the local position, or do nothing. The returned PinMergeResult decides which
 * flags are set on the new entry and whether it is saved. A local pin's original position is
 * compared with the remote pin's current one to tell whether the remote side moved since the local
 * edit started.
 */
package ch.renlevio.jo.device.sync.masterplan

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.models.masterplan.EntryPinSyncState
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.device.network.data.item.Item
import ch.renlevio.jo.device.network.data.item.Pin

import timber.log.Timber

class PinHandler(private val entryPinStorage: EntryPinStorage, private val entryStorage: EntryStorageLegacy) {

    /**
     * Items with null or empty pins are dropped; if two items share a uid, toMap keeps the later
     * item's pins.
     */
    fun getPinsPerEntryUid(items: List<Item>): Map<String, List<Pin>> {
        return items
            .filter { !it.pins.isNullOrEmpty() }
            .map { it.uid to (it.pins ?: emptyList()) }
            .toMap()
    }

    /**
     * A null list saves nothing, and each pin is saved as a new UNMODIFIED model whose original
     * position equals its current one.
     */
    fun savePinsForEntry(entry: EntryModel, pins: List<Pin>?) {
        Timber.d("savePinsForEntry ${entry.uid} pin count: ${pins?.size}")
        pins?.forEach {
            val pinModel = entry.createNewPinModel(it)
            entryPinStorage.saveModel(pinModel)
        }
    }

    fun mergePinsIfNeeded(
        newEntry: EntryModel,
        oldEntry: EntryModel
    ) {
        // Only the first stored pin of each entry is considered; with no local pin, the new entry
        // is left untouched and not saved.
        val localPin = entryPinStorage.getByEntryUid(oldEntry.uid).firstOrNull()
        localPin?.let {
            val result = mergePins(
                oldEntry,
                newEntry,
                localPin
            )
            newEntry.updateEntryAccordingToPinMerge(
                result
            )
        }
    }

    private fun mergePins(
        oldEntry: EntryModel,
        newEntry: EntryModel,
        localPin: EntryPinModel
    ): PinMergeResult {

        val remotePin = entryPinStorage
            .getByEntryUid(newEntry.uid)
            .firstOrNull()

        Timber.d("Merge pins, local: " + oldEntry.uid + " (" + oldEntry.number + " (" + localPin + ")")
        Timber.d("remote: " + newEntry.uid + " (" + remotePin + ")")

        // The missing remote pin is checked first because the later branches read remotePin.
        // Example: a DELETED local pin with original (10,20) and a remote pin at (10,20) on the
        // same masterplan is removed. Had the remote moved to (12,20), no branch matches, and the
        // default result leaves the entry unsaved.
        return when {
            remotePin == null -> {
                copyLocalPinToNewEntryIfNeeded(localPin, newEntry)
            }
            localPin.syncState == EntryPinSyncState.DELETED
                    && positionOfRemotePinDidNotChange(localPin, remotePin) -> {
                removeRemotePin(remotePin)
            }

            // Example: a NEW local pin at (15,20) with original (10,20), and a remote pin at
            // (10,20) on the same masterplan. The positions differ and the remote did not move, so
            // the pins merge without conflict.
            pinIsNewOrModified(localPin)
                    && currentLocalPinPositionDoesNotMatchCurrentRemotePinPosition(
                localPin,
                remotePin
            ) -> {
                mergeLocalPinAndRemotePin(localPin, remotePin)
            }
            else -> PinMergeResult()
        }
    }

    private fun pinIsNewOrModified(localPin: EntryPinModel) =
        localPin.syncState == EntryPinSyncState.MODIFIED
                || localPin.syncState == EntryPinSyncState.NEW

    private fun copyLocalPinToNewEntryIfNeeded(
        localPin: EntryPinModel,
        newEntry: EntryModel
    ): PinMergeResult =
        if (localPin.syncState != EntryPinSyncState.DELETED
            && localPin.syncState != EntryPinSyncState.UNMODIFIED
        ) {
            val modifiedPin =
                localPin.copy(
                    entryUid = newEntry.uid,
                    uid = null,
                    documentId = null
                )
            entryPinStorage.saveModel(modifiedPin)
            Timber.d("Local pin copied to new entry $modifiedPin")
            PinMergeResult(doesEntryHavePins = true, isEntryModified = true, saveEntry = true)
        } else {
            PinMergeResult()
        }

    private fun mergeLocalPinAndRemotePin(
        localPin: EntryPinModel,
        remotePin: EntryPinModel
    ): PinMergeResult {

        val mergeResult = PinMergeResult()
        // A conflict means the remote pin moved away from where the local edit started. The local
        // position still wins, and the remote's position before the merge is kept in the original
        // fields.
        if (positionOfRemotePinChanged(localPin, remotePin)) {
            mergeResult.isConflict = true
            remotePin.syncState = EntryPinSyncState.CONFLICT
        } else {
            remotePin.syncState = EntryPinSyncState.MODIFIED
        }
        // the remote position becomes the original one before the local position is taken over
        remotePin.originalPositionX = remotePin.positionX
        remotePin.originalPositionY = remotePin.positionY
        remotePin.positionX = localPin.positionX
        remotePin.positionY = localPin.positionY
        // the remote masterplan uid becomes the original one before the local one is taken over
        remotePin.originalMasterplanUid = remotePin.masterplanUid
        remotePin.masterplanUid = localPin.masterplanUid
        entryPinStorage.saveModel(remotePin)
        Timber.d("Merged remote and local (conflict? ${mergeResult.isConflict} pins: " + " $remotePin ")

        mergeResult.doesEntryHavePins = true
        mergeResult.isEntryModified = true
        mergeResult.saveEntry = true
        return mergeResult
    }

    private fun positionOfRemotePinChanged(
        localPin: EntryPinModel,
        remotePin: EntryPinModel
    ): Boolean {
        return !positionOfRemotePinDidNotChange(
            localPin,
            remotePin
        )
    }

    /**
     * The masterplan check compares the local pin's current masterplan uid, not its original one,
     * with the remote's.
     */
    private fun positionOfRemotePinDidNotChange(
        localPin: EntryPinModel,
        remotePin: EntryPinModel
    ) =
        localPin.originalPositionX == remotePin.positionX
                && localPin.originalPositionY == remotePin.positionY
                && localPin.masterplanUid == remotePin.masterplanUid

    private fun currentLocalPinPositionDoesNotMatchCurrentRemotePinPosition(
        localPin: EntryPinModel,
        remotePin: EntryPinModel
    ): Boolean {
        return localPin.positionX != remotePin.positionX
                || localPin.positionY != remotePin.positionY
                || localPin.masterplanUid != remotePin.masterplanUid
    }

    private fun removeRemotePin(remotePin: EntryPinModel): PinMergeResult {
        remotePin.syncState = EntryPinSyncState.DELETED
        entryPinStorage.saveModel(remotePin)
        Timber.d("removed remote pin $remotePin")
        // doesEntryHavePins stays false, so the entry is saved with both hasMasterplanPin and
        // hasPinConflict set to false.
        return PinMergeResult(isEntryModified = true, saveEntry = true)
    }

    private fun EntryModel.updateEntryAccordingToPinMerge(mergeResult: PinMergeResult) {
        // The default PinMergeResult has saveEntry false, so the branches that change nothing
        // leave the entry unchanged and unsaved.
        if (mergeResult.saveEntry) {
            hasPinConflict = mergeResult.isConflict
            hasMasterplanPin = mergeResult.doesEntryHavePins
            // syncState becomes 3 only when the merge modified the entry; otherwise it keeps its
            // value.
            syncState = if (mergeResult.isEntryModified) {
                3
            } else {
                syncState
            }
            entryStorage.saveModel(this)
        }
    }

    /**
     * masterplanId is turned into text for both the current and the original masterplan uid, and
     * the pin's coordinates fill both position pairs.
     */
    private fun EntryModel.createNewPinModel(it: Pin) = EntryPinModel(
        uid = null,
        documentId = null,
        masterplanUid = it.masterplanId.toString(),
        positionX = it.x,
        positionY = it.y,
        originalPositionX = it.x,
        originalPositionY = it.y,
        syncState = EntryPinSyncState.UNMODIFIED,
        entryUid = uid,
        originalMasterplanUid = it.masterplanId.toString()
    )
}
