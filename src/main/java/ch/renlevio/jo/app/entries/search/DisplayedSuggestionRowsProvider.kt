/*
 * Contract for building suggestion rows from suggestions and search state.
 */
package ch.renlevio.jo.app.entries.search

interface DisplayedSuggestionRowsProvider {
    suspend fun getFilteredSuggestions(suggestions: List<Suggestion>, searchText: String, entriesCount: Int): List<DisplayedSuggestionRow>
}
