package ch.renlevio.jo.app.entries.search

internal data class SearchTerm(
    val value: String,
    val propertyUid: String?
) {
    val isBasedOnASuggestion = propertyUid != null
}
