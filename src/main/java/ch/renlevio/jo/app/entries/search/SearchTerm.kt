/*
 * Holds a search value and the optional uid of the property it targets.
 */
package ch.renlevio.jo.app.entries.search

data class SearchTerm(
    val value: String,
    val propertyUid: String?
) {
    /**
     * True exactly when a property uid is present.
     */
    val isBasedOnASuggestion = propertyUid != null
}
