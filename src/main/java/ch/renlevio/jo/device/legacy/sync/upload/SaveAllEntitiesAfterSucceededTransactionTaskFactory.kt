/*
 * Keeps the storages shared by every task and builds one
 * SaveAllEntitiesAfterSucceededTransactionTask per call. Each task pairs the run's definition,
 * entries, document ids and contractor flag with a new EntryCleaner.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage

class SaveAllEntitiesAfterSucceededTransactionTaskFactory(
        private val entryStorage: EntryStorageLegacy,
        private val definitionStorage: DefinitionStorage,
        private val mediaStorage: MediaStorage,
        private val entryMapStorage: EntryMapStorage) {

    fun create(definition: DefinitionModel,
               uploadedEntries: List<EntryModel>,
               entryDocumentIds: List<String>,
               isContractor: Boolean): SaveAllEntitiesAfterSucceededTransactionTask {
        // The cleaner gets the same definition as the task, so syncState reset and entry removal
        // read one consistent pair of flags.
        return SaveAllEntitiesAfterSucceededTransactionTask(
                definition,
                uploadedEntries,
                entryDocumentIds,
                entryStorage,
                definitionStorage,
                EntryCleaner(definition, entryStorage, mediaStorage, entryMapStorage),
                isContractor)
    }
}
