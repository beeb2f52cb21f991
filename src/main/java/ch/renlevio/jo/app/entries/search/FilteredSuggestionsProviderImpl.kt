/*
 * Filters search suggestions for either a loaded definition or a masterplan's pinned entries, and
 * turns them into ordered entry uids plus optional suggestion rows. Loading fills
 * entriesSelection, rebuilds indicesMap and stores the candidate suggestions. updateSearch then
 * narrows those candidates by each active search term in turn, and after that by the free text.
 * The terms and the last text persist between calls, which lets refreshSearch rerun the last
 * query. The loops call yield, so a long filter can be cancelled at each element.
 */
package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import kotlinx.coroutines.yield
import java.util.Locale

class FilteredSuggestionsProviderImpl(
    private val suggestionsRepository: SuggestionsRepository,
    private val displayedSuggestionRowsProvider: DisplayedSuggestionRowsProvider,
    private val searchPreferences: SearchPreferences,
) : FilteredSuggestionsProvider {

    /**
     * Kept so that reloadSuggestions can repeat the load; the masterplan path never sets it.
     */
    private var loadedDefinition: DefinitionModel? = null
    private var searchText: String = ""

    private var allLoadedSuggestions: List<Suggestion> = emptyList()
    private var entriesSelection: List<String> = emptyList()
    private var indicesMap: Map<String, Int> = emptyMap()

    private val searchTerms: MutableList<SearchTerm> = mutableListOf()

    override suspend fun loadSearchSuggestions(definition: DefinitionModel) {
        loadedDefinition = definition
        val suggestions = suggestionsRepository
            .getAllSuggestionsForDefinition(definition)
        entriesSelection = suggestionsRepository
            .getEntriesSelection(definition)
        loadEntryIndices()
        // Only suggestions whose entry appears in the selection survive here, so every kept
        // suggestion has an index for sortFilteredEntryUids.
        allLoadedSuggestions = suggestions.filter {
            yield()
            indicesMap.containsKey(it.entryUid)
        }
    }

    /**
     * associate keeps the last pair for a repeated key, so a uid listed twice gets its last
     * position; for example ["a","b","a"] gives a=2 and b=1.
     */
    internal suspend fun loadEntryIndices() {
        // The position of each entry in the selection is used as its sort weight
        indicesMap = entriesSelection
            .withIndex()
            .associate {
                yield()
                it.value to it.index
            }
    }

    override suspend fun reloadSuggestions() {
        // Does nothing when no definition has been loaded yet.
        loadedDefinition?.let {
            loadSearchSuggestions(it)
        }
    }

    override fun addSearchTerm(searchTerm: SearchTerm) {
        // Empty values and terms already present (by equality) are ignored.
        if (searchTerm.value.isNotEmpty() && !searchTerms.contains(searchTerm)) {
            searchTerms.add(searchTerm)
        }
    }

    override fun removeSearchTerm(searchTerm: SearchTerm) {
        searchTerms.remove(searchTerm)
    }

    override fun clearSearchTerms() {
        searchTerms.clear()
    }

    override fun getCurrentSearchTerms(): List<SearchTerm> {
        // Returns the backing mutable list itself, so later add or remove calls show through to
        // the caller.
        return searchTerms
    }

    override suspend fun updateSearch(newSearch: String): SearchResults {
        // Stored before filtering because refreshSearch and the suggestion-row provider both reuse
        // it.
        searchText = newSearch
        val suggestionsList = getSuggestionsFilteredByActiveSearchTerms()
            .filter {
                yield()
                satisfiesSearch(newSearch, it.propertyValue)
            }
        val filteredEntryUids = getFilteredAndSortedEntryUids(suggestionsList)
        val entriesCount = filteredEntryUids.size
        val filteredSuggestionsIfRequired =
            getFilteredSuggestionsIfRequired(suggestionsList, entriesCount)
        return SearchResults(
            filteredEntryUids,
            filteredSuggestionsIfRequired
        )
    }

    internal suspend fun getSuggestionsFilteredByActiveSearchTerms(): List<Suggestion> {
        var result = allLoadedSuggestions
        // Terms combine as AND at entry level: each term keeps every suggestion of an entry that
        // has at least one match. If entry A has "red" and "big", the term "red" keeps both of its
        // suggestions, so a following term "big" can still match A.
        searchTerms.forEach { searchTerm ->
            val resultForSearchTerm = result.filter {
                yield()
                satisfiesSearchAndPropertyUid(searchTerm, it)
            }
            val filteredEntryUids = resultForSearchTerm.map {
                yield()
                it.entryUid
            }.distinct()
            // Only key lookup is used on this map, so it acts as a set of matching entry uids.
            val filteredEntryUidsIndices = filteredEntryUids
                .withIndex()
                .associate {
                    yield()
                    it.value to it.index
                }
            result = result.filter {
                yield()
                filteredEntryUidsIndices.containsKey(it.entryUid)
            }
        }
        return result
    }

    private fun satisfiesSearchAndPropertyUid(searchTerm: SearchTerm, suggestion: Suggestion): Boolean {
        // A term taken from a suggestion must also match that suggestion's property, while a typed
        // term matches any property.
        return if (searchTerm.isBasedOnASuggestion) {
            satisfiesSearch(searchTerm.value, suggestion.propertyValue) && searchTerm.propertyUid == suggestion.propertyUid
        } else {
            satisfiesSearch(searchTerm.value, suggestion.propertyValue)
        }
    }

    override suspend fun refreshSearch(): SearchResults {
        return updateSearch(searchText)
    }

    internal suspend fun getFilteredAndSortedEntryUids(
        suggestions: List<Suggestion>,
    ): List<String> {

        val filteredEntryUids = suggestions.map {
            yield()
            it.entryUid
        }

        return filteredEntryUids
            .distinct()
            .let { sortFilteredEntryUids(it) }
    }

    internal suspend fun getFilteredSuggestionsIfRequired(
        suggestions: List<Suggestion>,
        entriesCount: Int,
    ): List<DisplayedSuggestionRow> {
        // Rows are built only when the preference is on; otherwise the result carries an empty
        // list.
        return if (searchPreferences.searchWithSuggestions) {
            displayedSuggestionRowsProvider.getFilteredSuggestions(
                suggestions,
                searchText,
                entriesCount,
            )
        } else {
            emptyList()
        }
    }

    private fun sortFilteredEntryUids(
        entryUids: List<String>,
    ): List<String> {
        return entryUids.sortedWith(object : Comparator<String> {
            override fun compare(entryUid1: String, entryUid2: String): Int {
                // Throws IllegalStateException for a uid with no position in the current
                // selection.
                val index1 = indicesMap[entryUid1] ?: error("Index not found for entry")
                val index2 = indicesMap[entryUid2] ?: error("Index not found for entry")
                return if (index1 > index2) {
                    1
                } else if (index1 < index2) {
                    -1
                } else {
                    0
                }
            }
        })
    }

    private fun satisfiesSearch(
        searchTerm: String,
        propertyValue: String,
    ): Boolean {
        // The match is a case-insensitive substring test in the default locale, so an empty term
        // matches every value.
        return propertyValue.lowercase(Locale.getDefault())
            .contains(searchTerm.lowercase(Locale.getDefault()))
    }

    override suspend fun loadSearchSuggestionsForMasterplan(pins: List<EntryPinModel>): SearchResults {
        // Pins without an entryUid are skipped; unlike the definition path, the suggestions are
        // not filtered against the selection.
        val entriesSelection = pins.mapNotNull { it.entryUid }
        this.entriesSelection = entriesSelection
        loadEntryIndices()
        allLoadedSuggestions = suggestionsRepository.getAllSuggestionsForEntries(entriesSelection)
        // Reuses the previous search text and terms against the new entries.
        return updateSearch(searchText)
    }

    override fun hasSearchInProgress(): Boolean {
        // True when any term is active or the free text is non-empty.
        return searchTerms.isNotEmpty() || searchText.isNotEmpty()
    }
}
