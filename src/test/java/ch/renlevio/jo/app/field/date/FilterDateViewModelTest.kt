/*
 * Checks the from/to date logic of FilterDateViewModel on a fresh instance per test. Dates are set
 * through the update, init and "today if empty" calls and read back through getSelectedDates. A
 * lone start date gives one element and a range gives two. When only the end is set, the null
 * start keeps its place. The done-option test runs refreshDoneOptionState and then drains the main
 * looper before reading enableDoneOption, so any value posted to the main thread has arrived.
 */
package ch.renlevio.jo.app.field.date

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterDateViewModelTest {

    /**
     * JUnit 4 creates a new test-class instance for each test method, so every test starts with
     * empty fields.
     */
    private val viewModel = FilterDateViewModel()

    /**
     * Runs every task queued on Robolectric's main looper, so values posted to LiveData are
     * visible to the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun selectionIsOneDateOrAFromToRange() {
        assertEquals(emptyList<String?>(), viewModel.getSelectedDates())

        viewModel.updateFromDate("01.03.2024")
        assertEquals(listOf("01.03.2024"), viewModel.getSelectedDates())

        viewModel.updateToDate("31.03.2024")
        assertEquals(listOf("01.03.2024", "31.03.2024"), viewModel.getSelectedDates())

        viewModel.updateFromDate(null)
        assertEquals("an open start keeps its place", listOf(null, "31.03.2024"), viewModel.getSelectedDates())
    }

    @Test
    fun storedDatesFillTheFieldsButDoNotOverwriteAnEditedOne() {
        viewModel.initDates(listOf("01.03.2024", "31.03.2024"))
        assertEquals(listOf("01.03.2024", "31.03.2024"), viewModel.getSelectedDates())

        viewModel.updateToDate("15.03.2024")
        // Neither field takes the February values: the start was filled by the first initDates and
        // the end was edited to 15.03.
        viewModel.initDates(listOf("01.02.2024", "28.02.2024"))
        assertEquals(listOf("01.03.2024", "15.03.2024"), viewModel.getSelectedDates())
    }

    @Test
    fun todayIsTakenOnlyForAnEmptyField() {
        viewModel.selectTodayAsFromDateIfEmpty("10.04.2024")
        // Has no effect, because the first call already filled the start with 10.04.
        viewModel.selectTodayAsFromDateIfEmpty("11.04.2024")
        // An empty string counts as an empty field, so the next call can set 12.04 as the end.
        viewModel.updateToDate("")
        viewModel.selectTodayAsToDateIfEmpty("12.04.2024")

        assertEquals(listOf("10.04.2024", "12.04.2024"), viewModel.getSelectedDates())
    }

    @Test
    fun doneIsOfferedOnlyWhenTheRangeDiffersFromTheStoredOne() {
        viewModel.initDates(listOf("01.03.2024", "31.03.2024"))
        viewModel.setPreviouslySelectedDates(listOf("01.03.2024", "31.03.2024"))
        viewModel.refreshDoneOptionState()
        idle()
        // No event exists while the range equals the stored 01.03–31.03.
        assertNull(viewModel.enableDoneOption.value)

        viewModel.updateToDate("02.03.2024")
        viewModel.refreshDoneOptionState()
        idle()
        // Moving the end from 31.03 to 02.03 posts an event whose content has not yet been
        // consumed.
        assertNotNull(viewModel.enableDoneOption.value?.getContentIfNotHandled())
    }
}
