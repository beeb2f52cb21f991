/*
 * Defines the masterplan search contract. The owner assigns a pin supplier, a pin refresh callback
 * and a coroutine scope. Operations then open, close, clear and refine the search, and the latest
 * results stay readable through searchResults.
 */
package ch.renlevio.jo.app.masterplan.search

import ch.renlevio.jo.app.entries.search.SearchResults
import ch.renlevio.jo.app.entries.search.SearchTerm
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import kotlinx.coroutines.CoroutineScope

interface MasterplanSearchHandler {
      var getAllLoadedPins: () -> List<EntryPinModel>
      var refreshVisiblePins: () -> Unit
      var viewModelScope: CoroutineScope

      /**
       * Null until suggestions are loaded or a search has completed.
       */
      var searchResults: SearchResults?

      fun startSearchToolbar(needsToStart: Boolean)
      suspend fun loadSearchSuggestions()
      fun closeSearch()
      fun showSearchIfRequired()
      fun clearSearch()
      fun updateSearch(newSearch: String, updateZoom: Boolean)
      fun addSearchTerm(searchTerm: SearchTerm)
      fun removeSearchTerm(searchTerm: SearchTerm)
}
