/*
 * Lets the user pick one date for an entry property, showing it both as text in data_text and on
 * the data_date picker, and returns it to the screen that started this activity. DateViewModel
 * holds the state: the activity hands it the loaded entry data and every text change, and redraws
 * the text, picker, change indicator and done button from its LiveData. The text field is the one
 * source read back: the clear button, picker callbacks and save all go through data_text's string.
 * Saving turns that string into a JSON array and finishes with it as the "data" extra.
 */
package ch.renlevio.jo.app.field.date

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.ChangeState
import ch.renlevio.jo.app.field.EntryBaseActivity
import ch.renlevio.jo.app.field.EntryDataResult
import ch.renlevio.jo.device.field.FragmentEditIntentFactory
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import kotlinx.android.synthetic.main.activity_entry_date.*

import javax.inject.Inject

class EntryDateActivity : EntryBaseActivity() {
    @Inject
    lateinit var dateViewModelFactory: ViewModelFactory<DateViewModel>

    /**
     * Resolved on first access, so dateViewModelFactory must already be injected before
     * connectDateViewModel or any click handler runs.
     */
    private val dateViewModel by lazy { dateViewModelFactory.get(this) as DateViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry_date)
        setOrientation()
        initToolbar()

        data_text.setOnClickListener {
            onDateTextClicked()
        }

        no_text_button.setOnClickListener {
            clearSelectedDate()
        }

        done_button.setOnClickListener {
            saveAndClose()
        }

        // The watcher reacts to every setText, including those made while redrawing from the view
        // model, so the clear button follows the shown text whatever changed it.
        setNoTextButtonToObserveDateChanges()

        connectDateViewModel()
    }

    private fun connectDateViewModel() {
        val dateChangedState = dateViewModel.dateChangedState
        dateChangedState.observe(this, LiveDataObserver(this::onUpdateDateChangedState))
        dateViewModel.displayDate.observe(this, LiveDataObserver(this::displayDate))
        dateViewModel.doneButtonState.observe(this, LiveDataObserver(this::onDoneButtonStateChange))
    }

    // Hide or show no text button depending on date text state
    private fun setNoTextButtonToObserveDateChanges() {
        data_text.addTextChangedListener(SimpleTextWatcher {
            // For example, clearSelectedDate sets "" and this branch hides the clear button; any
            // formatted date shows it again.
            if (it.isEmpty()) {
                no_text_button.visibility = View.GONE
            } else {
                no_text_button.visibility = View.VISIBLE
            }
        })
    }

    private fun onDateTextClicked() {
        // The current text is passed so the view model can tell whether there is already a date to
        // keep.
        dateViewModel.selectTodayIfCurrentDateEmpty(getCurrentSelectedDate())
    }

    private fun clearSelectedDate() {
        // The text is cleared first so handleDateChange receives the empty string, which is how
        // "no date" reaches the view model.
        data_text.setText("")
        dateViewModel.handleDateChange(getCurrentSelectedDate())
    }

    private fun getCurrentSelectedDate(): String = data_text.text.toString()

    private fun displayDate(displayedDate: DisplayedDateState) = when (displayedDate) {
        DisplayedDateState.NoDate -> displayEmptyDate()
        is DisplayedDateState.DisplayedDate -> displayNonEmptyDate(displayedDate.date)
    }

    private fun displayEmptyDate() {
        data_text.setText("")
        val currentDate = dateViewModel.getCurrentDate()
        // With no date stored, the text stays blank but the picker still opens on the current
        // date. Moving the picker is what fills in the text.
        data_date.init(
            currentDate.year,
            currentDate.zeroIndexedMonth,
            currentDate.day,
            DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
                data_text.setText(
                    dateViewModel.formatDate(
                        year,
                        monthOfYear,
                        dayOfMonth
                    )
                )
                // The freshly formatted text is read back, so the view model sees exactly the
                // string that a save would use.
                dateViewModel.handleDateChange(getCurrentSelectedDate())
            })
    }

    private fun displayNonEmptyDate(date: SimpleDate) {
        val formattedDate =
            dateViewModel.formatDate(date.year, date.zeroIndexedMonth, date.day)
        data_text.setText(formattedDate)
        // Each redraw calls init again, repositioning the picker and replacing its listener, so
        // only one callback is active at a time.
        data_date.init(date.year,
            date.zeroIndexedMonth,
            date.day,
            DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
                data_text.setText(
                    dateViewModel.formatDate(
                        year,
                        monthOfYear,
                        dayOfMonth
                    )
                )
                dateViewModel.handleDateChange(getCurrentSelectedDate())
            })
    }

    private fun saveAndClose() {
        // The text is used rather than the picker, so a cleared date is saved as empty even though
        // the picker still shows a day.
        val dateAsJsonArray = dateViewModel.getDateAsJsonArray(data_text.text.toString())

        // The launching intent is reused as the result, so its original extras go back together
        // with the "data" extra.
        val data = intent
        data.putExtra("data", dateAsJsonArray.toString())
        // The fixed result code 100003 is returned together with the JSON string.
        setResult(100003, data)
        finish()
    }

    override fun onEntryDataResult(entryDataResult: EntryDataResult) {
        super.onEntryDataResult(entryDataResult)
        // Titles come from the definition and property models before the view model derives the
        // date state from the same result.
        setTitles(entryDataResult)
        dateViewModel.handleEntryDataResult(entryDataResult)
    }

    private fun setTitles(entryDataResult: EntryDataResult) {
        toolbar_title.text = entryDataResult.definitionModel.name
        // The action bar's own title is turned off because toolbar_title already shows the
        // definition name.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        property_name.text = entryDataResult.propertyModel.name
    }

    private fun onUpdateDateChangedState(changeState: ChangeState) {
        // A change shows the stored old value next to the status marker. No change hides both and
        // blanks the old text.
        when (changeState) {
            is ChangeState.Changed -> onDisplayDateChanged(changeState.oldValue)
            ChangeState.NotChanged -> onDisplayDateNotChanged()
        }
    }

    private fun onDisplayDateChanged(oldValue: String) {
        property_change_status.visibility = View.VISIBLE
        property_stored_value.visibility = View.VISIBLE
        property_stored_value.text = oldValue
    }

    private fun onDisplayDateNotChanged() {
        property_change_status.visibility = View.GONE
        property_stored_value.visibility = View.GONE
        property_stored_value.text = ""
    }

    private fun onDoneButtonStateChange(doneButtonState: DoneButtonState) = when (doneButtonState) {
        DoneButtonState.Enabled -> enableDoneButton()
        DoneButtonState.Disabled -> disableDoneButton()
    }

    private fun enableDoneButton() {
        done_button.isEnabled = true
    }

    private fun disableDoneButton() {
        done_button.isEnabled = false
    }

    companion object {
        /**
         * JvmStatic lets Java callers write EntryDateActivity.getIntent without going through
         * Companion.
         */
        @JvmStatic
        fun getIntent(
            context: Context, entryUid: String, propertyUid: String,
            autoCompleteAfterChars: Int, longText: Boolean
        ): Intent {
            return FragmentEditIntentFactory.makeEditIntent(
                context,
                EntryDateActivity::class.java,
                entryUid,
                propertyUid,
                autoCompleteAfterChars,
                longText
            )
        }
    }
}
