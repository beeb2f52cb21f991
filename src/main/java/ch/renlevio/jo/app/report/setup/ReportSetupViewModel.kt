/*
 * Drives a multi-page report setup screen: choosing filters, then a report type, then (for bar
 * reports only) a secondary property. Each public method updates the private report config or the
 * filter through ReportFilterManager and posts the results to LiveData fields the screen observes.
 * initialize must run first: it sets definitionUid and launches the load that fills propertyInfo
 * and the page-state list, which most later methods read. Suspending work runs in viewModelScope
 * on the injected coroutine context, so it is cancelled when the view model is cleared.
 */
package ch.renlevio.jo.app.report.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.field.PropertySelection
import ch.renlevio.jo.app.filter.FilterListItemModel
import ch.renlevio.jo.app.filter.PropertyEditNavigationRequest
import ch.renlevio.jo.app.report.ReportConfig
import ch.renlevio.jo.app.report.ReportType
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.FilterStorage
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class ReportSetupViewModel(
    private val propertyInfoProvider: PropertyInfoProvider,
    private val filterPropertyNameProvider: FilterPropertyNameProvider,
    private val reportFilterManager: ReportFilterManager,
    private val filterStorage: FilterStorage,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Page indices match the order of the list built in initSetupPageStates; the page counts feed
     * the pager indicator, so a cake report shows 2 dots and a bar report 3.
     */
    companion object {
        const val SETUP_PAGE_FILTER_INDEX = 0
        const val SETUP_PAGE_TYPE_INDEX = 1
        const val SETUP_PAGE_PROPERTY_INDEX = 2

        const val PAGE_COUNT_FOR_CAKE = 2
        const val PAGE_COUNT_FOR_BAR = 3
    }

    /**
     * Both are lateinit: definitionUid is set by initialize, propertyInfo only once the coroutine
     * in loadPropertyInfo has finished, so reading either earlier throws.
     */
    internal lateinit var definitionUid: String
    internal lateinit var propertyInfo: SetupPropertyInfo
    /**
     * Backing copy of the last posted page list; updateSetupPage edits this copy because the
     * posted LiveData value may not have been applied yet.
     */
    private lateinit var setupPageStateList: List<ReportSetupPageState>

    val setupSubtitleState = MutableLiveData<SetupSubtitleState>()
    val showCancelReportButton = MutableLiveData<Boolean>()
    val showGenerateReportButton = MutableLiveData<Boolean>()
    val showNextStepButton = MutableLiveData<Boolean>()
    val showConfirmCancelDialog = MutableLiveData<Boolean>()
    /**
     * The close and navigation signals are wrapped in LiveDataEvent so each is delivered as a
     * one-shot event rather than a lasting state.
     */
    val closeScreenOnCancel = MutableLiveData<LiveDataEvent<Unit>>()
    val closeScreenOnSetup = MutableLiveData<LiveDataEvent<ReportConfig>>()
    val pageIndicatorState = MutableLiveData<PagerIndicatorState>()
    val reportSetupPage = MutableLiveData<ReportSetupPage>()
    val setupPageStates = MutableLiveData<List<ReportSetupPageState>>()
    val navigationRequest = MutableLiveData<LiveDataEvent<PropertyEditNavigationRequest>>()

    /**
     * Starts as a cake report with no secondary property; report type and property selections
     * replace it with copies.
     */
    private var currentReportConfig = ReportConfig(ReportType.Cake)

    /**
     * Posts the first-page UI state at once, then starts the asynchronous load; the indicator
     * assumes a cake report (2 pages) because that is the default config.
     */
    fun initialize(definitionUid: String) {
        this.definitionUid = definitionUid
        showGenerateReportButton.postValue(false)
        showCancelReportButton.postValue(true)
        showNextStepButton.postValue(true)
        pageIndicatorState.postValue(PagerIndicatorState(PAGE_COUNT_FOR_CAKE, 0))
        reportSetupPage.postValue(ReportSetupPage.ReportFilter)
        setupSubtitleState.postValue(SetupSubtitleState.SelectFilter)
        loadPropertyInfo()
    }

    fun finishSetup() {
        // Hands the current config to the screen as a one-shot event; the filter is not reverted
        // here, unlike on cancel.
        closeScreenOnSetup.postValue(LiveDataEvent(currentReportConfig))
    }

    fun cancelReportSelected() {
        showConfirmCancelDialog.postValue(true)
    }

    fun confirmReportCancel() {
        // The filter is reverted before the close event is posted, so closing without confirming
        // keeps the edited filter.
        reportFilterManager.revertFilter()
        showConfirmCancelDialog.postValue(false)
        closeScreenOnCancel.postValue(LiveDataEvent(Unit))
    }

    fun dismissConfirmCancelDialog() {
        showConfirmCancelDialog.postValue(false)
    }

    /**
     * Type-specific handlers change the config and buttons first, so the page-state refresh
     * launched afterwards runs after the new type is set.
     */
    fun reportTypeSelected(type: ReportType) {
        when (type) {
            ReportType.Cake -> cakeReportTypeSelected(type)
            ReportType.Bar -> barReportTypeSelected(type)
        }
        updateReportTypePageState()
    }

    /**
     * Both helpers launch a closure holding this view model on the injected context and return the
     * Job.
     */
    private fun updateReportTypePageState() =
        viewModelScope.launch(coroutineContext, block = ReportSetupViewModelUpdateReportTypePageStateClosure(this))

    private fun updateReportPropertyPageState() =
        viewModelScope.launch(coroutineContext, block = ReportSetupViewModelUpdateReportPropertyPageStateClosure(this))

    private fun cakeReportTypeSelected(type: ReportType) {
        currentReportConfig = currentReportConfig.copy(type = type)
        showNextStepButton.postValue(false)
        showGenerateReportButton.postValue(true)
        pageIndicatorState.postValue(PagerIndicatorState(getPageIndicatorCount(), 1))
    }

    private fun barReportTypeSelected(type: ReportType) {
        // Switching to bar resets the secondary property to the first valid y-axis option, or null
        // when there is none, and drops any earlier choice.
        currentReportConfig =
            currentReportConfig.copy(type = type, secondaryPropertyUid = getDefaultSecondaryPropertyUid())
        showNextStepButton.postValue(true)
        showGenerateReportButton.postValue(false)
        pageIndicatorState.postValue(PagerIndicatorState(getPageIndicatorCount(), 1))
    }

    private fun getDefaultSecondaryPropertyUid(): String? {
        return propertyInfo.validPropertiesForYAxis.firstOrNull()?.uid
    }

    /**
     * Branches on the page currently stored in reportSetupPage; calling this on the last page, or
     * after the type page for a cake report, throws IllegalStateException.
     */
    fun nextPage() {
        when (reportSetupPage.value) {
            ReportSetupPage.ReportFilter -> showReportTypePage()
            ReportSetupPage.ReportType -> nextPageAfterReportType()
            ReportSetupPage.ReportProperty -> error("No next page when on last page.")
        }
    }

    private fun nextPageAfterReportType() {
        when (currentReportConfig.type) {
            ReportType.Cake -> error("No next page for cake diagram")
            ReportType.Bar -> showSelectSecondaryPropertyPage()
        }
    }

    /**
     * Returns true when it moved back one page internally; on the filter page, or before any page
     * is set, it reverts the filter and returns false so the caller handles back itself.
     */
    fun backPressed(): Boolean {
        when (reportSetupPage.value) {
            ReportSetupPage.ReportType -> {
                showReportFilterPage()
                return true
            }
            ReportSetupPage.ReportProperty -> {
                showReportTypePage()
                return true
            }
        }
        reportFilterManager.revertFilter()
        return false
    }

    fun secondaryPropertySelected(property: PropertyModel) {
        // Also forces the type to bar, since only bar reports have a secondary property.
        currentReportConfig =
            currentReportConfig.copy(type = ReportType.Bar, secondaryPropertyUid = property.uid)
        updateReportPropertyPageState()
        updateSetupSubtitleState()
    }

    /**
     * The manager returns the updated FilterModel, which is then rebuilt into the filter page's
     * item list.
     */
    fun onFilterPropertyChanged(propertyUid: String, values: List<String>) =
        viewModelScope.launch(coroutineContext) {
            val filterModel = reportFilterManager.updateFilterModel(propertyUid, values)
            updateReportFilterPageState(filterModel)
        }

    fun filterPropertyClicked(property: PropertyModel) {
        val selection = PropertySelection(definitionUid, property.uid)
        // Maps the numeric property type to an editor: 5 and 1 both open a text editor and differ
        // only in the flag passed; any other value throws.
        val request = when (property.type) {
            5 -> PropertyEditNavigationRequest.TextEdit(selection, true)
            1 -> PropertyEditNavigationRequest.TextEdit(selection, false)
            4 -> PropertyEditNavigationRequest.DateEdit(selection)
            2 ->
                PropertyEditNavigationRequest.SingleChoiceEdit(selection, property.isAutocomplete)
            3 ->
                PropertyEditNavigationRequest.MultiChoiceEdit(selection, property.isAutocomplete)
            else -> throw UnsupportedOperationException("Unknown property type")
        }
        navigationRequest.postValue(LiveDataEvent(request))
    }

    fun resetFilterSelected() = viewModelScope.launch(coroutineContext) {
        val filterModel = reportFilterManager.clearFilter()
        updateReportFilterPageState(filterModel)
    }

    /**
     * Assumes index 0 holds a SelectFilterPageState, as initSetupPageStates creates; any other
     * state makes the cast throw ClassCastException.
     */
    private fun updateReportFilterPageState(filterModel: FilterModel) {
        val updater: (ReportSetupPageState) -> ReportSetupPageState = {
            (it as ReportSetupPageState.SelectFilterPageState).copy(filterListItems = getFilterListItems(filterModel))
        }
        updateSetupPage(SETUP_PAGE_FILTER_INDEX, updater)
    }

    private fun updateReportFilterPageStateFilteredStates(filtered: Int, allEntries: Int) =
        updateSetupPage(
            SETUP_PAGE_FILTER_INDEX,
            ReportSetupViewModelUpdateReportFilterPageStateFilteredStatesClosure(filtered, allEntries)
        )

    private fun showReportFilterPage() {
        pageIndicatorState.postValue(PagerIndicatorState(getPageIndicatorCount(), 0))
        showGenerateReportButton.postValue(false)
        showNextStepButton.postValue(true)
        reportSetupPage.postValue(ReportSetupPage.ReportFilter)
        setupSubtitleState.postValue(SetupSubtitleState.SelectFilter)
    }

    private fun showReportTypePage() {
        if (currentReportConfig.type == ReportType.Cake) {
            showGenerateReportButton.postValue(true)
            showNextStepButton.postValue(false)
        } else {
            showGenerateReportButton.postValue(false)
            showNextStepButton.postValue(true)
        }
        pageIndicatorState.postValue(PagerIndicatorState(getPageIndicatorCount(), 1))
        reportSetupPage.postValue(ReportSetupPage.ReportType)
        setupSubtitleState.postValue(SetupSubtitleState.SelectType)
    }

    /**
     * Runs in a coroutine because updateSetupSubtitleState reads propertyInfo; the indicator index
     * 2 is the third dot of the bar layout.
     */
    private fun showSelectSecondaryPropertyPage() = viewModelScope.launch(coroutineContext) {
        pageIndicatorState.postValue(PagerIndicatorState(getPageIndicatorCount(), 2))
        showGenerateReportButton.postValue(true)
        showNextStepButton.postValue(false)
        reportSetupPage.postValue(ReportSetupPage.ReportProperty)
        updateSetupSubtitleState()
    }

    /**
     * Derived from the current type, so it must be called after the config change; for example,
     * after barReportTypeSelected it yields 3.
     */
    private fun getPageIndicatorCount(): Int {
        return if (currentReportConfig.type == ReportType.Bar) {
            PAGE_COUNT_FOR_BAR
        } else {
            PAGE_COUNT_FOR_CAKE
        }
    }

    /**
     * Order matters: propertyInfo must be set before initSetupPageStates, whose page builders read
     * it, and the manager is initialized last with a closure bound to this view model.
     */
    private fun loadPropertyInfo() = viewModelScope.launch(coroutineContext) {
        val filterModel = filterStorage.getOrCreateByDefinition(definitionUid, FilterType.Report)
        Timber.d("stored FilterModel ${filterModel.filterMap}")
        propertyInfo = propertyInfoProvider.getPropertyInfoForReportSetup(definitionUid)
        initSetupPageStates(filterModel)

        reportFilterManager.initialize(
            definitionUid, filterModel.type, ReportSetupViewModelLoadPropertyInfoClosure1x1(this@ReportSetupViewModel)
        )
    }

    private fun initSetupPageStates(filterModel: FilterModel) {
        val setupPages = listOf(
            initSelectFilterPageState(filterModel),
            initSelectTypePageState(),
            initSelectSecondaryPropertyPage()
        )
        updateSetupPages(setupPages)
    }

    /**
     * Replaces only the state at pageIndex and keeps the others; an index outside the list matches
     * nothing and the list is reposted unchanged.
     */
    internal fun updateSetupPage(pageIndex: Int, updater: (ReportSetupPageState) -> ReportSetupPageState) {
        val setupPagesWithUpdatedFilterPage = setupPageStateList
            .mapIndexed { i, state -> if (pageIndex == i) updater(state) else state }
        updateSetupPages(setupPagesWithUpdatedFilterPage)
    }

    private fun updateSetupPages(pages: List<ReportSetupPageState>) {
        // The backing list is updated before posting so that later updateSetupPage calls build on
        // the newest state.
        setupPageStateList = pages
        setupPageStates.postValue(pages)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the manager's queries when the view model is discarded.
        reportFilterManager.stopQueries()
    }


    /**
     * Records the counts on the filter page through the closure for the filter page index.
     */
    internal fun onEntryCountUpdated(filtered: Int, allEntries: Int) {
        Timber.i("Filtered entries $filtered, all $allEntries")
        updateReportFilterPageStateFilteredStates(filtered, allEntries)
    }

    private fun updateSetupSubtitleState() {
        // Uses the chosen secondary property or, if none is set, the default; a uid with no match,
        // or a missing status property, gives an empty name instead of failing.
        val valueYPropertyName = propertyInfo.statusPropertyModel?.name.orEmpty()
        val uid = currentReportConfig.secondaryPropertyUid ?: getDefaultSecondaryPropertyUid()
        val secondaryPropertyName =
            propertyInfo.validPropertiesForYAxis.firstOrNull { it.uid == uid }?.name.orEmpty()

        setupSubtitleState.postValue(
            SetupSubtitleState.SelectProperty(valueYPropertyName, secondaryPropertyName)
        )
    }

    private fun initSelectFilterPageState(filterModel: FilterModel) =
        ReportSetupPageState.SelectFilterPageState(getFilterListItems(filterModel), 0, 0)

    private fun getFilterListItems(filterModel: FilterModel): List<FilterListItemModel> {
        // System properties for entries and entry number come before the definition's own properties
        val artificialProperties = run {
            val entriesProperty = PropertyModel().apply {
                uid = "system-filter-entries"
                name = filterPropertyNameProvider.getEntriesPropertyName()
                type = 3
            }
            val numberProperty = PropertyModel().apply {
                uid = "system-filter-number"
                name = filterPropertyNameProvider.getNumberPropertyName()
                type = 1
            }
            return@run arrayOf(entriesProperty, numberProperty).toList()
        }

        // The two system properties come first, then every definition property; each item takes
        // its stored filter values or an empty list, so 4 definition properties give 6 items.
        return (artificialProperties + propertyInfo.allProperties)
            .map { FilterListItemModel(it, listOf()) }
            .map { model ->
                model.copy(
                    values = filterModel.getFilterValues(model.property.uid) ?: listOf()
                )
            }
    }

    internal fun initSelectTypePageState() = ReportSetupPageState.SelectTypePageState(currentReportConfig.type)

    internal fun initSelectSecondaryPropertyPage(): ReportSetupPageState.SelectPropertyPageState {
        val valuePropertyName = propertyInfo.statusPropertyModel?.name.orEmpty()
        // Keeps the current secondary property only if it is still among the valid y-axis options;
        // otherwise falls back to the first option, or null when the list is empty.
        val uid = propertyInfo.validPropertiesForYAxis.firstOrNull { it.uid == currentReportConfig.secondaryPropertyUid }?.uid
            ?: getDefaultSecondaryPropertyUid()

        return ReportSetupPageState.SelectPropertyPageState(
            primaryPropertyName = valuePropertyName,
            secondaryPropertyOptions = propertyInfo.validPropertiesForYAxis,
            selectedSecondaryPropertyUid = uid
        )
    }
}
