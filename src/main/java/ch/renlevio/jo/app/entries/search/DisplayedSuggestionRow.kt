/*
 * Base type for the rows of the search suggestion list.
 */
package ch.renlevio.jo.app.entries.search

sealed class DisplayedSuggestionRow
