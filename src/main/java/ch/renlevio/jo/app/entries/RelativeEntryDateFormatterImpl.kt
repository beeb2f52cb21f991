/*
 * Formats an entry date against a reference date. It returns the injected today or yesterday label
 * for those calendar days, and otherwise a fixed English day.month.year pattern. Both dates are
 * read in the default time zone through fresh Calendar instances, so calls share no state.
 */
package ch.renlevio.jo.app.entries

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * "today" / "yesterday" for dates on the calendar day of [now] or the one before, else dd.MM.yyyy.
 */
class RelativeEntryDateFormatterImpl(
    private val today: String,
    private val yesterday: String
) : RelativeEntryDateFormatter {

    override fun formatDate(now: Date, date: Date): String {
        val day = Calendar.getInstance().apply { time = date }
        val current = Calendar.getInstance().apply { time = now }
        if (isSameDay(day, current)) {
            return today
        }
        // Steps the reference back one day. DAY_OF_YEAR rolls over into the previous year, so 1
        // January becomes 31 December, and isSameDay compares the year too.
        current.add(Calendar.DAY_OF_YEAR, -1)
        if (isSameDay(day, current)) {
            return yesterday
        }
        return SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date)
    }

    private fun isSameDay(first: Calendar, second: Calendar) =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    companion object {
        private const val DATE_FORMAT = "dd.MM.yyyy"
    }
}
