/*
 * Shows the filter options for the contractor entries of one definition, whose uid must arrive in
 * the intent built by getIntent. onCreate sets the layout and toolbar, attaches the adapter to the
 * list, subscribes to the view model's filterOptions, and only then calls initialize with the uid.
 * Each emitted list replaces the adapter's items. Taps on a row go straight to the view model's
 * onEntryFilterOptionClicked, and onDestroy calls stopListeners.
 */
package ch.renlevio.jo.app.contractor.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import kotlinx.android.synthetic.main.activity_contractor_entry_filter.*
import javax.inject.Inject

class ContractorEntryFilterActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ContractorEntryFilterViewModel>

    /**
     * Lazy, so the lateinit viewModelFactory must already be set when this is first read in
     * onCreate.
     */
    private val viewModel by lazy {
        viewModelFactory.get(this)
    }

    private val entryFilterOptionsAdapter by lazy {
        ContractorEntryFilterAdapter(viewModel::onEntryFilterOptionClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first: initToolbarTitle and initList reach toolbar_title and items_list through
        // the layout set here.
        initViewContent()
        initToolbarTitle()

        initList()

        connectViewModel()

        viewModel.initialize(requireDefinitionUid())
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.stopListeners()
    }

    private fun initList() {
        initListAdapter()
        initListDivider()
    }

    private fun initListAdapter() {
        items_list.adapter = entryFilterOptionsAdapter
    }

    private fun initListDivider() {
        val divider = DividerItemDecoration(
            items_list.context,
            DividerItemDecoration.VERTICAL
        )
        // If no drawable is returned, the divider keeps its default drawable.
        ContextCompat.getDrawable(this, R.drawable.list_divider_transparent)?.let {
            divider.setDrawable(it)
        }
        items_list.addItemDecoration(divider)
    }

    private fun onFilterOptionsUpdated(items: List<ContractorFilterOption>) {
        entryFilterOptionsAdapter.updateItems(items)
    }

    private fun initViewContent() {
        setContentView(R.layout.activity_contractor_entry_filter)
    }

    private fun initToolbarTitle() {
        toolbar_title.text = getString(R.string.menu_saved_searches)
        // The title text goes into toolbar_title, so the action bar's own title is turned off.
        supportActionBar?.setDisplayShowTitleEnabled(false)

    }

    private fun connectViewModel() {
        viewModel.filterOptions.observe(this, LiveDataObserver(this::onFilterOptionsUpdated))
    }

    /**
     * Throws IllegalArgumentException when the activity was started without the extra, for example
     * not through getIntent.
     */
    private fun requireDefinitionUid(): String {
        return intent.getStringExtra(EXTRA_DEFINITION_UID)
            ?: throw IllegalArgumentException("Missing definition uid in intent")
    }

    companion object {

        private const val EXTRA_DEFINITION_UID = "definition_uid"

        fun getIntent(context: Context, definitionUid: String): Intent {
            return Intent(context, ContractorEntryFilterActivity::class.java)
                .putExtra(EXTRA_DEFINITION_UID, definitionUid)
        }
    }
}
