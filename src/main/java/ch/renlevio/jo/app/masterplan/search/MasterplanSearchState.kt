/*
 * Holds the masterplan search screen's observable state as LiveData fields. Each field starts with
 * a value except the two keyboard events, which stay null until an event is posted. Observers read
 * these fields, and isSearchActive bases its answer on the toolbar state alone.
 */
package ch.renlevio.jo.app.masterplan.search

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRow
import ch.renlevio.jo.app.entries.search.SearchTerm
import ch.renlevio.jo.app.masterplan.utilities.pdf.ZoomState

class MasterplanSearchState {

    /* toolbar and keyboard */
    val toolbarState = MutableLiveData<ToolbarState>().apply { value = ToolbarState.NoSearch() }
    val currentZoomState = MutableLiveData<ZoomState>().apply { value = ZoomState(null) }
    val searchTextState = MutableLiveData<SearchTextState>().apply { value = SearchTextState("", false) }
    val isSuggestionsDisplayed = MutableLiveData<Boolean>().apply { value = false }
    val displayedSuggestions = MutableLiveData<List<DisplayedSuggestionRow>>().apply { value = emptyList() }
    val closeKeyboardEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val openKeyboardEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /* Masterplan */
    val searchTerms = MutableLiveData<List<SearchTerm>>().apply { value = emptyList() }

    /* Convenience methods */
    fun isSearchActive(): Boolean {
        // True only for SearchInProgress. NoSearch, Disabled and a null value all give false.
        return toolbarState.value is ToolbarState.SearchInProgress
    }
}
