/*
 * Declares suspend entry queries: by definition, filtered by a FilterModel, as sorted uid lists,
 * and property suggestions.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.app.entries.search.Suggestion
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.PropertyModel

interface EntryStorage {
    suspend fun getByDefinitionUid(uid: String): List<EntryModel?>

    suspend fun getFilteredByDefinition(definition: DefinitionModel, filter: FilterModel): List<EntryModel>

    /**
     * Suggestions come back as a list of lists with nullable elements, built from the given
     * property models.
     */
    suspend fun getAllSuggestionsFromEntries(definitionUid: String, propertyModels: List<PropertyModel>): List<List<Suggestion?>>

    /**
     * Same result shape as the previous method, but scoped to explicit entry uids.
     */
    suspend fun getAllSuggestionsForEntries(entryUids: List<String>, propertyModels: List<PropertyModel>): List<List<Suggestion?>>

    /**
     * The returned uid list may contain nulls.
     */
    suspend fun getEntryUidsSortedAndFiltered(definition: DefinitionModel, filter: FilterModel): List<String?>
}
