/*
 * Immutable pair of a filtered count and a total count, compared by value.
 */
package ch.renlevio.jo.app.filter

data class FilteredStats(val filtered: Int, val total: Int)
