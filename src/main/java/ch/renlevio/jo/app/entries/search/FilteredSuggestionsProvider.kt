/*
 * Search session contract: terms are added, removed or cleared, suggestions are loaded from a
 * definition or masterplan pins, and updateSearch or refreshSearch yield SearchResults.
 */
package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel

interface FilteredSuggestionsProvider {
    fun addSearchTerm(searchTerm: SearchTerm)
    fun removeSearchTerm(searchTerm: SearchTerm)
    fun clearSearchTerms()
    suspend fun updateSearch(newSearch: String): SearchResults
    suspend fun refreshSearch(): SearchResults
    suspend fun loadSearchSuggestions(definition: DefinitionModel)
    suspend fun loadSearchSuggestionsForMasterplan(pins: List<EntryPinModel>): SearchResults
    fun getCurrentSearchTerms(): List<SearchTerm>
    suspend fun reloadSuggestions()

    fun hasSearchInProgress(): Boolean
}
