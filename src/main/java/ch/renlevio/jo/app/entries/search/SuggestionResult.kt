/*
 * A suggestion row holding a value, a count and its property uid.
 */
package ch.renlevio.jo.app.entries.search

internal data class SuggestionResult(
    val value: String,
    val count: Int,
    val propertyUid: String
) : DisplayedSuggestionRow()
