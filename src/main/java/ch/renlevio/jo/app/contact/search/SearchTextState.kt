/*
 * Holds the search field's current text and whether it has focus.
 */
package ch.renlevio.jo.app.contact.search

data class SearchTextState(
    val text: String,
    val hasFocus: Boolean
)
