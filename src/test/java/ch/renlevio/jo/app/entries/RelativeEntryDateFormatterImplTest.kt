/*
 * Checks how the formatter labels an entry date by calendar day relative to a given now. The same
 * day gives the today label and the previous day gives the yesterday label, also across month and
 * year ends. Any other day, earlier or later, is printed as day.month.year with two-digit day and
 * month.
 */
package ch.renlevio.jo.app.entries

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.Date

class RelativeEntryDateFormatterImplTest {

    private val formatter = RelativeEntryDateFormatterImpl(today = "today", yesterday = "yesterday")

    /**
     * Builds an exact local-time Date. clear() drops the current seconds and milliseconds, and the
     * month is lowered by one because Calendar counts January as 0.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int, minute: Int): Date =
        Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day, hour, minute)
        }.time

    @Test
    fun sameCalendarDayIsTodayWhateverTheTime() {
        // Now is five minutes past midnight, so one compared time is five minutes earlier and the
        // other is almost a day later, both on the same calendar day.
        val now = date(2024, 3, 15, 0, 5)
        assertEquals("today", formatter.formatDate(now, date(2024, 3, 15, 0, 0)))
        assertEquals("today", formatter.formatDate(now, date(2024, 3, 15, 23, 59)))
    }

    @Test
    fun previousCalendarDayIsYesterdayAlsoAcrossMonthAndYear() {
        assertEquals("yesterday", formatter.formatDate(date(2024, 3, 15, 0, 5), date(2024, 3, 14, 23, 59)))
        // 2024 is a leap year, so the day before 1 March is 29 February.
        assertEquals("yesterday", formatter.formatDate(date(2024, 3, 1, 10, 0), date(2024, 2, 29, 8, 0)))
        assertEquals("yesterday", formatter.formatDate(date(2024, 1, 1, 9, 0), date(2023, 12, 31, 0, 0)))
    }

    @Test
    fun olderAndFutureDatesAreShownAsDayMonthYear() {
        val now = date(2024, 3, 15, 12, 0)
        assertEquals("13.03.2024", formatter.formatDate(now, date(2024, 3, 13, 23, 59)))
        assertEquals("15.03.2023", formatter.formatDate(now, date(2023, 3, 15, 12, 0)))
        assertEquals("16.03.2024", formatter.formatDate(now, date(2024, 3, 16, 0, 0)))
    }
}
