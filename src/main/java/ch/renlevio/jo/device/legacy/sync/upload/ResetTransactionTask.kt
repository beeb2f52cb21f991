/*
 * Couchbase Lite transactional task that replaces its definition with the result of the storage's
 * resetTransaction and always returns true, so it never aborts the transaction.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.storages.DefinitionStorage

import com.couchbase.lite.TransactionalTask

/**
 * The definition is a public var so callers can read the reset result after run.
 */
class ResetTransactionTask(var definition: DefinitionModel,
                           private val couchDefinitionStorage: DefinitionStorage) : TransactionalTask {

    override fun run(): Boolean {
        definition = couchDefinitionStorage.resetTransaction(definition)
        return true
    }
}
