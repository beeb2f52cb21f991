/*
 * A suggestion row carrying only a property name to display.
 */
package ch.renlevio.jo.app.entries.search

internal data class SuggestionCategory(val propertyName: String) : DisplayedSuggestionRow()
