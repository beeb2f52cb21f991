/*
 * Keeps a report's filter editable while a live count query reports how many entries match it.
 * initialize must run before any other method, because it sets the callback, both filter models
 * and the definition, all held in lateinit fields, and then starts the query. updateFilterModel
 * and clearFilter change the working model, start the mapper handler's change listener for the
 * definition and filter type, and save through the legacy storage. Each count change reaches the
 * callback paired with the total entry count, and stopQueries detaches and stops the query.
 */
package ch.renlevio.jo.app.report.setup

import ch.renlevio.jo.data.dataquery.DataCountQuery
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler

class ReportFilterManagerImpl (
    private val definitionStorage: DefinitionStorage,
    private val entryStorage: EntryStorageLegacy,
    private val filterStorageLegacy: FilterStorageLegacy,
    private val filterStorage: FilterStorage,
    private val filterMapperUpdateHandler: FilterMapperUpdateHandler
): ReportFilterManager {

    private lateinit var originalFilterModel: FilterModel
    private lateinit var filterModel: FilterModel
    private lateinit var definition: DefinitionModel
    /**
     * Null until startCountQuery runs, so the safe calls in stopQueries do nothing before
     * initialize.
     */
    private var liveQueryFiltered: DataCountQuery? = null
    /**
     * Receives the filtered count first and the total count second.
     */
    private lateinit var onEntryCountUpdated: (Int, Int) -> Unit

    /**
     * Held in a field so the same listener instance can be removed in stopQueries.
     */
    private val filteredCountQueryListener = object: DataCountQuery.ChangeListener {
        override fun onChange(change: DataCountQuery.ChangeEvent) {
            onFilteredCountQueryChanged(change)
        }
    }

    override suspend fun initialize(
        definitionUid: String,
        filterType: FilterType,
        onEntryCountUpdated: (Int, Int) -> Unit
    ) {
        this.onEntryCountUpdated = onEntryCountUpdated
        // Loaded separately so revertFilter can restore the state from before editing
        originalFilterModel = filterStorage.getOrCreateByDefinition(
            definitionUid,
            filterType
        )
        filterModel = filterStorage.getOrCreateByDefinition(
            definitionUid,
            filterType
        )
        // Looked up through the loaded filter's definitionUid, not the parameter passed in.
        definition = definitionStorage.getByUid(filterModel.definitionUid)
        startCountQuery(definition, filterModel)
    }

    override fun stopQueries() {
        liveQueryFiltered?.removeChangeListener(filteredCountQueryListener)
        liveQueryFiltered?.stop()
    }

    /**
     * Replaces every value of propertyUid with the given list, so an empty list clears that
     * property.
     */
    override suspend fun updateFilterModel(propertyUid: String, values: List<String>): FilterModel {
        filterModel.removeFilterValues(propertyUid)
        for (value in values) {
            filterModel.addFilterValue(propertyUid, value)
        }
        // Fetches the definition again here, while clearFilter uses the cached one.
        filterMapperUpdateHandler.startChangeListener(
            definitionStorage.getByUid(filterModel.definitionUid),
            filterModel.type
        )
        // The saved model becomes the working model, so later edits build on what storage
        // returned.
        filterModel = filterStorageLegacy.saveModel(filterModel)
        return filterModel
    }

    override fun revertFilter() {
        // Saves the model loaded at initialize, overwriting edits saved since then; the working
        // filterModel is not reassigned.
        filterStorageLegacy.saveModel(originalFilterModel)
    }

    override suspend fun clearFilter(): FilterModel {
        filterModel.resetFilters(false)
        filterMapperUpdateHandler.startChangeListener(
            definition,
            filterModel.type
        )
        // Unlike updateFilterModel, the saved result is returned without being stored back in
        // filterModel.
        return filterStorageLegacy.saveModel(filterModel)
    }

    private fun onFilteredCountQueryChanged(event: DataCountQuery.ChangeEvent) {
        // Only Value events reach the callback; any other event type is ignored.
        when (event) {
            is DataCountQuery.ChangeEvent.Value -> {
                // The total is fetched again on each change, so with 12 matching of 40 entries the
                // callback gets (12, 40).
                val total = entryStorage.getCountByDefinition(definition.uid)
                onEntryCountUpdated(
                    event.count,
                    total
                )
            }
        }
    }

    private fun startCountQuery(definition: DefinitionModel, filter: FilterModel) {
        val query = entryStorage.getFilteredCountByDefinitionQuery(definition, filter)
        // The listener is attached before start is called.
        query.addChangeListener(filteredCountQueryListener)
        query.start()
        liveQueryFiltered = query
    }
}
