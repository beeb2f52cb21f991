/*
 * Runs the masterplan search. Text changes and search terms go to filteredSuggestionsProvider, and
 * its results drive the toolbar, suggestion list, visible pins and zoom through
 * masterplanSearchState. Each text change cancels the previous filtering job and launches a new
 * one in viewModelScope on coroutineContext. That job stores searchResults, calls
 * refreshVisiblePins and can also zoom. Zooming bounds the loaded pins whose entry uid is in the
 * results, or falls back to the full plan. The owner must assign getAllLoadedPins,
 * refreshVisiblePins and viewModelScope before any method that launches or reads pins runs.
 */
package ch.renlevio.jo.app.masterplan.search

import android.graphics.RectF
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider
import ch.renlevio.jo.app.entries.search.SearchResults
import ch.renlevio.jo.app.entries.search.SearchTerm
import ch.renlevio.jo.app.masterplan.PdfPinPosition
import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.app.masterplan.utilities.pdf.ZoomState
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.MasterplanSearchUsedEvent
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MasterplanSearchHandlerImpl(
    private val filteredSuggestionsProvider: FilteredSuggestionsProvider,
    private val masterplanSearchState: MasterplanSearchState,
    private val searchPreferences: SearchPreferences,
    private val eventReporter: EventReporter,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
) : MasterplanSearchHandler {

    /**
     * The single in-flight filtering coroutine, replaced on every changeSearch so only the newest
     * query can publish results.
     */
    private var filteringJob: Job? = null

    /**
     * These are lateinit, so reading any of them before the owner assigns it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var getAllLoadedPins: () -> List<EntryPinModel>
    override lateinit var refreshVisiblePins: () -> Unit
    override lateinit var viewModelScope: CoroutineScope

    override var searchResults: SearchResults? = null
    /**
     * Calls the supplier on every read, so each use sees the pins loaded at that moment.
     */
    private val allLoadedPins
        get() = getAllLoadedPins()

    private fun updateToolbarState(newState: ToolbarState) {
        masterplanSearchState.toolbarState.postValue(newState)
    }

    override fun startSearchToolbar(needsToStart: Boolean) {
        if (needsToStart) updateToolbarState(ToolbarState.SearchInProgress())
    }

    override fun closeSearch() {
        filteredSuggestionsProvider.clearSearchTerms()
        masterplanSearchState.searchTerms.postValue(filteredSuggestionsProvider.getCurrentSearchTerms())
        masterplanSearchState.closeKeyboardEvent.value = LiveDataEvent(Unit)
        masterplanSearchState.searchTextState.value = SearchTextState("", hasFocus = false)

        // Runs an empty filter without a zoom change, then the toolbar is switched to NoSearch.
        changeSearch("", false, false)
        updateToolbarState(ToolbarState.NoSearch())
    }

    override fun showSearchIfRequired() {
        if (filteredSuggestionsProvider.hasSearchInProgress()) {
            updateToolbarState(ToolbarState.SearchInProgress())
            masterplanSearchState.openKeyboardEvent.value = LiveDataEvent(Unit)
        } else updateToolbarState(ToolbarState.NoSearch())
    }

    override fun clearSearch() {
        masterplanSearchState.searchTextState.value = SearchTextState("", hasFocus = true)
        updateSearch("", updateZoom = true)
    }

    override fun updateSearch(newSearch: String, updateZoom: Boolean) {
        changeSearch(newSearch, false, updateZoom)
    }

    private fun changeSearch(newSearch: String, needsToHideSuggestions: Boolean, updateZoom: Boolean) {
        // Cancelling first keeps an older, slower query from overwriting the results of a newer
        // one.
        filteringJob?.cancel()

        filteringJob = viewModelScope.launch(coroutineContext) {
            val results = filteredSuggestionsProvider.updateSearch(newSearch)

            // updateSearch may return after this job was cancelled by a newer call, so the results
            // are discarded unless the job is still active.
            if (isActive) {
                updateSuggestionsVisibility(newSearch, needsToHideSuggestions)

                // searchResults is assigned before refreshVisiblePins and updateMasterplanZoom
                // because both read the new results.
                searchResults = results
                refreshVisiblePins()

                masterplanSearchState.displayedSuggestions.postValue(results.suggestions)

                if (updateZoom) updateMasterplanZoom()
            }
        }
    }

    private fun updateSuggestionsVisibility(newSearch: String, needsToHideSuggestions: Boolean) {
        when {
            // Suggestions show only for non-empty text, when hiding is not requested and the
            // preference allows them. For example, addSearchTerm passes true for hiding, so the
            // list is hidden.
            newSearch.isNotEmpty() && !needsToHideSuggestions -> when {
                searchPreferences.searchWithSuggestions ->
                    masterplanSearchState.isSuggestionsDisplayed.postValue(true)
                else -> masterplanSearchState.isSuggestionsDisplayed.postValue(false)
            }
            else -> masterplanSearchState.isSuggestionsDisplayed.postValue(false)
        }
    }

    override fun addSearchTerm(searchTerm: SearchTerm) {
        filteredSuggestionsProvider.addSearchTerm(searchTerm)
        masterplanSearchState.searchTerms.postValue(filteredSuggestionsProvider.getCurrentSearchTerms())
        masterplanSearchState.searchTextState.value = SearchTextState("", hasFocus = false)

        // The launched job zooms when its results arrive. The call on the following lines zooms
        // right away with whatever searchResults holds at that moment.
        changeSearch("", true, true)
        masterplanSearchState.closeKeyboardEvent.postValue(LiveDataEvent(Unit))
        updateMasterplanZoom()

        eventReporter.reportEvent(MasterplanSearchUsedEvent())
    }

    override fun removeSearchTerm(searchTerm: SearchTerm) {
        filteredSuggestionsProvider.removeSearchTerm(searchTerm)
        masterplanSearchState.searchTerms.postValue(filteredSuggestionsProvider.getCurrentSearchTerms())
    }

    private fun updateMasterplanZoom() {
        val uids = searchResults?.entryUids
        // No results, or results without uids, reset the view to the whole plan.
        if (uids.isNullOrEmpty()) {
            resetZoomToShowFullPlan()
        } else {
            // Only pins that are currently loaded and listed in the results count. If none match,
            // getZoomBounds returns null and the zoom state also shows the full plan.
            val activePins = allLoadedPins.filter { searchResults?.entryUids?.contains(it.entryUid) == true }
            val activePositions = activePins.map { persistentPosition ->
                PersistentPinPosition(
                    persistentPosition.positionX,
                    persistentPosition.positionY
                ).toPdfPinPosition()
            }
            val bounds = getZoomBounds(activePositions)
            masterplanSearchState.currentZoomState.postValue(ZoomState(bounds))
        }
    }

    private fun resetZoomToShowFullPlan() {
        masterplanSearchState.currentZoomState.postValue(ZoomState(null))
    }

    private fun getZoomBounds(activePins: List<PdfPinPosition>): RectF? {
        // An empty list makes all four values null together, so they are either all present or all
        // absent. For example, pins (100,200) and (300,50) give left 100, bottom 200, right 300,
        // top 50.
        val left = activePins.minByOrNull { it.x }?.x
        val bottom = activePins.maxByOrNull { it.y }?.y
        val right = activePins.maxByOrNull { it.x }?.x
        val top = activePins.minByOrNull { it.y }?.y

        val bounds = listOfNotNull(left, bottom, right, top)
        return mapBoundsToRectF(bounds)
    }

    private fun mapBoundsToRectF(bounds: List<Float>) =
        when (bounds.count()) {
            HAS_ALL_BOUNDS -> {
                // Each edge is pushed outward by the margin. The example above becomes RectF(50,
                // 250, 350, 0), and a single pin gets a 100-wide box around it.
                val left = bounds[0] - ZOOM_MARGIN
                val bottom = bounds[1] + ZOOM_MARGIN
                val right = bounds[2] + ZOOM_MARGIN
                val top = bounds[3] - ZOOM_MARGIN

                RectF(left, bottom, right, top)
            }
            else -> null
        }

    /**
     * Requires getAllLoadedPins to be assigned. The loaded results replace searchResults without
     * refreshing pins or zoom.
     */
    override suspend fun loadSearchSuggestions() {
        searchResults = filteredSuggestionsProvider.loadSearchSuggestionsForMasterplan(allLoadedPins)
    }

    private companion object {
        /**
         * The number of edges that getZoomBounds produces when at least one pin is given.
         */
        private const val HAS_ALL_BOUNDS = 4
        /**
         * The padding in PDF pin position units added on every side of the zoom bounds.
         */
        private const val ZOOM_MARGIN = 50F
    }
}
