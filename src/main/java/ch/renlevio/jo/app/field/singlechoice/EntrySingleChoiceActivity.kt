/*
 * Lets the user pick one choice for an entry property from a filterable list and returns that pick
 * to the caller. onCreate binds the views and subscribes to the ChoiceViewModel's LiveData, which
 * drives the done button, the change-status label and the stored-value label. It then hands the
 * view model's collections to the list adapter. Entry data arrives later through
 * onEntryDataResult, which resets and fills the view model and only then enables filtering. The
 * adapter sends filter results and row clicks back to the view model, and the view model's update
 * event makes the adapter redraw.
 */
package ch.renlevio.jo.app.field.singlechoice

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.CheckableChoiceModel
import ch.renlevio.jo.app.field.ChoiceModelAdapter
import ch.renlevio.jo.app.field.ChoiceViewModel
import ch.renlevio.jo.app.field.EntryBaseActivity
import ch.renlevio.jo.app.field.EntryDataResult
import ch.renlevio.jo.app.field.multichoice.ChangeState
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate
import ch.renlevio.jo.device.field.FragmentEditIntentFactory
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

class EntrySingleChoiceActivity : EntryBaseActivity() {

    @Inject
    lateinit var choiceViewModelFactory: ViewModelFactory<ChoiceViewModel>

    /**
     * Lazy because the factory is injected after construction; resolving the view model earlier
     * would read an uninitialized lateinit field and throw.
     */
    private val choiceViewModel: ChoiceViewModel by lazy {
        choiceViewModelFactory.get(this)
    }

    @Inject
    lateinit var qrCodeHandlingDelegate: QrCodeHandlingDelegate

    /**
     * Built with the activity, before any view exists; the two function references route the
     * adapter's filter output and row clicks into this activity.
     */
    private var listAdapter =
            ChoiceModelAdapter(
                    R.layout.list_item_single_choice,
                    ::onFilterResults,
                    ::onChoiceModelClick)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry_data_single_choice)

        setOrientation()

        val recyclerView = findViewById<RecyclerView>(R.id.data_single_choice_filter)
        recyclerView.adapter = listAdapter

        initFilterText()
        initToolbar()
        initQrOption()
        initDoneButton()

        connectViewModel()

        // Runs after connectViewModel, so the view model's updateEvent is already observed when
        // the adapter receives its collections and first redraws.
        initListAdapter()
    }

    /**
     * The delegate gets the filter field as its target along with the request code, result code
     * and data, so a handled result can write into the filter input.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val filterText = findViewById<EditText>(R.id.filter_text)
        qrCodeHandlingDelegate.onActivityResult(filterText, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The permission outcome goes to the delegate, which reads only the request code and the
        // grant results.
        qrCodeHandlingDelegate.onSinglePermissionRequestResult(requestCode, grantResults)
    }

    private fun initQrOption() {

        val qrCodeButton = findViewById<ImageButton>(R.id.qr_code_button)
        qrCodeHandlingDelegate.initQrOption(qrCodeButton)
    }

    private fun initListAdapter() {
        listAdapter.initialize(
                choiceViewModel.originalChoices,
                choiceViewModel.filteredChoices,
                choiceViewModel.selectedUids)
        listAdapter.notifyDataSetChanged()
    }

    private fun connectViewModel() {
        choiceViewModel.updateEvent.observe(this, LiveDataEventObserver { onUpdateEvent() })
        choiceViewModel.doneButtonEnabled.observe(
                this, LiveDataObserver { isDoneButtonEnabled: Boolean? -> onDoneButtonEnabledStateChanged(isDoneButtonEnabled!!) })
        choiceViewModel.changedState.observe(
                this, LiveDataObserver { state -> onChangedStateChange(state) })
        choiceViewModel.oldValueForChangedProperty.observe(
                this, Observer { oldValue -> onOldValueForChangedPropertyChanged(oldValue) })
    }

    private fun onChangedStateChange(state: ChangeState) {
        when (state) {
            ChangeState.Changed -> {
                findViewById<TextView>(R.id.property_change_status).visibility = View.VISIBLE
            }
            ChangeState.NotChanged -> {
                findViewById<TextView>(R.id.property_change_status).visibility = View.GONE
            }
        }
    }

    private fun onOldValueForChangedPropertyChanged(value: String?) {
        findViewById<TextView>(R.id.property_stored_value).text = value
        // Only null hides the label; any string, even an empty one, keeps it visible.
        if (value == null) {
            findViewById<TextView>(R.id.property_stored_value).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.property_stored_value).visibility = View.VISIBLE
        }
    }

    private fun onDoneButtonEnabledStateChanged(isDoneButtonEnabled: Boolean) {
        findViewById<Button>(R.id.done_button).isEnabled = isDoneButtonEnabled
    }

    private fun initDoneButton() {
        val button = findViewById<Button>(R.id.done_button)
        button.setOnClickListener { v: View? -> saveAndClose() }
        // Starts disabled and stays so until doneButtonEnabled emits true.
        button.isEnabled = false
    }

    private fun initFilterText() {
        val clearButton = findViewById<ImageButton>(R.id.no_text_button)
        clearButton.setOnClickListener { v: View? -> clearFilterInputText() }
    }

    private fun clearFilterInputText() {
        (findViewById<View>(R.id.filter_text) as EditText).setText("")
    }

    private fun saveAndClose() {
        // The result is the string form of singleChoiceResultData, stored under the "data" extra
        // of the intent that launched this screen and returned with result code 100003.
        val data = choiceViewModel.singleChoiceResultData
        val resultIntent = intent
        resultIntent.putExtra("data", data.toString())
        setResult(100003, resultIntent)
        finish()
    }

    override fun onEntryDataResult(entryDataResult: EntryDataResult) {
        setTitles(entryDataResult);

        // Reset runs before initialization on every delivery, and property initialization follows
        // the choice lists.
        choiceViewModel.reset()
        choiceViewModel.initializeChoices(
                baseEntryViewModel.choiceModels, baseEntryViewModel.selectedUids
        )
        choiceViewModel.initializeProperty(
                entryDataResult.entryModel, entryDataResult.propertyModel)

        // Filtering is attached only once the data has loaded. Each text change runs the adapter's
        // filter, and its output comes back through onFilterResults into the view model.
        findViewById<EditText>(R.id.filter_text).addTextChangedListener(
                SimpleTextWatcher { text: CharSequence -> listAdapter.filter.filter(text) })

        invalidateOptionsMenu()
    }

    private fun setTitles(entryDataResult: EntryDataResult) {
        findViewById<TextView>(R.id.toolbar_title).text = entryDataResult.definitionModel.name
        // The built-in action bar title is hidden because the toolbar_title view shows the
        // definition name instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.property_name).text = entryDataResult.propertyModel.name
    }

    private fun onUpdateEvent() {
        listAdapter.notifyDataSetChanged()
    }

    private fun onFilterResults(filteredChoices: List<CheckableChoiceModel>) {
        choiceViewModel.updateFilteredChoices(filteredChoices)
    }

    private fun onChoiceModelClick(choiceModel: CheckableChoiceModel) {
        // The menu is rebuilt after each selection so that it matches the newly chosen item.
        choiceViewModel.updateSingleChoice(choiceModel)
        invalidateOptionsMenu()
    }

    companion object {
        /**
         * Static for Java callers. The factory builds the edit intent from the entry, property,
         * autocomplete threshold and long-text flag, and the autocomplete switch is added on top
         * as a separate boolean extra.
         */
        @JvmStatic
        fun getIntent(
                context: Context,
                entryUid: String,
                propertyUid: String,
                autoCompleteAfterChars: Int,
                longText: Boolean,
                autocomplete: Boolean
        ): Intent {
            val intent = FragmentEditIntentFactory.makeEditIntent(
                    context,
                    EntrySingleChoiceActivity::class.java,
                    entryUid,
                    propertyUid,
                    autoCompleteAfterChars,
                    longText)

            intent.putExtra("ch.renlevio.AUTOCOMPLETE_ENABLED", autocomplete)
            return intent
        }
    }
}
