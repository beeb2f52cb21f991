/*
 * Removes a saved search profile by marking each entry of the definition inactive. It then clears
 * the definition's syncProfileUid and saves the definition.
 */
package ch.renlevio.jo.app.searchsettings

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy

class SavedSearchProfileRemoverImpl(
    private val entryStorage: EntryStorageLegacy,
    private val definitionStorage: DefinitionStorage
) : SavedSearchProfileRemover {
    override suspend fun removeSavedSearchProfile(definitionModel: DefinitionModel) {
        entryStorage
            .getByDefinitionUid(definitionModel.uid)
            .forEach { markEntryAsInactive(it) }

        // The entries are only flagged inactive, not deleted, and the definition is saved only
        // after all of them are updated.
        definitionModel.syncProfileUid = null
        definitionStorage.saveModel(definitionModel)
    }

    private fun markEntryAsInactive(entryModel: EntryModel) {
        entryStorage.updateIsActiveByUid(entryModel.uid, false)
    }
}
