/*
 * Resets an entry's local bookkeeping once its upload has succeeded, working on the one EntryModel
 * instance. It clears the synchronized and conflict flags, updates active, revision and createdAt
 * according to syncState, may set syncState to 2, stamps uploadDate and copies data into
 * backupData. It then force-saves the entry and deletes its status-3 media and map records from
 * their own storages.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage

import org.json.JSONObject

import timber.log.Timber

class EntryCleaner(private val definition: DefinitionModel,
                   private val entryStorage: EntryStorageLegacy,
                   private val mediaStorage: MediaStorage,
                   private val entryMapStorage: EntryMapStorage) {

    /**
     * isContractor, together with the definition, decides whether syncState is reset; see
     * shouldResetSyncState.
     */
    fun cleanupEntry(entryModel: EntryModel, isContractor: Boolean) {
        with(entryModel) {
            cleanIsSynchronizedFlag(this)
            updateIsActiveFlagIfRequired(this)
            increaseRevisionIfRequired(this)
            updateCreatedAtIfRequired(this)
            updateSyncState(this, isContractor)
            updateUploadDate(this)
            updateBackupData(this)
            cleanIsConflictFlag(this)
            // Persists every field change made above in one call, so all setters must run before
            // it.
            forceSave(this)
            removeDeletedMedias(this)
            removeDeletedMaps(this)
        }
    }

    private fun cleanIsSynchronizedFlag(entryModel: EntryModel) {
        entryModel.isSynchronized = false
    }

    private fun updateIsActiveFlagIfRequired(entryModel: EntryModel) {
        if (entryModel.syncState == 1) {
            entryModel.isActive = false
        }
    }

    private fun increaseRevisionIfRequired(entryModel: EntryModel) {
        // Example: revision 4 with syncState 0 becomes 5; with syncState 1 it stays 4.
        if (entryModel.syncState != 1) {
            val currentRevision = entryModel.revision
            if (currentRevision != null) {
                entryModel.revision = currentRevision + 1
            } else {
                // A null revision stays null and the remaining cleanup steps still run.
                Timber.e("Cannot increase a null revision")
            }
        }
    }

    private fun updateCreatedAtIfRequired(entryModel: EntryModel) {
        if (entryModel.syncState != 1) {
            entryModel.createdAt = System.currentTimeMillis()
        }
    }

    private fun updateSyncState(entryModel: EntryModel, isContractor: Boolean) {
        if (shouldResetSyncState(isContractor)) {
            entryModel.syncState = 2
        }
    }

    /**
     * Example: a non-contractor whose definition allows offline edit but has a null syncProfileUid
     * keeps its syncState; with both set it gets 2.
     */
    private fun shouldResetSyncState(isContractor: Boolean) =
            isContractor || (definition.isOfflineEditEnabled && definition.syncProfileUid != null)

    private fun updateUploadDate(entryModel: EntryModel) {
        entryModel.uploadDate = System.currentTimeMillis()
    }

    private fun updateBackupData(entryModel: EntryModel) {
        try {
            // Builds a new JSONObject from the string form of data, so later edits to data do not
            // change backupData; any parse failure stores an empty object instead.
            entryModel.backupData = JSONObject(entryModel.data.toString())
        } catch (ex: Exception) {
            entryModel.backupData = JSONObject()
        }
    }

    private fun cleanIsConflictFlag(entryModel: EntryModel) {
        entryModel.isConflict = false
    }

    private fun forceSave(entryModel: EntryModel) {
        entryStorage.saveModel(entryModel, true)
    }

    // status 3 marks medias that were deleted locally
    private fun removeDeletedMedias(entryModel: EntryModel) {
        mediaStorage.getByEntryUid(entryModel.uid)
                .filter {
                    it.status == 3
                }
                .forEach { mediaStorage.remove(it) }
    }

    // status 3 marks maps that were deleted locally
    private fun removeDeletedMaps(entryModel: EntryModel) {
        entryMapStorage.getAllByEntryUid(entryModel.uid)
                .filter {
                    it.status == 3
                }
                .forEach { entryMapStorage.remove(it.uid) }
    }
}
