package ch.renlevio.jo.app.entries.search

internal data class SearchResults(
    val entryUids: List<String>,
    val suggestions: List<DisplayedSuggestionRow>
) {
}
