/*
 * Lets the user choose a from date and a to date for a filter, using one shared DatePicker that
 * writes into whichever of the two text fields has focus. Picker changes, clear buttons and focus
 * events go to FilterDateViewModel. It answers with update events that set the field text and
 * re-check the done option. Results from the base filter flow seed the view model with the
 * existing values. On done, the selected dates go into the result intent.
 */
package ch.renlevio.jo.app.field.date

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.field.FilterBaseActivity
import ch.renlevio.jo.app.field.PropertySelection
import ch.renlevio.jo.app.filter.BaseFilterResults
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

class FilterDateActivity : FilterBaseActivity() {

    @Inject
    lateinit var dateViewModelFactory: ViewModelFactory<DateViewModel>

    @Inject
    lateinit var filterDateViewModelFactory: ViewModelFactory<FilterDateViewModel>

    /**
     * Resolved on first use, so dateViewModelFactory must already be injected when this is first
     * read.
     */
    private val dateViewModel: DateViewModel by lazy {
        dateViewModelFactory.get(this)
    }

    private val filterDateViewModel: FilterDateViewModel by lazy {
        filterDateViewModelFactory.get(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_filter_date)
        setOrientation()
        initToolbar()

        initDateTextFields()
        initDatePicker()

        initDoneButton()

        connectFilterDateViewModel()
    }

    /**
     * Clearing focus and disabling the picker means a picker change can't reach a field until the
     * user focuses one again, which re-enables it in onFocusChanged.
     */
    override fun onPause() {
        super.onPause()
        clearFocus()
        findViewById<DatePicker>(R.id.date_picker).isEnabled = false
    }

    override fun addFilterExtras(intent: Intent) {
        super.addFilterExtras(intent)
        // Stored as an array under the same "data" key that getIntent fills with a boolean.
        intent.putExtra("data", filterDateViewModel.getSelectedDates().toTypedArray())
    }

    override fun handleResults(results: BaseFilterResults) {
        val valueList = baseFilterViewModel.valueList
        setTitles(results)
        // initDates runs before setPreviouslySelectedDates, and both are skipped when valueList is
        // null.
        valueList?.let { filterDateViewModel.initDates(it) }
        valueList?.let { filterDateViewModel.setPreviouslySelectedDates(it) }
    }

    private fun setTitles(results: BaseFilterResults) {
        findViewById<TextView>(R.id.toolbar_title).text = results.propertyModel.name
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun clearFocus() {
        findViewById<View>(R.id.from_date_selector).findViewById<EditText>(R.id.data_text).clearFocus()
        findViewById<View>(R.id.to_date_selector).findViewById<EditText>(R.id.data_text).clearFocus()
    }

    private fun initDateTextFields() {
        initDateSelector(
            selector = findViewById<View>(R.id.from_date_selector),
            selectorName = getString(R.string.from),
            clearDateAction = ::clearFromDate,
            selectTodayAction = ::setTodayAsFromDate
        )

        initDateSelector(
            selector = findViewById<View>(R.id.to_date_selector),
            selectorName = getString(R.string.to),
            clearDateAction = ::clearToDate,
            selectTodayAction = ::setTodayAsToDate
        )
    }

    private fun initDateSelector(selector: View, selectorName: String, clearDateAction: () -> Unit, selectTodayAction: () -> Unit) {
        selector.findViewById<TextView>(R.id.property_name).text = selectorName
        // No soft keyboard appears, so the text is set only through the picker's update events.
        selector.findViewById<EditText>(R.id.data_text).showSoftInputOnFocus = false
        // Focus is requested before clearing, so a first focus fires onFocusChanged, enabling the
        // picker and running the select-today action, and only then is the date cleared.
        selector.findViewById<ImageButton>(R.id.no_text_button).setOnClickListener { selector.findViewById<EditText>(R.id.data_text).requestFocus(); clearDateAction() }
        // Only gaining focus acts; losing focus does nothing here.
        selector.findViewById<EditText>(R.id.data_text).setOnFocusChangeListener { _, hasFocus -> onFocusChanged(selectTodayAction, hasFocus) }
        // A click on a field that already has focus fires no focus change, so this repeats the
        // select-today action.
        selector.findViewById<EditText>(R.id.data_text).setOnClickListener { selectTodayAction() }
    }

    private fun onFocusChanged(selectTodayAction: () -> Unit, hasFocus: Boolean) {
        if (hasFocus) {
            findViewById<DatePicker>(R.id.date_picker).isEnabled = true
            selectTodayAction()
        }
    }

    /**
     * An empty string is the value passed to mean a cleared date.
     */
    private fun clearFromDate() {
        filterDateViewModel.updateFromDate("")
    }

    private fun clearToDate() {
        filterDateViewModel.updateToDate("")
    }

    private fun setTodayAsFromDate() {
        val currentDateAsText = dateViewModel.getCurrentDateAsText()
        filterDateViewModel.selectTodayAsFromDateIfEmpty(currentDateAsText)
    }

    private fun setTodayAsToDate() {
        val currentDateAsText = dateViewModel.getCurrentDateAsText()
        filterDateViewModel.selectTodayAsToDateIfEmpty(currentDateAsText)
    }

    private fun initDatePicker() {
        val currentDate = dateViewModel.getCurrentDate()
        // The picker starts at the current date, and its listener reports months zero-indexed. For
        // example, March arrives as 2 and is passed unchanged to formatDate.
        findViewById<DatePicker>(R.id.date_picker).init(
                currentDate.year,
                currentDate.zeroIndexedMonth,
                currentDate.day
        ) { _, year, monthZeroIndex, dayOfMonth ->
            val newDate = dateViewModel.formatDate(year, monthZeroIndex, dayOfMonth)
            // The from field is checked first; when neither field has focus, the picked date is
            // dropped.
            when {
                findViewById<View>(R.id.from_date_selector).findViewById<EditText>(R.id.data_text).hasFocus() -> filterDateViewModel.updateFromDate(newDate)
                findViewById<View>(R.id.to_date_selector).findViewById<EditText>(R.id.data_text).hasFocus() -> filterDateViewModel.updateToDate(newDate)
            }
        }
        // The picker stays disabled until a date field gains focus.
        findViewById<DatePicker>(R.id.date_picker).isEnabled = false
    }

    /**
     * Reached through fromDateUpdateEvent rather than directly from the picker, so every change to
     * the from date also refreshes the done option.
     */
    private fun updateFromDate(newDate: String) {
        findViewById<View>(R.id.from_date_selector).findViewById<EditText>(R.id.data_text).setText(newDate)
        filterDateViewModel.refreshDoneOptionState()
    }

    private fun updateToDate(newDate: String) {
        findViewById<View>(R.id.to_date_selector).findViewById<EditText>(R.id.data_text).setText(newDate)
        filterDateViewModel.refreshDoneOptionState()
    }

    private fun initDoneButton() {
        findViewById<Button>(R.id.done_button).setOnClickListener { saveAndClose() }
    }

    /**
     * Only enables; nothing in this class disables the button again.
     */
    private fun enableDoneButton() {
        findViewById<Button>(R.id.done_button).isEnabled = true
    }

    private fun connectFilterDateViewModel() {
        // Each view model event is wrapped in LiveDataEventObserver and bound to this activity's
        // lifecycle.
        filterDateViewModel.enableDoneOption.observe(this, LiveDataEventObserver { enableDoneButton() })
        filterDateViewModel.fromDateUpdateEvent.observe(this, LiveDataEventObserver(::updateFromDate))
        filterDateViewModel.toDateUpdateEvent.observe(this, LiveDataEventObserver(::updateToDate))
    }

    companion object {

        /**
         * Builds the launch intent from the selection's property and definition uids and the
         * filter type's string form.
         */
        fun getIntent(context: Context, propertySelection: PropertySelection, filterType: FilterType): Intent {
            val propertyUid: String = propertySelection.propertyUid
            val definitionUid: String = propertySelection.definitionUid

            val intent = Intent(context, FilterDateActivity::class.java)
            intent.putExtra("property_uid", propertyUid)
            intent.putExtra("definition_uid", definitionUid)
            // A boolean false goes under "data" here, while addFilterExtras later writes the
            // selected dates under the same key.
            intent.putExtra("data", false)
            intent.putExtra("filter_type", filterType.toString())
            return intent
        }
    }

}
