/*
 * Uploads the entries of one definition whose sync state matches a selection, one group at a time.
 * uploadData gets the entry uids by sync state and has EntriesForUploadGrouper split them into
 * groups. For each group it starts or continues a transaction, uploads each entry's data,
 * attachments and maps, ends the transaction, and then saves the results locally in one database
 * transaction. Groups run in sequence, and the first exception stops the rest: it is reported,
 * kept in exception, and makes uploadData return false. The progress helper is told when the run
 * starts and finishes, and gets step and item counts for each group.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.DatabaseTaskExecutor
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.network.data.EndTransactionOptions
import ch.renlevio.jo.device.network.data.StartTransactionOptions

import timber.log.Timber

class DataUploader(
    private val databaseTaskExecutor: DatabaseTaskExecutor,
    private val entryStorage: EntryStorageLegacy,
    private val mediaStorage: MediaStorage,
    private val progressHelper: DataUploaderProgressHelper,
    private val entryDataUploader: EntryDataUploader,
    private val mapUploader: MapUploader,
    private val attachmentsUploader: AttachmentsUploader,
    private val errorReporter: ErrorReporter,
    private val uploadTransactionManager: UploadTransactionManager,
    private val entriesForUploadGrouper: EntriesForUploadGrouper,
    private val saveAllEntitiesAfterSucceededTransactionTaskFactory: SaveAllEntitiesAfterSucceededTransactionTaskFactory
) {
    /**
     * Holds the exception that ended the latest failed uploadData call; only handleException
     * writes it, and a successful run leaves it as it was.
     */
    var exception: Exception? = null

    /**
     * Returns true only when every group went through; groups finished before a failure have
     * already ended their transaction and been saved locally.
     */
    fun uploadData(
        definitionUid: String,
        isContractor: Boolean,
        entryUploadSelection: EntryUploadSelection,
        mediaUploadConfig: MediaUploadConfig): Boolean {

        Timber.i("uploadData for definitionUid: %s", definitionUid)

        var success = false

        progressHelper.onStarted()

        try {
            tryUploadData(definitionUid, isContractor, entryUploadSelection, mediaUploadConfig)
            success = true

        } catch (e: Exception) {
            errorReporter.reportError(e, javaClass.name, "Exception was caught in uploadData")
            handleException(e)

        } finally {
            // Runs on both success and failure, so the listener's progress display is always
            // stopped.
            progressHelper.onFinished()
        }

        Timber.i("dataUploadFinished, success %s", success)

        return success
    }

    private fun tryUploadData(
        definitionUid: String,
        isContractor: Boolean,
        entryUploadSelection: EntryUploadSelection,
        mediaUploadConfig: MediaUploadConfig) {

        val entryUidsSelectedForUpload = getEntryUidsSelectedForUpload(definitionUid, entryUploadSelection)
        // An empty selection gives no groups, so the loop below does nothing and the run still
        // counts as a success.
        val entryUploadGroups = entriesForUploadGrouper.groupEntries(entryUidsSelectedForUpload)

        Timber.d("Going to upload " + entryUploadGroups.size + " groups")

        for (entryUidGroup: EntryUploadGroup in entryUploadGroups) {
            uploadGroupOfEntries(definitionUid, isContractor, entryUidGroup, mediaUploadConfig)
        }
    }

    /**
     * The order matters: the definition returned by startTransaction carries the transactionId
     * that endTransaction needs, and local saving runs only after the transaction has ended, so an
     * exception anywhere before that leaves this group's entries unsaved locally.
     */
    private fun uploadGroupOfEntries(definitionUid: String,
                                     isContractor: Boolean,
                                     entryUidsGroup: EntryUploadGroup,
                                     mediaUploadConfig: MediaUploadConfig) {

        logGroupUploadStart(entryUidsGroup)

        val definition: DefinitionModel = startTransaction(definitionUid, entryUidsGroup)

        // calculateSteps has to run before any entry is uploaded, because the helper's percentages
        // are divided by the step count it sets.
        startProgressUpdates(definitionUid, entryUidsGroup.entryUids)
        val uploadedEntries: List<EntryModel> = uploadEntries(definitionUid, mediaUploadConfig, definition, entryUidsGroup.entryUids)
        endTransaction(definition, entryUidsGroup)

        updateEntriesAfterUpload(definition, isContractor, uploadedEntries)

        Timber.i("Group finished")
    }

    private fun logGroupUploadStart(entryUidsGroup: EntryUploadGroup) {
        Timber.i("Uploading group of " + entryUidsGroup.entryUids.size + " entries.")
        Timber.i("Group contractor: " + entryUidsGroup.contractorUid)
        Timber.i("Group creator: " + entryUidsGroup.creatorUid)
    }

    private fun startTransaction(definitionUid: String, entryUidsGroup: EntryUploadGroup): DefinitionModel {
        return uploadTransactionManager.startOrContinueTransaction(
            StartTransactionOptions(
                definitionUid,
                entryUidsGroup.contractorUid,
                entryUidsGroup.creatorUid
            )
        )
    }

    /**
     * Ends the transaction whose id came back on the definition from startOrContinueTransaction,
     * for the same contractor as the group.
     */
    private fun endTransaction(definition: DefinitionModel, entryUidsGroup: EntryUploadGroup) {
        uploadTransactionManager.endTransaction(
            EndTransactionOptions(
                definition.transactionId,
                entryUidsGroup.contractorUid
            )
        )
    }

    private fun startProgressUpdates(definitionUid: String, entryUids: List<String>) {
        progressHelper.calculateSteps(definitionUid)
        progressHelper.onItemUploadStart(entryUids.size)
    }

    /**
     * For each uid, reads the entry and its media, uploads the entry data, and then uploads
     * attachments and maps for the entry model that call returns. The result keeps the order of
     * entryUids.
     */
    private fun uploadEntries(definitionUid: String,
                              mediaUploadConfig: MediaUploadConfig,
                              definition: DefinitionModel,
                              entryUids: List<String>
    ): List<EntryModel> {
        val uploadedEntries = ArrayList<EntryModel>()
        for (entryUid: String in entryUids) {

            val entry: EntryModel = entryStorage.getByUid(entryUid)
            Timber.d("Uploading entry " + entryUid + " (number " + entry.number + ")")

            val entryMediaModels: List<MediaModel> = mediaStorage.getByEntryUid(entryUid)

            val uploadedEntry: EntryModel = entryDataUploader.uploadEntryDataIfNeeded(definitionUid, definition, entryMediaModels, entry)
            attachmentsUploader.uploadAttachments(mediaUploadConfig, definition, entryMediaModels, uploadedEntry)
            mapUploader.uploadMaps(definition, uploadedEntry)

            // The group size is passed on each call, so the item stats count up to the number of
            // entries in this group, not in the whole run.
            progressHelper.onItemUploaded(entryUids.size)
            uploadedEntries.add(uploadedEntry)
        }

        return uploadedEntries
    }

    private fun updateEntriesAfterUpload(
        definition: DefinitionModel,
        isContractor: Boolean,
        uploadedEntries: List<EntryModel>) {
        // The document ids are read from the entry models returned by the upload, not from the
        // stored ones.
        val entryDocumentIds = ArrayList<String>(uploadedEntries.size)
        for (entry: EntryModel in uploadedEntries) {
            entryDocumentIds.add(entry.documentId)
        }

        // The entities of the whole group are saved in a single database transaction.
        databaseTaskExecutor.executeInDatabaseTransaction(
            saveAllEntitiesAfterSucceededTransactionTaskFactory.create(definition, uploadedEntries, entryDocumentIds, isContractor)
        )
    }

    private fun getEntryUidsSelectedForUpload(definitionUid: String, entryUploadSelection: EntryUploadSelection): List<String> {
        val selectedSyncStates = getSelectedSyncStates(entryUploadSelection)
        return entryStorage.getUidsByDefinitionAndSyncStates(definitionUid, selectedSyncStates)
    }

    private fun getSelectedSyncStates(entryUploadSelection: EntryUploadSelection): List<Int> {
        // Sync state values: 1 = new, 3 = modified
        return when (entryUploadSelection) {
            EntryUploadSelection.Modified -> listOf(3)
            EntryUploadSelection.New -> listOf(1)
            EntryUploadSelection.All -> listOf(3, 1)
        }
    }

    private fun handleException(e: Exception) {
        exception = e
    }
}
