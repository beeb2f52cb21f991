/*
 * Builds a new ResetTransactionTask on each call, passing the definition and storage through
 * unchanged.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.storages.DefinitionStorage

class ResetTransactionTaskFactory {

    fun makeResetTransactionTask(definition: DefinitionModel,
                                 definitionStorage: DefinitionStorage): ResetTransactionTask {
        return ResetTransactionTask(definition, definitionStorage)
    }
}
