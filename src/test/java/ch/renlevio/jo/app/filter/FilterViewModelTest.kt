/*
 * Tests the filter view model against proxy storages and hand-written queries whose change
 * listeners the test keeps and fires to push properties and counts. start() observes the LiveData,
 * begins listening for a project and a list, then delivers one property and a filtered count,
 * idling the main looper after each step. Saved filters are snapshotted and listener starts, ends
 * and stops are logged in order, so tests can check both what is saved and the order of shutdown.
 * An unconfined dispatcher runs the view model's coroutines at once on the calling thread.
 */
package ch.renlevio.jo.app.filter

import android.app.Application
import android.os.Looper
import ch.renlevio.jo.data.dataquery.DataCountQuery
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.FilterModel
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.FilterStorageLegacy
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.data.storages.PropertyStorage
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler
import ch.renlevio.jo.fake
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterViewModelTest {

    /**
     * The entries values a fresh filter model holds; a reset has to keep exactly these.
     */
    private val defaultEntriesFilter = FilterModel().getEntriesFilterValues().toList()

    /**
     * The one filter model that getOrCreateByDefinition returns every time, starting with status
     * "open".
     */
    private val filter = FilterModel().apply {
        definitionUid = "d1"
        type = FilterType.List
        addFilterValue("status", "open")
    }
    /**
     * Each save copies the filter map into new lists, so later edits to the shared model don't
     * change earlier snapshots.
     */
    private val savedFilters = mutableListOf<Map<String, List<String>>>()
    private val listenerEvents = mutableListOf<String>()

    /**
     * Captured when the view model subscribes, so the test can push data; removing a listener
     * clears it again.
     */
    private var countListener: DataCountQuery.ChangeListener? = null
    private var propertyListener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<PropertyModel>>? = null

    private val countQuery = object : DataCountQuery {
        override fun start() = Unit
        override fun stop() { listenerEvents.add("count stopped") }
        override fun addChangeListener(listener: DataCountQuery.ChangeListener) { countListener = listener }
        override fun removeChangeListener(listener: DataCountQuery.ChangeListener) { countListener = null }
    }
    private val propertyQuery = object : DataListQuery<PropertyModel> {
        override fun start() = Unit
        override fun stop() { listenerEvents.add("properties stopped") }
        override fun addChangeListener(listener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<PropertyModel>>) { propertyListener = listener }
        override fun removeChangeListener(listener: DataListQuery.ChangeListener<DataListQuery.ChangeEvent<PropertyModel>>) { propertyListener = null }
    }

    /**
     * getCountByDefinition always answers 10, which becomes the total in the stats.
     */
    private val viewModel = FilterViewModel(
        fake<ProjectStorage> { _, _ -> ProjectModel().apply { uid = "p1"; name = "Bridge" } },
        fake<DefinitionStorage> { _, _ -> DefinitionModel().apply { uid = "d1"; name = "Defects" } },
        fake<EntryStorageLegacy> { method, _ ->
            when (method) {
                "getCountByDefinition" -> 10
                "getFilteredCountByDefinitionQuery" -> countQuery
                else -> null
            }
        },
        fake<FilterStorageLegacy> { method, args ->
            when (method) {
                "getOrCreateByDefinition" -> filter
                "saveModel" -> (args[0] as FilterModel).also { saved -> savedFilters.add(saved.filterMap.mapValues { it.value.toList() }) }
                else -> null
            }
        },
        fake<PropertyStorage> { method, _ -> if (method == "getByDefinitionDataQuery") propertyQuery else null },
        object : FilterPropertyNameProvider {
            override fun getNumberPropertyName() = "Number"
            override fun getEntriesPropertyName() = "Entries"
        },
        object : FilterMapperUpdateHandler {
            override suspend fun startChangeListener(definition: DefinitionModel, filterType: FilterType) { listenerEvents.add("start ${definition.uid} $filterType") }
            override fun endChangeListener(definitionUid: String, filterType: FilterType) { listenerEvents.add("end $definitionUid $filterType") }
        },
        Dispatchers.Unconfined
    )

    private fun property(uid: String, type: Int, autocomplete: Boolean = false) =
        PropertyModel().apply { this.uid = uid; name = uid; this.type = type; isAutocomplete = autocomplete }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start() {
        // Each LiveData gets a no-op observer so it counts as active while the test reads its
        // value.
        listOf(viewModel.propertyListState, viewModel.filteredStats, viewModel.breadcrumbs, viewModel.filteringInProgress)
            .forEach { it.observeForever { } }
        viewModel.startListeningToDataChanges("p1", "d1")
        idle()
        // One property "status" of type 2 arrives, followed by a filtered count of 4.
        propertyListener!!.onChange(DataListQuery.ChangeEvent.Values(listOf(property("status", 2))))
        countListener!!.onChange(DataCountQuery.ChangeEvent.Value(4))
        idle()
    }

    /**
     * Fails with a ClassCastException if the list isn't in its data-available state.
     */
    private fun listedValues() = (viewModel.propertyListState.value as FilterListState.DataAvailable).data
        .map { it.property.uid to it.values }

    @Test
    fun listShowsEntriesAndNumberFirstThenPropertiesWithTheirFilterValues() {
        start()

        assertEquals(listOf("Bridge", "Defects"), viewModel.breadcrumbs.value)
        // The entries row and the number row come before the properties; the number row has no
        // values.
        assertEquals(
            listOf("system-filter-entries" to defaultEntriesFilter, "system-filter-number" to emptyList(), "status" to listOf("open")),
            listedValues()
        )
        // The filtered count 4 comes from the count listener, and the total 10 from the storage.
        assertEquals(FilteredStats(filtered = 4, total = 10), viewModel.filteredStats.value)
        assertFalse(viewModel.filteringInProgress.value!!)
        assertEquals(listOf("start d1 List"), listenerEvents)
    }

    @Test
    fun changedPropertyValuesReplaceTheOldOnesAndAreSaved() {
        start()

        // The two new values replace "open" rather than adding to it.
        viewModel.onPropertyChanged("status", arrayOf("done", "waiting"))
        idle()
        assertEquals(listOf("done", "waiting"), savedFilters.last()["status"])
        assertEquals("status" to listOf("done", "waiting"), listedValues().last())

        // A null value array drops the property from the saved filter.
        viewModel.onPropertyChanged("status", null)
        idle()
        assertFalse(savedFilters.last().containsKey("status"))
    }

    @Test
    fun resetKeepsOnlyTheDefaultEntryStatesAndShowsProgress() {
        start()

        viewModel.onResetFilterMenuSelected()

        // Checked without idling: progress is already true right after the reset.
        assertTrue(viewModel.filteringInProgress.value!!)
        // The reset saves exactly once, keeping only the entries key with its default values.
        assertEquals(mapOf("system-filter-entries" to defaultEntriesFilter), savedFilters.single())
    }

    @Test
    fun propertyTypeDecidesWhichEditorOpens() {
        start()
        val requests = mutableListOf<PropertyEditNavigationRequest>()
        // peekContent reads each request without marking it handled.
        viewModel.navigationRequest.observeForever { requests.add(it.peekContent()) }

        // Type 1 opens short text, 5 long text, 4 a date, 2 a single choice and 3 a multiple
        // choice, as the asserts below expect.
        listOf(property("t", 1), property("l", 5), property("d", 4), property("s", 2, true), property("m", 3)).forEach {
            viewModel.onItemClicked(it)
            idle()
        }

        assertFalse((requests[0] as PropertyEditNavigationRequest.TextEdit).longText)
        assertTrue((requests[1] as PropertyEditNavigationRequest.TextEdit).longText)
        assertTrue(requests[2] is PropertyEditNavigationRequest.DateEdit)
        assertTrue((requests[3] as PropertyEditNavigationRequest.SingleChoiceEdit).autocomplete)
        assertFalse((requests[4] as PropertyEditNavigationRequest.MultiChoiceEdit).autocomplete)
        assertEquals(listOf("d1"), requests.map { it.propertyInfo.definitionUid }.distinct())
        // An unknown type throws at once rather than posting a request.
        assertTrue(runCatching { viewModel.onItemClicked(property("x", 9)) }.exceptionOrNull() is UnsupportedOperationException)
    }

    @Test
    fun stoppingEndsTheMapperListenerAndTheQueries() {
        start()

        viewModel.stopListeningToDataChanges()

        // Stopping ends the mapper listener first, then stops the count query and then the
        // property query.
        assertEquals(listOf("start d1 List", "end d1 List", "count stopped", "properties stopped"), listenerEvents)
    }
}
