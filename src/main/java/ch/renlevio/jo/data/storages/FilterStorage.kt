/*
 * Declares suspend lookups of a filter per definition and type, one creating it when absent.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType

interface FilterStorage {
    suspend fun getByDefinition(definitionUid: String, type: FilterType): FilterModel?

    suspend fun getOrCreateByDefinition(definitionUid: String, type: FilterType): FilterModel
}
