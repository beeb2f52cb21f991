/*
 * Turns an entry date into text relative to a given current date.
 */
package ch.renlevio.jo.app.entries

import java.util.Date

interface RelativeEntryDateFormatter {
    fun formatDate(now: Date, date: Date): String
}
