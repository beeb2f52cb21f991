/*
 * Holds the uids of matching entries together with the suggestion rows to display.
 */
package ch.renlevio.jo.app.entries.search

data class SearchResults(
    val entryUids: List<String>,
    val suggestions: List<DisplayedSuggestionRow>
) {
}
