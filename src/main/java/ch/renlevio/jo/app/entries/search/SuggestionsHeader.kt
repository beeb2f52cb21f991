package ch.renlevio.jo.app.entries.search

// This class contains the label for the header in the recyclerview and which can be displayed after searching for results
data class SuggestionsHeader(val searchTerm: String, val filteredEntriesCount: Int) : DisplayedSuggestionRow()
