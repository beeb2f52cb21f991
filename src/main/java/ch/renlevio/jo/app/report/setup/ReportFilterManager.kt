package ch.renlevio.jo.app.report.setup

import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType

/**
 * Manages the filter used while setting up a report.
 */
interface ReportFilterManager {

    /**
     * Initializes the filter for the given definition and filter type.
     * Entry counts are reported back through the onEntryCountUpdated callback.
     *
     * @param definitionUid: The definition UID.
     * @param filterType: The filter type.
     * @param onEntryCountUpdated: The callback to call with the entry counts so they can be displayed
     * on the screen.
     */
    suspend fun initialize(definitionUid: String, filterType: FilterType, onEntryCountUpdated: (Int, Int) -> Unit)

    /**
     * Clears the filter.
     */
    suspend fun clearFilter(): FilterModel

    /**
     * Updates the filter with the provided values for a property.
     *
     * @param propertyUid: Property UID.
     *
     * @param values: The list of new property values.
     */
    suspend fun updateFilterModel(propertyUid: String, values: List<String>): FilterModel

    /**
     * Reverts any changes made to the filter.
     */
    fun revertFilter()

    /**
     * Stops the running queries.
     */
    fun stopQueries()
}
