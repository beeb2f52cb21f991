package ch.renlevio.jo.app.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.ExtraStrings
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.date.FilterDateActivity
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity
import ch.renlevio.jo.app.field.text.FilterTextActivity
import ch.renlevio.jo.app.report.setup.FilterPropertyAdapter
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

/**
 * The entry list's filter: one row per filterable property, each opening the property's filter editor.
 */
class FilterActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<FilterViewModel>

    @Inject
    lateinit var useIndeterminateProgress: UseIndeterminateProgressBarFlag

    private val viewModel: FilterViewModel by lazy {
        viewModelFactory.get(this)
    }

    private val propertyAdapter = FilterPropertyAdapter { viewModel.onItemClicked(it.property) }

    private var resetFilterEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        initToolbar()
        setSubject(getString(R.string.filter))
        findViewById<RecyclerView>(R.id.filter_property_list).adapter = propertyAdapter
        findViewById<ProgressBar>(R.id.progress_bar).isIndeterminate = useIndeterminateProgress.value
        connectViewModel()
    }

    override fun onStart() {
        super.onStart()
        viewModel.startListeningToDataChanges(
            intent.getStringExtra(ExtraStrings.EXTRA_PROJECT_UID) ?: "",
            intent.getStringExtra(ExtraStrings.EXTRA_DEFINITION_UID) ?: ""
        )
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopListeningToDataChanges()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.reset_filter)?.isEnabled = resetFilterEnabled
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.reset_filter) {
            viewModel.onResetFilterMenuSelected()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PROPERTY_EDIT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            viewModel.onPropertyChanged(
                data.getStringExtra(ExtraStrings.EXTRA_PROPERTY_UID),
                data.getStringArrayExtra(ExtraStrings.EXTRA_DATA)
            )
        }
    }

    private fun connectViewModel() {
        viewModel.breadcrumbs.observe(this, LiveDataObserver(::setBreadcrumb))
        viewModel.filteredStats.observe(this, LiveDataObserver(::onFilteredStatsChanged))
        viewModel.propertyListState.observe(this, LiveDataObserver(::onPropertyListStateChanged))
        viewModel.filteringInProgress.observe(this, LiveDataObserver(::onFilteringInProgressChanged))
        viewModel.enableResetFilter.observe(this, LiveDataObserver(::onEnableResetFilterChanged))
        viewModel.navigationRequest.observe(this, LiveDataEventObserver(::onEditNavigationRequested))
    }

    private fun onFilteredStatsChanged(stats: FilteredStats) {
        findViewById<TextView>(R.id.filtered_entries_count).text =
            getString(R.string.x_of_y_entries_selected, stats.filtered.toString(), stats.total.toString())
    }

    private fun onPropertyListStateChanged(state: FilterListState?) {
        when (state) {
            FilterListState.Empty -> propertyAdapter.updateData(emptyList())
            is FilterListState.DataAvailable -> propertyAdapter.updateData(state.data)
            null -> Unit
        }
    }

    private fun onFilteringInProgressChanged(inProgress: Boolean) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility =
            if (inProgress) View.VISIBLE else View.INVISIBLE
    }

    private fun onEnableResetFilterChanged(enabled: Boolean) {
        resetFilterEnabled = enabled
        invalidateOptionsMenu()
    }

    private fun onEditNavigationRequested(request: PropertyEditNavigationRequest) {
        val intent = when (request) {
            is PropertyEditNavigationRequest.TextEdit ->
                FilterTextActivity.getIntent(this, request.propertyInfo, FilterType.List, request.longText)
            is PropertyEditNavigationRequest.DateEdit ->
                FilterDateActivity.getIntent(this, request.propertyInfo, FilterType.List)
            is PropertyEditNavigationRequest.ChoiceEdit ->
                FilterMultiChoiceActivity.getIntent(this, FilterType.List, request.propertyInfo, false, request.autocomplete)
        }
        startActivityForResult(intent, PROPERTY_EDIT_REQUEST_CODE)
    }

    companion object {
        private const val PROPERTY_EDIT_REQUEST_CODE = 1

        fun getIntent(context: Context, project: ProjectModel, definition: DefinitionModel): Intent =
            Intent(context, FilterActivity::class.java)
                .putExtra(ExtraStrings.EXTRA_PROJECT_UID, project.uid)
                .putExtra(ExtraStrings.EXTRA_DEFINITION_UID, definition.uid)
    }
}
