/*
 * Turns raw suggestions into the flat row list shown while searching. The result is a header row
 * with the search text and entry count. For each property, a category row named through
 * PropertyStorage follows, then one result row per distinct value. Property groups are sorted by
 * name, and yield() between items lets long runs be cancelled.
 */
package ch.renlevio.jo.app.entries.search

import ch.renlevio.jo.data.storages.PropertyStorage
import kotlinx.coroutines.yield

class DisplayedSuggestionRowProviderImpl(
    private val propertyStorage: PropertyStorage
) : DisplayedSuggestionRowsProvider {

    override suspend fun getFilteredSuggestions(suggestions: List<Suggestion>, searchText: String, entriesCount: Int): List<DisplayedSuggestionRow> {
        val suggestionsHeader = SuggestionsHeader(searchText, entriesCount)
        // The header is prepended outside the sort, so it always stays first, whatever the
        // property names.
        return listOf(suggestionsHeader) + getSuggestionsGroupedByProperty(suggestions)
            .map { (propertyUid, suggestions) ->
                yield()
                getGroupedSuggestionsByValue(propertyUid, suggestions)
            }
            .sortedBy { (it.firstOrNull() as? SuggestionCategory)?.propertyName }
            .flatten()
    }

    private suspend fun getSuggestionsGroupedByProperty(suggestions: List<Suggestion>) =
        suggestions.filter { yield(); it.propertyUid != null }
            .groupBy { yield(); it.propertyUid }

    private fun getGroupedSuggestionsByValue(propertyUid: String?, results: List<Suggestion>): List<DisplayedSuggestionRow> {
        val propertyName = getPropertyName(propertyUid)

        return listOf(SuggestionCategory(propertyName)) + getSuggestionsResultsForGivenProperty(results, propertyUid)
    }

    private fun getSuggestionsResultsForGivenProperty(results: List<Suggestion>, propertyUid: String?): List<SuggestionResult> =
        results.groupingBy { it.propertyValue }
            .eachCount()
            .map { (value, count) -> SuggestionResult(value, count, checkNotNull(propertyUid) { "PropertyUid cannot be null" }) }

    private fun getPropertyName(propertyUid: String?): String {
        // Falls back to an empty name when the storage has no property for this uid.
        val propertyModel = propertyStorage.getByUid(propertyUid) ?: return ""
        val name: String = propertyModel.name
        return name
    }
}
