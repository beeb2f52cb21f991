/*
 * An Android screen for editing one text value of an entry's property. It shows a filtered
 * suggestion list under the input field and returns the typed value to the caller. onCreate wires
 * the layout, suggestion list, input watchers, QR button and view-model observers. The base class
 * later delivers entry data through onEntryDataResult, which hands it to the view model. The view
 * model pushes suggestions, display text, change state and done-button state back through
 * LiveData, and the activity mirrors these in its views. Each edit goes both to the adapter's
 * filter and to the view model, and the adapter's filter events decide whether the suggestion list
 * is visible.
 */
package ch.renlevio.jo.app.field.text

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.ChangeState
import ch.renlevio.jo.app.field.EntryBaseActivity
import ch.renlevio.jo.app.field.EntryDataResult
import ch.renlevio.jo.app.field.FilterableTextAdapter
import ch.renlevio.jo.app.field.UpdateFilterScrollListener
import ch.renlevio.jo.app.field.date.DoneButtonState
import ch.renlevio.jo.app.filter.FilterEvent
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.device.field.FragmentEditIntentFactory
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

class EntryTextActivity : EntryBaseActivity() {

    companion object {

        /**
         * Used when the intent's autocomplete threshold extra is -1.
         */
        const val DEFAULT_AUTOCOMPLETE_THRESHOLD = 3
        /**
         * Character cap on the input, applied unless the long_text extra is true.
         */
        const val FREE_TEXT_MAX_LENGTH = 720

        @JvmStatic
        fun getIntent(
            context: Context,
            entryUid: String,
            propertyUid: String,
            autoCompleteAfterChars: Int,
            longText: Boolean
        ): Intent {
            // The threshold and long-text flags go to the factory; this activity later reads
            // extras named property_autocomplete_threshold and long_text.
            return FragmentEditIntentFactory.makeEditIntent(
                context, EntryTextActivity::class.java, entryUid, propertyUid, autoCompleteAfterChars,
                longText
            )
        }
    }

    private val entryTextViewModel: EntryTextViewModel by lazy {
        // Resolved on first access, so viewModelFactory must be injected by then; the cast assumes
        // the factory yields an EntryTextViewModel.
        viewModelFactory.get(this) as EntryTextViewModel
    }

    /**
     * Built lazily on its first use, which is initSuggestionsList in onCreate.
     */
    private val filterableTextAdapter: FilterableTextAdapter by lazy(EntryTextActivityFilterableTextAdapterClosure2(this))

    @Inject
    lateinit var qrCodeHandlingDelegate: QrCodeHandlingDelegate

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EntryTextViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry_text)
        setOrientation()
        // The suggestion list is set up before the input field, and connectViewModel runs last, so
        // observers only fire once the views and adapter are configured.
        initSuggestionsList()
        initInputField()
        initToolbar()
        qrCodeHandlingDelegate.initQrOption(findViewById<ImageButton>(R.id.qr_code_button))
        findViewById<ImageButton>(R.id.no_text_button).setOnClickListener {
            // Clearing the text fires the text watchers, so the filter, the view model and the
            // clear button's visibility all follow.
            findViewById<EditText>(R.id.data_text).setText("")
        }
        findViewById<Button>(R.id.done_button).setOnClickListener { saveAndClose() }
        setNoTextButtonToObserveTextChanges()
        connectViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the QR delegate together with the input field.
        qrCodeHandlingDelegate.onActivityResult(
            findViewById<EditText>(R.id.data_text), requestCode, resultCode, data
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        qrCodeHandlingDelegate.onSinglePermissionRequestResult(requestCode, grantResults)
    }

    private fun initInputField() {
        setTextLimitOnInputField()
        initFilterableTextAdapterThreshold()
        // Each edit refilters the suggestions and reports the new text to the view model.
        findViewById<EditText>(R.id.data_text).addTextChangedListener(SimpleTextWatcher { editable ->
            filterableTextAdapter.updateFilter(editable)
            entryTextViewModel.handleTextChange(editable.toString())
        })
    }

    private fun setTextLimitOnInputField() {
        // With no extras the flag is false, so the length limit applies.
        val isLongText = intent.extras?.getBoolean("long_text") ?: false
        if (!isLongText) {
            val inputFilter = InputFilter.LengthFilter(FREE_TEXT_MAX_LENGTH)
            findViewById<EditText>(R.id.data_text).apply {
                filters = arrayOf(inputFilter)
            }
        }
    }

    private fun initFilterableTextAdapterThreshold() {
        val intent = intent
        // Null extras leave the adapter's threshold unchanged; a missing key inside present extras
        // reads as 0. For example, -1 becomes 3 and 5 stays 5.
        val threshold = intent?.extras?.getInt("property_autocomplete_threshold")
        threshold?.let {
            if (it == -1) {
                filterableTextAdapter.threshold = DEFAULT_AUTOCOMPLETE_THRESHOLD
            } else {
                filterableTextAdapter.threshold = it
            }
        }
    }

    private fun initSuggestionsList() {
        // Stays hidden until a filter completes with something worth showing.
        findViewById<RecyclerView>(R.id.data_list).visibility = View.INVISIBLE
        filterableTextAdapter.filterEvent.observe(this, LiveDataEventObserver(::onFilterEvent))
        findViewById<RecyclerView>(R.id.data_list).run {
            adapter = filterableTextAdapter
        }
    }

    private fun setNoTextButtonToObserveTextChanges() {
        // The button keeps its layout visibility until the first text change.
        findViewById<EditText>(R.id.data_text).addTextChangedListener(
            SimpleTextWatcher { text ->
                if (text.isEmpty()) {
                    findViewById<ImageButton>(R.id.no_text_button).visibility = View.GONE
                } else {
                    findViewById<ImageButton>(R.id.no_text_button).visibility = View.VISIBLE
                }
            })
    }

    private fun updateSuggestionsAdapter(suggestions: List<String>) {
        // Each list is deduplicated on its own, so choices [A, B] and suggestions ["", B, C, C]
        // give [A, B, B, C].
        val entryDataSuggestions = baseEntryViewModel.choiceModels.map { it.name }.distinct()
        val newSuggestions = suggestions.filter { it.isNotEmpty() }.distinct()
        filterableTextAdapter.setData(entryDataSuggestions + newSuggestions)
        reloadFilter()
    }

    private fun reloadFilter() {
        // Resetting to the empty string and then applying the current input makes the new data be
        // filtered again by what is typed.
        filterableTextAdapter.updateFilter("")
        filterableTextAdapter.updateFilter(findViewById<EditText>(R.id.data_text).text)
    }

    private fun saveAndClose() {
        // The single input string is wrapped in a list before conversion.
        val value = entryTextViewModel.createJsonArray(listOf(findViewById<EditText>(R.id.data_text).text.toString()))
        // The incoming intent is reused as the result, carrying the value as a string under data.
        val intent = intent.apply { putExtra("data", value.toString()) }
        setResult(100003, intent)
        finish()
    }

    override fun onEntryDataResult(entryDataResult: EntryDataResult) {
        setTitles(entryDataResult)
        // The outcome arrives through stringValue, which connectViewModel routes to
        // updateSuggestionsAdapter.
        entryTextViewModel.getStringValue(getEntrySelection(), entryDataResult)
        // Each call adds another scroll listener to the list.
        val scrollListener = makeUpdateFilterScrollListener()
        if (scrollListener != null) {
            findViewById<RecyclerView>(R.id.data_list).addOnScrollListener(scrollListener)
        }
        entryTextViewModel.handleEntryDataResult(entryDataResult)
    }

    private fun setTitles(entryDataResult: EntryDataResult) {
        findViewById<TextView>(R.id.toolbar_title).text = entryDataResult.definitionModel.name
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.property_name).text = entryDataResult.propertyModel.name
    }

    private fun makeUpdateFilterScrollListener(): UpdateFilterScrollListener? {
        // Returns null unless the list has a LinearLayoutManager and a FilterableTextAdapter.
        val layoutManager =
            findViewById<RecyclerView>(R.id.data_list)?.layoutManager as? LinearLayoutManager
        val adapter =
            findViewById<RecyclerView>(R.id.data_list)?.adapter as? FilterableTextAdapter
        return if (layoutManager == null || adapter == null) {
            null
        } else {
            UpdateFilterScrollListener(layoutManager, adapter, {
                // The text is read at scroll time, so the listener always sees the current input.
                findViewById<EditText>(R.id.data_text).text
            })
        }
    }

    private fun onFilterEvent(filterEvent: FilterEvent) {
        // Both an update in progress and an unmet threshold hide the list; only a completed filter
        // can show it.
        if (filterEvent is FilterEvent.FilterUpdate) {
            findViewById<RecyclerView>(R.id.data_list).visibility = View.INVISIBLE
        } else if (filterEvent is FilterEvent.FilterThresholdNotMet) {
            findViewById<RecyclerView>(R.id.data_list).visibility = View.INVISIBLE
        } else if (filterEvent is FilterEvent.FilterComplete) {
            onFilterComplete(filterEvent.count)
        }
    }

    private fun getCurrentFirstSuggestion(): CharSequence? {
        // Reads the topmost laid-out row, which after scrolling may not be the adapter's first
        // item.
        return findViewById<RecyclerView>(R.id.data_list).layoutManager?.getChildAt(0)
            ?.findViewById<TextView>(R.id.suggestionText)?.text
    }

    private fun getCurrentInputText(): String {
        return findViewById<EditText>(R.id.data_text).text.toString()
    }

    private fun onFilterComplete(count: Int) {
        // Hide the suggestion list if
        // a) it contains only one suggestion, and
        // b) that suggestion matches what's currently in the input box.
        if (count == 1 && getCurrentFirstSuggestion() == getCurrentInputText()) {
            findViewById<RecyclerView>(R.id.data_list).visibility = View.INVISIBLE
        } else {
            findViewById<RecyclerView>(R.id.data_list).visibility = View.VISIBLE
        }
    }

    private fun connectViewModel() {
        // Observers are bound to this activity's lifecycle.
        entryTextViewModel.stringValue.observe(this, LiveDataObserver(::updateSuggestionsAdapter))
        entryTextViewModel.displayText.observe(this, LiveDataObserver(::displayText))
        entryTextViewModel.textChangedState.observe(this, LiveDataObserver(::onUpdateChangedState))
        entryTextViewModel.doneButtonState.observe(this, LiveDataObserver(::onDoneButtonStateChange))
    }

    private fun displayText(text: String) {
        // Setting text fires the watchers, so the filter and the view model's handleTextChange run
        // as for typed input.
        findViewById<EditText>(R.id.data_text).setText(text)
    }

    private fun onUpdateChangedState(changeState: ChangeState) {
        // Changed shows the stored old value, NotChanged hides and clears it, and any other state
        // leaves the views as they are.
        if (changeState is ChangeState.Changed) {
            onDisplayTextChanged(changeState.oldValue)
        } else if (changeState == ChangeState.NotChanged) {
            onDisplayTextNotChanged()
        }
    }

    private fun onDisplayTextChanged(oldValue: String) {
        findViewById<TextView>(R.id.property_change_status).visibility = View.VISIBLE
        findViewById<TextView>(R.id.property_stored_value).visibility = View.VISIBLE
        findViewById<TextView>(R.id.property_stored_value).text = oldValue
    }

    private fun onDisplayTextNotChanged() {
        findViewById<TextView>(R.id.property_change_status).visibility = View.GONE
        findViewById<TextView>(R.id.property_stored_value).visibility = View.GONE
        findViewById<TextView>(R.id.property_stored_value).text = ""
    }

    private fun onDoneButtonStateChange(doneButtonState: DoneButtonState) {
        // States other than Enabled and Disabled leave the button untouched.
        if (doneButtonState == DoneButtonState.Enabled) {
            enableDoneButton()
        } else if (doneButtonState == DoneButtonState.Disabled) {
            disableDoneButton()
        }
    }

    private fun enableDoneButton() {
        findViewById<Button>(R.id.done_button).isEnabled = true
    }

    private fun disableDoneButton() {
        findViewById<Button>(R.id.done_button).isEnabled = false
    }
}
