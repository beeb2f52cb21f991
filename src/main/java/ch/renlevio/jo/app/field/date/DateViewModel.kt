/*
 * Backs a date-field editor: it turns an entry's stored value into a date, tracks whether the
 * user's pick differs from the stored property text, and controls the done button.
 * handleEntryDataResult should run first, because it sets the propertyState that every later
 * change check reads. After that, handleDateChange posts the change state and enables done. All
 * conversions between text in the "dd.MM.yyyy" pattern and SimpleDate go through one shared
 * Calendar and one SimpleDateFormat, both mutable objects that are reused on every call.
 */
package ch.renlevio.jo.app.field.date

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.field.ChangeState
import ch.renlevio.jo.app.field.EntryDataResult
import ch.renlevio.jo.app.field.PropertyState
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper
import ch.renlevio.jo.device.field.JsonSerializer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray

class DateViewModel(
    private val jsonSerializer: JsonSerializer,
    private val entryDataResultToJsonMapper: EntryDataResultToJsonMapper,
    private val existingValuesForPropertyLocator: ExistingValuesForPropertyLocator
) : ViewModel() {

    val displayDate = MutableLiveData<DisplayedDateState>()
    val dateChangedState = MutableLiveData<ChangeState>()
    val doneButtonState = MutableLiveData<DoneButtonState>()

    /**
     * Stays null until handleEntryDataResult runs. While it is null, any new date counts as
     * changed, with "" as the stored text.
     */
    private var propertyState: PropertyState? = null

    private val calendar: Calendar = Calendar.getInstance()
    private val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
    fun formatDate(year: Int, zeroIndexedMonth: Int, day: Int): String {
        // Calendar.set(year, month, day) keeps the time of day from the last use, which the
        // pattern does not print. Month 0 prints as "01". A lenient Calendar rolls day 32 into the
        // next month.
        calendar[year, zeroIndexedMonth] = day
        return simpleDateFormat.format(calendar.time)
    }

    fun parseDate(date: String): SimpleDate {
        // Text that does not match the pattern makes parse throw ParseException.
        val parsedDate = simpleDateFormat.parse(date) ?: throw IllegalStateException("parsedDate cannot be null")
        // Loads the parsed date into the shared calendar so getCalendarDate can read its fields
        // back.
        calendar.time = parsedDate
        return getCalendarDate()
    }

    fun getCurrentDate(): SimpleDate {
        calendar.time = Date()
        return getCalendarDate()
    }

    fun getCurrentDateAsText(): String {
        val currentDate = getCurrentDate()
        return formatDate(currentDate.year, currentDate.zeroIndexedMonth, currentDate.day)
    }

    fun convertDateToJsonArray(year: Int, zeroIndexedMonth: Int, day: Int): JSONArray {
        return jsonSerializer.createJsonArray(
            listOf(formatDate(year, zeroIndexedMonth, day))
        )
    }

    fun convertJsonArrayToDate(json: JSONArray?): SimpleDate? {
        if (json != null) {
            try {
                // Only the first array element is read, after stripping control characters and
                // spaces from both ends. Any exception, such as an empty array or bad text, falls
                // through to null.
                return parseDate(json.getString(0).trim { it <= ' ' })
            } catch (e: Exception) {
                // a missing or unparseable value yields no date
            }
        }
        return null
    }


    /**
     * The month comes back zero-based, as Calendar.MONTH stores it, so it feeds straight back into
     * formatDate.
     */
    private fun getCalendarDate() =
        SimpleDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )

    private fun setInitialDate(currentSelectedDate: SimpleDate?, propertyState: PropertyState?) {
        this.propertyState = propertyState
        displayInitialDate(currentSelectedDate)
        displayInitialChangedStatus()
        // Done starts disabled until handleDateChange or selectTodayIfCurrentDateEmpty enables it.
        doneButtonState.postValue(DoneButtonState.Disabled)
    }

    private fun displayInitialChangedStatus() {
        // With no changed text there is nothing pending. Otherwise the state is Changed only when
        // that text differs from the stored property text.
        if (propertyState?.changedText == null) {
            dateChangedState.postValue(ChangeState.NotChanged)
        } else if (propertyState?.propertyText != propertyState?.changedText) {
            dateChangedState.postValue(ChangeState.Changed(getStoredDate()))
        } else {
            dateChangedState.postValue(ChangeState.NotChanged)
        }
    }

    private fun displayInitialDate(date: SimpleDate?) {
        date?.let { displayDate.postValue(DisplayedDateState.DisplayedDate(it)) }
            ?: displayDate.postValue(DisplayedDateState.NoDate)
    }

    private fun getStoredDate() = propertyState?.propertyText ?: ""

    fun handleDateChange(newDate: String) {
        updateDateChangeState(newDate)
        doneButtonState.postValue(DoneButtonState.Enabled)
    }

    private fun updateDateChangeState(newDate: String) {
        // A syncState of 1 forces NotChanged whatever the new date is.
        if (propertyState?.syncState == 1) {
            dateChangedState.postValue(ChangeState.NotChanged)
        } else if (newDate != propertyState?.propertyText) {
            dateChangedState.postValue(ChangeState.Changed(getStoredDate()))
        } else {
            dateChangedState.postValue(ChangeState.NotChanged)
        }
    }

    fun getDateAsJsonArray(date: String): JSONArray {
        // Empty input returns an empty array, because parseDate would throw on it.
        if (date == "") {
            return JSONArray()
        }
        val parsedDate = parseDate(date)
        return convertDateToJsonArray(parsedDate.year, parsedDate.zeroIndexedMonth, parsedDate.day)
    }

    fun handleEntryDataResult(entryDataResult: EntryDataResult) {
        val entryModel = entryDataResult.entryModel
        val propertyModel = entryDataResult.propertyModel
        val existingValuesForProperty = existingValuesForPropertyLocator.getExistingValuesForProperty(entryModel, propertyModel)
        // If the mapped JSON holds no readable date, the field shows NoDate.
        setInitialDate(convertJsonArrayToDate(entryDataResultToJsonMapper.map(entryDataResult)), existingValuesForProperty)
    }

    fun selectTodayIfCurrentDateEmpty(currentSelectedDate: String) {
        // A non-empty selection is left alone. An empty one gets today's date, which also marks a
        // change and enables done.
        if (currentSelectedDate.isEmpty()) {
            getCurrentDate().also {
                displayDate.postValue(DisplayedDateState.DisplayedDate(it))
                handleDateChange(formatDate(it.year, it.zeroIndexedMonth, it.day))
            }
        }
    }
}
