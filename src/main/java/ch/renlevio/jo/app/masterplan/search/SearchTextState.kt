/*
 * Pairs the search field's text with whether it has focus.
 */
package ch.renlevio.jo.app.masterplan.search

data class SearchTextState(
    val text: String,
    val hasFocus: Boolean
)
