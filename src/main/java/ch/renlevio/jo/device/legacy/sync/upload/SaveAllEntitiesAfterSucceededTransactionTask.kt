/*
 * Couchbase Lite transactional task for the end of a successful upload. It cleans each uploaded
 * entry, then each entry of the definition still flagged synchronized, clears and saves the
 * definition's transactionId, and finally may delete the given entry documents. run always returns
 * true; storage exceptions are not caught here.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy

import com.couchbase.lite.TransactionalTask

import timber.log.Timber

class SaveAllEntitiesAfterSucceededTransactionTask(
        private val definition: DefinitionModel,
        private val uploadedEntries: List<EntryModel>,
        private val entryDocumentIds: List<String>,
        private val entryStorage: EntryStorageLegacy,
        private val definitionStorage: DefinitionStorage,
        private val entryCleaner: EntryCleaner,
        private val isContractor: Boolean) : TransactionalTask {

    override fun run(): Boolean {
        cleanUpEntriesFromCurrentSyncRun()
        // The first pass has already saved uploaded entries with isSynchronized false, so they
        // should not be cleaned a second time here.
        cleanUpEntriesFromPreviousUnsuccessfulRuns()
        saveDefinitionWithoutTransactionId()
        removeAllEntriesIfRequired()
        return true
    }

    private fun cleanUpEntriesFromCurrentSyncRun() {
        Timber.d("cleanUpEntriesFromCurrentSyncRun ${uploadedEntries.map {it.uid}}")
        uploadedEntries.forEach {
            Timber.d("cleanup uploaded entry ${it.uid}")
            entryCleaner.cleanupEntry(it, isContractor)
        }
    }

    private fun cleanUpEntriesFromPreviousUnsuccessfulRuns() {
        val synchronizedEntries = entryStorage.getByDefinitionAndIsSynchronized(definition.uid, true)
        Timber.d("cleanUpEntriesFromPreviousUnsuccessfulRuns")
        synchronizedEntries.forEach { entryCleaner.cleanupEntry(it, isContractor) }
    }

    private fun saveDefinitionWithoutTransactionId() {
        definition.transactionId = null
        definitionStorage.save(definition)
    }

    private fun removeAllEntriesIfRequired() {
        if (!isContractor) {
            // For non-contractors this is the exact negation of the definition test in
            // EntryCleaner.shouldResetSyncState: entries whose syncState was not set to 2 are
            // removed. Removal goes by entryDocumentIds, not uploadedEntries.
            if (!definition.isOfflineEditEnabled || definition.syncProfileUid == null) {
                Timber.d("removingAllEntries $entryDocumentIds")
                entryDocumentIds.forEach { entryStorage.remove(it) }
            }
        }
    }
}
