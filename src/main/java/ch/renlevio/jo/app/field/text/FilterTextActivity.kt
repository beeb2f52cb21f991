/*
 * An Android screen for editing one text filter value, with a suggestion list that narrows as the
 * user types. onCreate builds the views and subscribes to the view model's choices list and
 * done-button state. handleResults then runs with the loaded filter results. It sets the titles,
 * asks for the choices, attaches a scroll listener and fills the field. Only after that does it
 * tell the view model to start listening to text changes. Each edit re-filters the adapter and
 * notifies the view model, and adapter filter events decide whether the list shows.
 */
package ch.renlevio.jo.app.field.text

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.FilterBaseActivity
import ch.renlevio.jo.app.field.FilterableTextAdapter
import ch.renlevio.jo.app.field.PropertySelection
import ch.renlevio.jo.app.field.UpdateFilterScrollListener
import ch.renlevio.jo.app.field.date.DoneButtonState
import ch.renlevio.jo.app.filter.BaseFilterResults
import ch.renlevio.jo.app.filter.FilterEvent
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_entry_text.*

class FilterTextActivity : FilterBaseActivity() {

    @Inject
    lateinit var filterTextViewModelFactory: ViewModelFactory<FilterTextViewModel>

    // Lazy, so the injected factory is read only on first use, which must come after injection has
    // run.
    private val filterTextViewModel by lazy {
        filterTextViewModelFactory.get(this)
    }

    @Inject
    lateinit var qrCodeHandlingDelegate: QrCodeHandlingDelegate

    private val filterableTextAdapter by lazy {
        // Tapping a suggestion writes its text into the field, which fires both text watchers and
        // so re-filters the list and notifies the view model.
        FilterableTextAdapter { itemText ->
            data_text.setText(itemText)
        }
    }

    /**
     * Life-cycle methods
     */


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_entry_text)
        setOrientation()

        initSuggestionsList()
        initInputField()
        initToolbar()
        qrCodeHandlingDelegate.initQrOption(qr_code_button)
        setClickListeners()

        // Runs last, so the observers it registers act on views and an adapter that are already
        // set up.
        connectViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        qrCodeHandlingDelegate.onActivityResult(data_text, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        qrCodeHandlingDelegate.onSinglePermissionRequestResult(requestCode, grantResults)
    }

    /**
     * Initialization
     */

    private fun setClickListeners() {
        no_text_button.setOnClickListener {
            data_text.setText("")
        }

        done_button.setOnClickListener {
            // The tap does nothing while the base view model has no property.
            baseFilterViewModel.property?.let {
                saveAndClose()
            }
        }
    }

    private fun onDoneButtonStateChange(doneButtonState: DoneButtonState) {
        if (doneButtonState == DoneButtonState.Enabled) {
            done_button.isEnabled = true
        } else {
            done_button.isEnabled = false
        }
    }

    private fun initSuggestionsList() {
        // start invisible (just like autocomplete)
        data_list.visibility = View.INVISIBLE

        // start listening to adapter events
        filterableTextAdapter.filterEvent.observe(this, LiveDataEventObserver(::onFilterEvent))

        // bind adapter to list view
        data_list.adapter = filterableTextAdapter
    }

    private fun initInputField() {
        // observe text changes
        observeTextChanges()
        setNoTextButtonToObserveTextChanges()

        // Here "data" holds the Boolean long-text flag set by getIntent. If it is missing or
        // false, input is capped at FREE_TEXT_MAX_LENGTH; if it is true, no length filter is set
        // here.
        if (intent.extras?.getBoolean("data") != true) { // short text
            val maxLength = InputFilter.LengthFilter(FREE_TEXT_MAX_LENGTH)
            data_text.filters = arrayOf(maxLength)
        }
    }

    /**
     * Text change observation
     */

    private fun observeTextChanges() {
        data_text.addTextChangedListener(SimpleTextWatcher {
            // The adapter filter is updated before the view model hears of the change. The
            // clear-button watcher below is registered second.
            filterableTextAdapter.updateFilter(data_text.text)
            filterTextViewModel.handleTextChange()
        })
    }

    private fun setNoTextButtonToObserveTextChanges() {
        data_text.addTextChangedListener(SimpleTextWatcher {
            // GONE rather than INVISIBLE, so the hidden clear button takes no space.
            if (it.isEmpty()) {
                no_text_button.visibility = View.GONE
            } else {
                no_text_button.visibility = View.VISIBLE
            }
        })
    }

    override fun addFilterExtras(intent: Intent) {
        super.addFilterExtras(intent)

        val text = data_text.text.toString()
        // On the way out, "data" carries a string array rather than the incoming Boolean. An empty
        // field gives an empty array instead of an array holding "".
        intent.putExtra("data", if (text.isNotEmpty()) arrayOf(text) else arrayOf<String>())
    }

    // Order matters here. Choices are requested before the scroll listener is made, and the field
    // is filled before startListeningTextChanges, so the view model is told to listen only after
    // the initial text is in place.
    override fun handleResults(baseFilterResults: BaseFilterResults) {
        setTitles(baseFilterResults)

        // initialize with choices list
        filterTextViewModel.loadChoicesList(getPropertySelection(), baseFilterResults.choiceModels)

        // now that there are choices, make sure the list automatically updates the filter when scrolling
        val updateFilterScrollListener = makeUpdateFilterScrollListener()
        // The listener is null, and scrolling leaves the text alone, unless the list has a
        // LinearLayoutManager and a FilterableTextAdapter.
        if (updateFilterScrollListener != null) {
            // automatically update filter text when scrolling the list
            data_list.addOnScrollListener(updateFilterScrollListener)
        }

        // display label
        setDataText()

        // now that choices were set
        filterTextViewModel.startListeningTextChanges()
    }

    private fun setDataText() {
        val refTypeExactValue: String? = baseFilterViewModel.firstValue

        // check scanned qr code
        val textInput = qrCodeHandlingDelegate.getResultForFilter()
        // A non-empty scan result wins over the stored value. For example, a scanned "A12" is
        // shown even when firstValue is set. Either setText fires the text watchers.
        if (textInput.isNotEmpty()) { // scanned qr code
            data_text.setText(textInput)
        } else { // get next best search term
            data_text.setText(refTypeExactValue)
        }
    }

    private fun setTitles(baseFilterResults: BaseFilterResults) {
        toolbar_title.text = baseFilterResults.definitionModel.name
        supportActionBar?.setDisplayShowTitleEnabled(false)
        property_name.text = baseFilterResults.propertyModel.name
    }

    private fun onFilterEvent(filterEvent: FilterEvent) {
        // Falling below the threshold hides the list. A finished filter decides visibility from
        // its result count.
        when (filterEvent) {
            is FilterEvent.FilterThresholdNotMet -> data_list.visibility = View.INVISIBLE
            is FilterEvent.FilterComplete -> {
                val count = filterEvent.count
                onFilterComplete(count)
            }
        }
    }

    private fun updateSuggestionsAdapter(choicesList: List<String>) {
        filterableTextAdapter.setData(choicesList)
    }

    private fun onChoicesListLoaded(choicesList: List<String>) {
        // update suggestions adapter
        updateSuggestionsAdapter(choicesList)
        // update view (list)
        filterableTextAdapter.updateFilter(data_text.text)
    }

    /**
     * View event listener
     */

    /**
     * Update filter field when scrolling in list
     */
    private fun makeUpdateFilterScrollListener(): UpdateFilterScrollListener? {
        val layoutManager = data_list.layoutManager
        val adapter = data_list.adapter
        // A null result means the list is not set up with the types UpdateFilterScrollListener
        // needs.
        return if (layoutManager !is LinearLayoutManager || adapter !is FilterableTextAdapter) {
            // list not initialized
            null
        } else {
            // The lambda hands the listener the live field text, read at each scroll.
            UpdateFilterScrollListener(layoutManager, adapter) {
                data_text.text
            }
        }
    }

    private fun getCurrentFirstSuggestion(): CharSequence? {
        val layoutManager: RecyclerView.LayoutManager = data_list.layoutManager
            ?: return null

        // Child 0 is the top attached row view, which need not be adapter position 0 after
        // scrolling.
        val firstChild = layoutManager.getChildAt(0)
            ?: return null

        return firstChild.findViewById<TextView>(R.id.suggestionText)?.text
    }

    private fun getCurrentInputText(): String {
        return data_text.text.toString()
    }

    private fun onFilterComplete(count: Int) {
        // The list hides only when exactly one match remains and the top row's text equals the
        // input. One match "Red" with input "Re" keeps it visible. Two matches always show it.
        if (count == 1 && getCurrentFirstSuggestion() == getCurrentInputText()) {
            // user already selected only remaining entry
            data_list.visibility = View.INVISIBLE
        } else {
            data_list.visibility = View.VISIBLE
        }
    }

    private fun connectViewModel() {
        // Choice lists go to the adapter, and done-button state toggles the button's enabled flag.
        filterTextViewModel.choicesList.observe(this, LiveDataObserver(::onChoicesListLoaded))
        filterTextViewModel.doneButtonState.observe(this, LiveDataObserver(::onDoneButtonStateChange))
    }

    /*
     * Static
     */

    companion object {

        /**
         * Applies only when the long-text flag is false.
         */
        private const val FREE_TEXT_MAX_LENGTH = 720

        /**
         * Builds the launch intent. The "data" extra carries the long-text flag as a Boolean, and
         * the filter type is stored as its toString() string.
         */
        fun getIntent(context: Context, propertyInfo: PropertySelection, filterType: FilterType, longText: Boolean): Intent {

            val propertyUid = propertyInfo.propertyUid
            val definitionUid = propertyInfo.definitionUid

            val intent = Intent(context, FilterTextActivity::class.java)

            intent.putExtra("property_uid", propertyUid)
            intent.putExtra("definition_uid", definitionUid)
            intent.putExtra("data", longText)
            intent.putExtra("filter_type", filterType.toString())

            return intent
        }
    }
}
