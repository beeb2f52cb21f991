/*
 * Clears a definition's list filter once it shows only modified conflicts and no conflicting
 * entries remain. The reset filter is saved while a filter mapper listener is active.
 */
package ch.renlevio.jo.device.legacy.helpers

import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy

class FilterHelperImpl(
    val filterStorage: FilterStorageLegacy,
    val definitionStorage: DefinitionStorage,
    val entryStorage: EntryStorageLegacy,
    private val filterMapperUpdateHandler: FilterMapperUpdateHandler
) : FilterHelper {
    override suspend fun resetFilterIfNoConflicts(definitionUid: String, startFilterMapperListener: Boolean) {
        if (noConflictForDefinition(definitionUid)) {
            // Creates the List filter if none exists yet for the definition.
            val filterModel = filterStorage.getOrCreateByDefinition(definitionUid, FilterType.List)
            val entriesFilter = filterModel.entriesFilterValues
            if (isEntriesConflictModified(entriesFilter)) {
                // The listener is started before saving so that the save happens while it is
                // active; a missing definition throws IllegalStateException.
                if (startFilterMapperListener) {
                    val definition = definitionStorage.getByUid(definitionUid)
                        ?: throw IllegalStateException("No definition for $definitionUid")
                    filterMapperUpdateHandler.startChangeListener(definition, filterModel.type)
                }

                filterModel.resetFilters(false)
                filterStorage.saveModel(filterModel)
                // Ended even when this call did not start it.
                filterMapperUpdateHandler.endChangeListener(definitionUid, filterModel.type)
                entryStorage.getCountByDefinition(definitionUid)
            }
        }
    }

    private fun noConflictForDefinition(definitionUid: String) =
        entryStorage.getCountByDefinitionAndConflict(definitionUid, true) == 0

    private fun isEntriesConflictModified(entriesFilter: List<String>?) =
        entriesFilter != null &&
            entriesFilter.size == 1 &&
            entriesFilter[0] == "modified-conflict"
}
