/*
 * Holds a calendar date whose month is counted from zero.
 */
package ch.renlevio.jo.app.field.date

data class SimpleDate(val year: Int, val zeroIndexedMonth: Int, val day: Int)
