/*
 * Captures the search field's text together with whether it has focus.
 */
package ch.renlevio.jo.app.entries.search

data class SearchTextState (
    val text: String,
    val hasFocus: Boolean
)
