/*
 * startOrContinueTransaction loads the definition and asks the server whether its stored
 * transaction id is still open. If it is, the definition is returned as it is. If not, a reset
 * task runs first, then a new transaction is started and its id saved. endTransaction only
 * forwards to the API. Both report any exception to ErrorReporter and then rethrow it, so callers
 * still see the failure.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.DatabaseTaskExecutor
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.network.api.RenlevioJournalApi
import ch.renlevio.jo.device.network.data.EndTransactionOptions
import ch.renlevio.jo.device.network.data.EndTransactionResult
import ch.renlevio.jo.device.network.data.StartTransactionOptions
import ch.renlevio.jo.device.network.data.State

import timber.log.Timber

/**
 * Opens the upload transaction of a definition on the server, or continues the one it still holds
 * from an interrupted upload if the server has it open; the id is kept in the definition.
 */
class UploadTransactionManager(
    private val renlevioJournalApi: RenlevioJournalApi,
    private val databaseTaskExecutor: DatabaseTaskExecutor,
    private val resetTransactionTaskFactory: ResetTransactionTaskFactory,
    private val definitionStorage: DefinitionStorage,
    private val errorReporter: ErrorReporter
) {

    fun startOrContinueTransaction(options: StartTransactionOptions): DefinitionModel {
        try {
            // A missing definition throws IllegalStateException, which is reported and rethrown
            // like any API failure.
            var definition: DefinitionModel = checkNotNull(definitionStorage.getByUid(options.definitionUid)) {
                "definition ${options.definitionUid} not found"
            }
            val currentTransactionId = definition.transactionId
            if (currentTransactionId != null) {
                // An open transaction is reused without saving anything.
                if (isTransactionOpen(currentTransactionId)) {
                    Timber.i("continuing upload transaction $currentTransactionId")
                    return definition
                }
                // The reset runs inside a database transaction, and its returned definition
                // replaces the loaded one. The save below therefore writes the new id onto the
                // reset copy, not onto the stale one.
                definition = resetTransaction(definition)
            }

            val result = renlevioJournalApi.startUploadTransaction(options)
            // A response without an id throws here, so null is never saved as the transaction id.
            definition.transactionId = checkNotNull(result.transactionId) { "no transaction id received" }
            Timber.i("started upload transaction ${definition.transactionId}")
            return definitionStorage.saveModel(definition)
        } catch (e: Exception) {
            errorReporter.reportError(e, javaClass.simpleName, "starting the upload transaction failed")
            throw e
        }
    }

    fun endTransaction(options: EndTransactionOptions): EndTransactionResult {
        try {
            return renlevioJournalApi.endUploadTransaction(options)
        } catch (e: Exception) {
            errorReporter.reportError(e, javaClass.simpleName, "ending the upload transaction failed")
            throw e
        }
    }

    private fun isTransactionOpen(transactionId: String): Boolean {
        val result = renlevioJournalApi.checkUploadTransaction(transactionId)
        // Counts as open only if the call succeeded and the state code is CODE_OK. A missing state
        // counts as closed, which leads to a reset and a new transaction.
        return result.success && result.state?.code == State.CODE_OK
    }

    private fun resetTransaction(definition: DefinitionModel): DefinitionModel {
        val task = resetTransactionTaskFactory.makeResetTransactionTask(definition, definitionStorage)
        databaseTaskExecutor.executeInDatabaseTransaction(task)
        return task.definition
    }
}
