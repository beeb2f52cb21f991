/*
 * Shows a filterable, checkable list of choices for a multi-choice filter and returns the checked
 * choice uids to the caller. Choices arrive through handleResults, which seeds ChoiceViewModel
 * with the results' choice models and the values already chosen. The adapter reads the view
 * model's original, filtered and selected lists. Text typed into the filter field runs the
 * adapter's filter, and onFilterResults, given to the adapter as a callback, hands filtered lists
 * back to the view model. The view model's update event redraws the list, and its two visibility
 * streams show or hide the select-all and select-none buttons; Done writes the selected uids into
 * the result intent.
 */
package ch.renlevio.jo.app.field.multichoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.CheckableChoiceModel
import ch.renlevio.jo.app.field.ChoiceModelAdapter
import ch.renlevio.jo.app.field.ChoiceViewModel
import ch.renlevio.jo.app.field.FilterBaseActivity
import ch.renlevio.jo.app.field.PropertySelection
import ch.renlevio.jo.app.filter.BaseFilterResults
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import javax.inject.Inject

class FilterMultiChoiceActivity : FilterBaseActivity() {

    @Inject
    lateinit var choiceViewModelFactory: ViewModelFactory<ChoiceViewModel>

    @Inject
    lateinit var qrCodeHandlingDelegate: QrCodeHandlingDelegate

    /**
     * Lazy, so the factory is only called on first use; the lateinit factory must already be
     * injected by then or the access throws.
     */
    private val choiceViewModel: ChoiceViewModel by lazy {
        choiceViewModelFactory.get(this)
    }

    /**
     * Built when the activity is constructed, before any view exists, and holds references to this
     * activity's filter-results and click handlers.
     */
    private val listAdapter: ChoiceModelAdapter = ChoiceModelAdapter(
        R.layout.list_item_multiple_choice,
        ::onFilterResults,
        ::onChoiceModelClick
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry_data_multi_choice)
        setOrientation()
        // The adapter is attached before it has data; initAdapter later fills it and forces a full
        // redraw.
        findViewById<RecyclerView>(R.id.data_multi_choice_filter).adapter = listAdapter
        initToolbar()
        initQrOption()
        initButtonListeners()
        initDoneButton()
        initToolbarTitle()
        connectViewModel()
        initAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The filter field is passed along with the request data so the delegate can act on it.
        qrCodeHandlingDelegate.onActivityResult(
            findViewById(R.id.filter_text),
            requestCode,
            resultCode,
            data
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results are routed only to the delegate, with no call to super.
        qrCodeHandlingDelegate.onSinglePermissionRequestResult(requestCode, grantResults)
    }


    private fun initQrOption() {
        val button = findViewById<ImageButton>(R.id.qr_code_button)
        qrCodeHandlingDelegate.initQrOption(button)
    }


    private fun initToolbarTitle() {
        val title: TextView = findViewById(R.id.toolbar_title)
        title.text = getString(R.string.filter)
        // Hides the action bar's own title so only the custom toolbar title text shows.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun initAdapter() {
        listAdapter.initialize(
            choiceViewModel.originalChoices,
            choiceViewModel.filteredChoices,
            choiceViewModel.selectedUids
        )
        // A full redraw is needed because the adapter was given whole new lists rather than
        // item-level changes.
        listAdapter.notifyDataSetChanged()
    }

    private fun connectViewModel() {
        choiceViewModel.updateEvent.observe(this, LiveDataEventObserver { onUpdateEvent() })
        choiceViewModel.selectAllButtonVisible.observe(
            this,
            LiveDataObserver { updateSelectAllButtonVisibility(it) })
        choiceViewModel.selectNoneButtonVisible.observe(
            this,
            LiveDataObserver { updateSelectNoneButtonVisibility(it) })
    }

    private fun updateSelectNoneButtonVisibility(visible: Boolean) {
        findViewById<Button>(R.id.select_none_button).visibility =
            if (visible) View.VISIBLE else View.GONE

    }

    private fun updateSelectAllButtonVisibility(visible: Boolean) {
        findViewById<Button>(R.id.select_all_button).visibility =
            if (visible) View.VISIBLE else View.GONE
    }


    private fun initDoneButton() {
        findViewById<Button>(R.id.done_button).setOnClickListener { save() }
    }

    private fun clearFilterInputText() {
        findViewById<EditText>(R.id.filter_text).setText("")
    }

    private fun initButtonListeners() {
        findViewById<Button>(R.id.select_all_button).setOnClickListener { selectAll() }
        findViewById<Button>(R.id.select_none_button).setOnClickListener { unselectAll() }
        findViewById<ImageButton>(R.id.no_text_button).setOnClickListener { clearFilterInputText() }
    }

    private fun onUpdateEvent() {
        listAdapter.notifyDataSetChanged()
    }

    private fun onFilterResults(filteredChoices: List<CheckableChoiceModel>) {
        choiceViewModel.updateFilteredChoices(filteredChoices)
    }


    private fun unselectAll() {
        choiceViewModel.uncheckAllFilteredChoices()
        // After a bulk check or uncheck the keyboard is dismissed, using the filter field's window
        // token.
        choiceViewModel.hideSoftInput(findViewById<EditText>(R.id.filter_text).windowToken)
    }

    private fun selectAll() {
        choiceViewModel.checkAllFilteredChoices()
        choiceViewModel.hideSoftInput(findViewById<EditText>(R.id.filter_text).windowToken)
    }

    private fun save() {
        // With no property set, Done does nothing and the screen stays open.
        if (baseFilterViewModel.property != null) {
            saveAndClose()
        }
    }

    override fun addFilterExtras(intent: Intent) {
        super.addFilterExtras(intent)
        // The selected uids are converted to an array for the intent and stored under the key
        // "data".
        val selectedChoiceUids = choiceViewModel.selectedUids.toTypedArray()
        intent.putExtra("data", selectedChoiceUids)
    }


    override fun handleResults(results: BaseFilterResults) {
        // A null value list counts as no prior selection, so every choice starts unchecked.
        val selectedUids: List<String> = baseFilterViewModel.valueList ?: listOf()
        choiceViewModel.initializeChoices(results.choiceModels, selectedUids)
        // The watcher is added only after the choices are initialized, so each edit filters a
        // populated list.
        findViewById<EditText>(R.id.filter_text)
            .addTextChangedListener(
                SimpleTextWatcher(
                    { listAdapter.filter.filter(it) }
                )
            )
        // Runs after the watcher is attached, so any prefilled text also passes through the filter
        // at once.
        setFilterText()
        // Rebuilds the options menu now that the choices and selection have changed.
        invalidateOptionsMenu()
    }

    // Prefills the filter with a scanned QR code result, if there is one.
    private fun setFilterText() {
        val result = qrCodeHandlingDelegate.getResultForFilter()
        // An empty result leaves whatever text the field already holds.
        if (result.isNotEmpty()) {
            findViewById<EditText>(R.id.filter_text).setText(result)
        }
    }

    private fun onChoiceModelClick(model: CheckableChoiceModel) {
        choiceViewModel.updateCheckableChoiceModel(model)
        // The menu is rebuilt after every toggle so it follows the current selection.
        invalidateOptionsMenu()
    }

    companion object {
        fun getIntent(
            context: Context,
            filterType: FilterType,
            propertyInfo: PropertySelection,
            longText: Boolean,
            autocomplete: Boolean
        ): Intent {
            val propertyUid: String = propertyInfo.propertyUid
            val definitionUid: String = propertyInfo.definitionUid

            // The property and definition uids come from the selection, the filter type is stored
            // as its string form, and the long-text flag goes under "data".
            val intent = Intent(context, FilterMultiChoiceActivity::class.java)
                .putExtra("property_uid", propertyUid)
                .putExtra("definition_uid", definitionUid)
                .putExtra("data", longText)
                .putExtra("filter_type", filterType.toString())
                .putExtra("ch.renlevio.AUTOCOMPLETE_ENABLED", autocomplete)
            return intent
        }
    }
}
