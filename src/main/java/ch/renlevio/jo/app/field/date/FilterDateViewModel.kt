/*
 * Keeps a from and a to date string for a date filter, and announces each change as a one-shot
 * event on its LiveData fields. Stored dates arrive through initDates and user picks through the
 * update methods. refreshDoneOptionState compares the current pair with the list passed to
 * setPreviouslySelectedDates to decide whether to signal the done option.
 */
package ch.renlevio.jo.app.field.date

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent

class FilterDateViewModel : ViewModel() {

    private var fromDate: String? = null
    private var toDate: String? = null
    private var previouslySelectedDates: List<String> = listOf()

    val enableDoneOption = MutableLiveData<LiveDataEvent<Unit>>()
    val fromDateUpdateEvent = MutableLiveData<LiveDataEvent<String>>()
    val toDateUpdateEvent = MutableLiveData<LiveDataEvent<String>>()

    /**
     * The first element seeds the from date and every later one the to date, so with three entries
     * the last one wins; an empty list changes nothing.
     */
    fun initDates(dates: List<String>) {
        dates.forEachIndexed { index, date ->
            if (index == 0) {
                initFromDate(date)
            } else {
                initToDate(date)
            }
        }
    }

    fun setPreviouslySelectedDates(dates: List<String>) {
        previouslySelectedDates = dates

        // Re-posts the dates already held, skipping any that are still null, so observers show
        // them again.
        postCurrentFromDate()
        postCurrentToDate()
    }

    private fun initFromDate(storedDate: String) {
        if (fromDateNeedsNoUpdate(storedDate)) {
            postCurrentFromDate()
        } else {
            updateFromDate(storedDate)
        }
    }

    // A date already set here that differs from the stored one is kept
    private fun fromDateNeedsNoUpdate(storedDate: String) = fromDate != null && fromDate != storedDate

    private fun initToDate(storedDate: String) {
        if (toDateNeedsNoUpdate(storedDate)) {
            postCurrentToDate()
        } else {
            updateToDate(storedDate)
        }
    }

    private fun toDateNeedsNoUpdate(storedDate: String) = toDate != null && toDate != storedDate

    fun updateFromDate(newDate: String?) {
        // Null is stored as an empty string, which the selection methods read as no date.
        val newDateAdjusted = newDate ?: ""
        fromDate = newDateAdjusted
        fromDateUpdateEvent.postValue(LiveDataEvent(newDateAdjusted))
    }

    fun updateToDate(newDate: String?) {
        val newDateAdjusted = newDate ?: ""
        toDate = newDateAdjusted
        toDateUpdateEvent.postValue(LiveDataEvent(newDateAdjusted))
    }

    fun selectTodayAsFromDateIfEmpty(currentDate: String) {
        if (fromDate.isNullOrEmpty()) {
            updateFromDate(currentDate)
        }
    }

    fun selectTodayAsToDateIfEmpty(currentDate: String) {
        if (toDate.isNullOrEmpty()) {
            updateToDate(currentDate)
        }
    }

    fun getSelectedDates(): List<String?> {
        val result = mutableListOf<String?>()
        val (firstDate, lastDate) = getNonEmptyDateOrNull(fromDate) to getNonEmptyDateOrNull(toDate)
        // With only a from date the result is [from]; with only a to date it is [null, to]; with
        // neither it is empty.
        if (lastDate == null) {
            firstDate
                ?.let { result.add(it) }
        } else {
            result.add(firstDate)
            result.add(lastDate)
        }
        return result
    }

    fun refreshDoneOptionState() {
        // The current selection always has two entries, so a one-entry previous list such as [a]
        // never matches [a, null]. A match posts nothing, and this method never posts an event
        // that disables the option.
        if (previouslySelectedDates != getCurrentSelection()) {
            enableDoneOption.postValue(LiveDataEvent(Unit))
        }
    }

    private fun postCurrentFromDate() {
        fromDate?.let {
            fromDateUpdateEvent.postValue(LiveDataEvent(it))
        }
    }

    private fun postCurrentToDate() {
        toDate?.let {
            toDateUpdateEvent.postValue(LiveDataEvent(it))
        }
    }

    private fun getNonEmptyDateOrNull(storedDate: String?): String? =
        if (storedDate.isNullOrEmpty()) null else storedDate

    private fun getCurrentSelection() =
        listOf(getNonEmptyDateOrNull(fromDate), getNonEmptyDateOrNull(toDate))
}
