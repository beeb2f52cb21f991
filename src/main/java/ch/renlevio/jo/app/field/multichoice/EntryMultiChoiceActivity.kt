/*
 * Shows one entry property's choices as a checkable list, lets the user filter it by typed or
 * scanned text, and returns the chosen values to the caller. onCreate wires the list, buttons, QR
 * option and view-model observers. The choices arrive later through onEntryDataResult, which seeds
 * the view model and only then attaches the filter text listener. The adapter reports filter
 * results and clicks back to the view model, whose LiveData drives list redraws, button states and
 * the changed-value hints.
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
import ch.renlevio.jo.app.field.EntryBaseActivity
import ch.renlevio.jo.app.field.EntryDataResult
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.device.field.FragmentEditIntentFactory
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import javax.inject.Inject

class EntryMultiChoiceActivity : EntryBaseActivity() {

    @Inject
    lateinit var choiceViewModelFactory: ViewModelFactory<ChoiceViewModel>

    @Inject
    lateinit var qrCodeHandlingDelegate: QrCodeHandlingDelegate

    /**
     * Lazy so the injected factory is read on first use; a plain initializer would run at
     * construction, while the lateinit field is still unset, and throw.
     */
    private val choiceViewModel by lazy {
        choiceViewModelFactory.get(this)
    }

    /**
     * Built at construction with bound method references, so filter results and item clicks go
     * through onFilterResults and onChoiceModelClick into the view model.
     */
    private val listAdapter = ChoiceModelAdapter(R.layout.list_item_multiple_choice, this::onFilterResults, this::onChoiceModelClick)

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry_data_multi_choice)
        setOrientation()

        // The adapter is attached before initListAdapter fills it, so the list exists even while
        // it is still empty.
        findViewById<RecyclerView>(R.id.data_multi_choice_filter).adapter  = listAdapter

        initToolbar()
        initQrOption()
        initDoneButton()
        initButtonListeners()
        // Observers are registered before the adapter is initialized, so the first LiveData values
        // reach the buttons and hints as soon as the activity is started.
        connectViewModel()
        initListAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // The filter field is passed so the delegate can act on it with the scan result.
        qrCodeHandlingDelegate.onActivityResult(findViewById(R.id.filter_text), requestCode, resultCode,data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the request code and grant results are forwarded; the permission names are not
        // used.
        qrCodeHandlingDelegate.onSinglePermissionRequestResult(requestCode, grantResults)
    }

    private fun initQrOption() {
        val button: ImageButton = findViewById(R.id.qr_code_button)
        qrCodeHandlingDelegate.initQrOption(button)
    }

    private fun initButtonListeners() {
        findViewById<Button>(R.id.select_all_button).setOnClickListener { selectAll() }
        findViewById<Button>(R.id.select_none_button).setOnClickListener { unselectAll() }
        findViewById<ImageButton>(R.id.no_text_button).setOnClickListener { clearFilterInputText() }
    }

    private fun initListAdapter() {

        // The adapter gets the view model's original, filtered and selected collections, which may
        // still be empty here until onEntryDataResult seeds the view model.
        listAdapter.initialize(choiceViewModel.originalChoices, choiceViewModel.filteredChoices, choiceViewModel.selectedUids)
        listAdapter.notifyDataSetChanged()
    }

    private fun connectViewModel() {

        // Each update event redraws the whole list rather than single rows.
        choiceViewModel.updateEvent.observe(this, LiveDataEventObserver { onUpdateEvent() })
        choiceViewModel.doneButtonEnabled.observe(this, LiveDataObserver(this::onDoneButtonEnabledStateChanged))
        choiceViewModel.selectAllButtonVisible.observe(this, LiveDataObserver(this::updateSelectAllButtonVisibility))
        choiceViewModel.selectNoneButtonVisible.observe(this, LiveDataObserver(this::updateSelectNoneButtonVisibility))
        choiceViewModel.changedState.observe(this, LiveDataObserver(this::onChangedStateChange))
        choiceViewModel.oldValueForChangedProperty.observe(this) { onOldValueForChangedPropertyChanged(it) }
    }

    private fun onChangedStateChange(state : ChangeState) {
        // Any other ChangeState value leaves the status view as it is.
        when(state) {
            ChangeState.Changed -> {
                val textView: TextView = findViewById(R.id.property_change_status)
                textView.visibility = View.VISIBLE
            }
            ChangeState.NotChanged -> {
                val textView: TextView = findViewById(R.id.property_change_status)
                textView.visibility = View.GONE
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun onOldValueForChangedPropertyChanged(value : String?) {
        val textView: TextView = findViewById(R.id.property_stored_value)
        textView.text = value

        // The text is set first in both cases; a null old value hides the view and any other value
        // shows it.
        if (value == null) {
            val textView: TextView = findViewById(R.id.property_stored_value)
            textView.visibility = View.GONE
        } else {
            val textView: TextView = findViewById(R.id.property_stored_value)
            textView.visibility = View.VISIBLE
        }

    }

    private fun updateSelectNoneButtonVisibility(visible: Boolean) {
        val button: Button = findViewById(R.id.select_none_button)
        button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateSelectAllButtonVisibility(visible: Boolean) {
        val button: Button = findViewById(R.id.select_all_button)
        button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onDoneButtonEnabledStateChanged(isEnabled: Boolean) {
        val doneButton: Button = findViewById(R.id.done_button)
        doneButton.isEnabled = isEnabled
    }

    private fun initDoneButton() {

        findViewById<Button>(R.id.done_button).setOnClickListener { saveAndClose() }
        // Starts disabled and stays so until doneButtonEnabled emits true.
        findViewById<Button>(R.id.done_button).isEnabled = false
    }

    private fun clearFilterInputText() {
        findViewById<EditText>(R.id.filter_text).setText("")
    }

    private fun saveAndClose() {
        val data = choiceViewModel.multiChoiceResultData
        val intent = intent
        // The caller must read result code 100003 and the "data" extra, which holds the result
        // data's toString form.
        intent.putExtra("data", data.toString())
        setResult(100003, intent)
        finish()
    }

    private fun unselectAll() {
        // The filtered choices are unchecked before the text is cleared, because clearing it
        // re-runs the adapter filter once the watcher is attached, which would widen the filtered
        // set.
        choiceViewModel.uncheckAllFilteredChoices()
        findViewById<EditText>(R.id.filter_text).setText("")
        choiceViewModel.hideSoftInput(findViewById<EditText>(R.id.filter_text).windowToken)
    }

    private fun selectAll() {
        // Unlike unselectAll, the filter text is kept, so only the choices currently shown get
        // checked.
        choiceViewModel.checkAllFilteredChoices()
        choiceViewModel.hideSoftInput(findViewById<EditText>(R.id.filter_text).windowToken)
    }

    override fun onEntryDataResult(entryDataResult: EntryDataResult) {

        setTitles(entryDataResult)
        // Choices and preselected uids come from the base entry view model loaded by
        // EntryBaseActivity.
        choiceViewModel.initializeChoices(baseEntryViewModel.choiceModels, baseEntryViewModel.selectedUids)
        choiceViewModel.initializeProperty(entryDataResult.entryModel, entryDataResult.propertyModel)
        // The watcher is attached only after the choices are initialized, so typing filters
        // populated data and not an empty list.
        findViewById<EditText>(R.id.filter_text).addTextChangedListener(SimpleTextWatcher { text -> listAdapter.filter.filter(text) })
        // Rebuilds the options menu now that entry data is available.
        invalidateOptionsMenu()
    }

    private fun setTitles(dataResult: EntryDataResult) {

        findViewById<TextView>(R.id.toolbar_title).text = dataResult.definitionModel.name
        // The toolbar shows the definition name in its own TextView, so the default action bar
        // title is hidden.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.property_name).text = dataResult.propertyModel.name
    }

    private fun onUpdateEvent() {
        listAdapter.notifyDataSetChanged()
    }

    private fun onFilterResults(result: MutableList<CheckableChoiceModel>) {
        choiceViewModel.updateFilteredChoices(result)
    }

    private fun onChoiceModelClick(choileModel: CheckableChoiceModel) {
        // The menu is rebuilt after each check change.
        choiceViewModel.updateCheckableChoiceModel(choileModel)
        invalidateOptionsMenu()
    }

    companion object  {
        fun getIntent(
            context: Context,
            entryUid: String,
            propertyUid: String,
            autoCompleteAfterChars: Int,
            longText: Boolean,
            autocomplete: Boolean,
        ) : Intent {

            // The factory builds the common edit extras; the autocomplete flag is added separately
            // under its own key.
            val intent = FragmentEditIntentFactory.makeEditIntent(
                context,
                EntryMultiChoiceActivity::class.java,
                entryUid,
                propertyUid,
                autoCompleteAfterChars,
                longText
            )

            intent.putExtra("ch.renlevio.AUTOCOMPLETE_ENABLED" , autocomplete)

            return intent
        }


    }
}
