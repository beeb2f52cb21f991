/*
 * Backs a filter screen for one definition. It loads or creates that definition's list filter and
 * exposes breadcrumbs, filtered and total entry counts, and a list of filterable properties with
 * their current values. It also turns item clicks into edit navigation events.
 * startListeningToDataChanges must run first: it stores the uids, posts the filter and starts a
 * live filtered-count query and a property query, whose listeners feed private LiveData that the
 * init block merges into the public mediators. Filter edits change the current FilterModel in
 * place and then save it on a background coroutine, which posts the stored result back.
 */
package ch.renlevio.jo.app.filter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.PropertySelection
import ch.renlevio.jo.data.dataquery.DataCountQuery
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FilterViewModel(
    private val projectsStorage: ProjectStorage,
    private val definitionStorage: DefinitionStorage,
    private val entryStorage: EntryStorageLegacy,
    private val filterStorage: FilterStorageLegacy,
    private val propertyStorage: PropertyStorage,
    private val filterPropertyNameProvider: FilterPropertyNameProvider,
    private val filterMapperUpdateHandler: FilterMapperUpdateHandler,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Set by startListeningToDataChanges and null until then; in that state onItemClicked builds
     * selections with an empty definition uid and count lookups receive null.
     */
    private var projectUid: String? = null
    private var definitionUid: String? = null

    /**
     * Created in startDataQueries and kept so that stopDataQueries can detach and stop the same
     * instances.
     */
    private var propertyDataQuery: DataListQuery<PropertyModel>? = null
    private var liveQueryFiltered: DataCountQuery? = null

    val breadcrumbs = MutableLiveData<List<String>>()
    /**
     * Starts at FilteredStats(0, 0); each source updates only its own field through copy.
     */
    val filteredStats = MediatorLiveData<FilteredStats>()
    /**
     * Stays unset until both filterModel and properties have held a non-null value.
     */
    val propertyListState = MediatorLiveData<FilterListState?>()
    /**
     * Set to true on start and when a non-empty filter is reset; cleared when the filtered-count
     * query reports a value.
     */
    val filteringInProgress = MutableLiveData<Boolean>().apply { value = false }
    val enableResetFilter = MutableLiveData<Boolean>().apply { value = false }

    val navigationRequest = MutableLiveData<LiveDataEvent<PropertyEditNavigationRequest>>()

    private val filterModel = MutableLiveData<FilterModel?>()
    private val properties = MutableLiveData<List<PropertyModel>?>()
    private val totalCount = MutableLiveData<Int>()
    private val filteredCount = MutableLiveData<Int>()

    /**
     * Used only to compare filter maps, so that reset can tell whether any values are set.
     */
    private val emptyFilter = FilterModel()

    /**
     * Listeners are kept as fields so that removal in stopDataQueries matches the objects added in
     * startDataQueries.
     */
    private val filteredCountQueryListener: DataCountQuery.ChangeListener =
        object : DataCountQuery.ChangeListener { override fun onChange(change: DataCountQuery.ChangeEvent) = onFilteredCountQueryChanged(change) }
    private val propertyQueryListener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<PropertyModel>> =
        object : DataListQuery.ChangeListener<DataListQuery.ChangeEvent<PropertyModel>> { override fun onChange(change: DataListQuery.ChangeEvent<PropertyModel>) = onPropertyQueryChanged(change) }


    fun startListeningToDataChanges(projectUid: String, definitionUid: String) {
        this.projectUid = projectUid
        this.definitionUid = definitionUid

        // This uses value rather than postValue, so the method must be called on the main thread;
        // everything inside the coroutine posts instead.
        filteringInProgress.value = true

        GlobalScope.launch(coroutineContext) {
            // Runs on coroutineContext, which is Dispatchers.Default unless one is injected; the
            // filter for this definition is fetched or created with the List type.
            val filter = filterStorage.getOrCreateByDefinition(definitionUid, FilterType.List)
            val project = projectsStorage.getByUid(projectUid)
            val definition = definitionStorage.getByUid(definitionUid)

            val breadcrumbs = listOf(project.name, definition.name)
            this@FilterViewModel.breadcrumbs.postValue(breadcrumbs)

            filterModel.postValue(filter)
            enableResetFilter.postValue(true)

            updateTotalEntryCount()
            // The queries start only after the filter is loaded, because the filtered-count query
            // is built from this filter.
            startDataQueries(definition, filter)

            filterMapperUpdateHandler.startChangeListener(definition, FilterType.List)
        }
    }

    fun stopListeningToDataChanges() {
        // If no filter has been posted yet, no mapper listener is ended, but the queries are still
        // stopped.
        filterModel.value?.let { filter ->
            filterMapperUpdateHandler.endChangeListener(filter.definitionUid, filter.type)
        }

        stopDataQueries()
    }

    /**
     * Replaces all values for propertyUid: existing values are removed first, so a null or empty
     * array clears that property's filter. Nothing happens if no filter is loaded.
     */
    fun onPropertyChanged(propertyUid: String?, values: Array<String>?) {
        filterModel.value?.let { filter ->
            filter.removeFilterValues(propertyUid)
            values?.forEach { value -> filter.addFilterValue(propertyUid, value) }
            saveFilter(filter)
        }
    }

    /**
     * Progress is flagged only when the filter differs from an empty one, because resetting an
     * already empty filter would produce no new count to clear the flag.
     */
    fun onResetFilterMenuSelected() {
        filterModel.value?.let { filter ->
            if (filter.filterMap != emptyFilter.filterMap) {
                filteringInProgress.value = true
            }
            filter.resetFilters(false)
            saveFilter(filter)
        }
    }

    /**
     * Maps the property type to an edit request. For example, the synthetic entries property (type
     * 3) yields MultiChoiceEdit, and the number property (type 1) yields a TextEdit with false.
     * Any type outside 1 to 5 throws.
     */
    fun onItemClicked(item: PropertyModel?) {
        item?.let {
            val propertySelection = PropertySelection(definitionUid ?: "", it.uid)

            // numeric property type codes
            val request =
                    when(it.type) {
                        1 -> PropertyEditNavigationRequest.TextEdit(propertySelection, false)
                        5 -> PropertyEditNavigationRequest.TextEdit(propertySelection, true)
                        4 -> PropertyEditNavigationRequest.DateEdit(propertySelection)
                        2 -> PropertyEditNavigationRequest.SingleChoiceEdit(propertySelection, it.isAutocomplete)
                        3 -> PropertyEditNavigationRequest.MultiChoiceEdit(propertySelection, it.isAutocomplete)
                        else -> throw UnsupportedOperationException("Unknown property type")
                    }

            navigationRequest.postValue(LiveDataEvent(request))
        }
    }


    /**
     * Restarts the mapper listener for the filter's definition before saving. It then posts the
     * saved model, which rebuilds the list from the stored filter.
     */
    private fun saveFilter(filter: FilterModel) {
        GlobalScope.launch(coroutineContext) {
            val definition = definitionStorage.getByUid(filter.definitionUid)

            filterMapperUpdateHandler.startChangeListener(definition, filter.type)

            val updatedFilter = filterStorage.saveModel(filter)
            filterModel.postValue(updatedFilter)
        }
    }

    /**
     * Only Values events are forwarded; other change kinds leave the last property list in place.
     */
    private fun onPropertyQueryChanged(change: DataListQuery.ChangeEvent<PropertyModel>?) {
        when (change) {
            is DataListQuery.ChangeEvent.Values<PropertyModel> -> {
                properties.postValue(change.data)
            }
        }
    }


    /**
     * Each mediator source calls this with the other source's current value, so the list appears
     * once both are non-null and is rebuilt on every later change of either.
     */
    private fun refreshListIfDataPresent(filter: FilterModel?, properties: List<PropertyModel>?) {
        if (filter != null && properties != null) {
            val listItems = buildFilterablePropertiesList(filter, properties)
            propertyListState.postValue(FilterListState.DataAvailable(listItems))
        }
    }

    /**
     * Two synthetic properties come first, then the definition's properties; each item carries the
     * values stored for its uid, or an empty list. For example, properties A and B give [entries,
     * number, A, B].
     */
    private fun buildFilterablePropertiesList(
        filter: FilterModel,
        properties: List<PropertyModel>
    ): List<FilterListItemModel> {
        val entriesProperty = getEntriesProperty()
        val numberProperty = getNumberProperty()
        val filterableProperties = listOf(entriesProperty) + listOf(numberProperty) + properties
        return filterableProperties.map {
            val values = filter.getFilterValues(it.uid) ?: emptyList()
            FilterListItemModel(it, values)
        }
    }

    /**
     * A new instance is built on each call with a fixed uid, so filter values stored under that
     * uid match across rebuilds.
     */
    private fun getNumberProperty(): PropertyModel {
        return PropertyModel().apply {
            uid = "system-filter-number"
            name = filterPropertyNameProvider.getNumberPropertyName()
            type = 1
        }
    }

    private fun getEntriesProperty(): PropertyModel {
        return PropertyModel().apply {
            uid = "system-filter-entries"
            name = filterPropertyNameProvider.getEntriesPropertyName()
            type = 3
        }
    }

    /**
     * Called synchronously from the start coroutine and from the filtered-count listener.
     */
    private fun updateTotalEntryCount() {
        val total = entryStorage.getCountByDefinition(definitionUid)
        totalCount.postValue(total)
    }

    /**
     * A Value event ends the in-progress state and also refreshes the total, so both figures in
     * filteredStats update after each count change.
     */
    private fun onFilteredCountQueryChanged(change: DataCountQuery.ChangeEvent?) {
        when (change) {
            is DataCountQuery.ChangeEvent.Value -> {
                filteredCount.postValue(change.count)
                filteringInProgress.postValue(false)
                updateTotalEntryCount()
            }
        }
    }

    /**
     * The filtered-count query is bound to the given definition and filter, while the property
     * query uses the stored definitionUid.
     */
    private fun startDataQueries(definition: DefinitionModel, filter: FilterModel) {
        liveQueryFiltered = entryStorage.getFilteredCountByDefinitionQuery(definition, filter).apply {
            addChangeListener(filteredCountQueryListener)
            start()
        }

        propertyDataQuery = propertyStorage.getByDefinitionDataQuery(definitionUid).apply {
            addChangeListener(propertyQueryListener)
            start()
        }
    }

    /**
     * The null checks let this run before startDataQueries has created any query.
     */
    private fun stopDataQueries() {
        liveQueryFiltered?.apply {
            removeChangeListener(filteredCountQueryListener)
            stop()
        }

        propertyDataQuery?.apply {
            removeChangeListener(propertyQueryListener)
            stop()
        }
    }


    /**
     * Runs at construction, so the mediators are wired before any start call posts data.
     */
    init {
        filteredStats.value = FilteredStats(0, 0)
        filteredStats.addSource(totalCount, LiveDataObserver { totalEntryCount ->
            filteredStats.value = filteredStats.value?.copy(total = totalEntryCount)
        })
        filteredStats.addSource(filteredCount, LiveDataObserver { filteredEntryCount ->
            filteredStats.value = filteredStats.value?.copy(filtered = filteredEntryCount)
        })

        propertyListState.addSource(filterModel, Observer {
            refreshListIfDataPresent(it, properties.value)
        })
        propertyListState.addSource(properties, Observer {
            refreshListIfDataPresent(filterModel.value, it)
        })
    }

}
