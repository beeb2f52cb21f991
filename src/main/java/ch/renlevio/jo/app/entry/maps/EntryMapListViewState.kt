/*
 * Bundles the LiveData the map list screen observes: list, chooser dialog and selection states,
 * one-shot navigation and media error events wrapped in LiveDataEvent, and two flags. The init
 * block seeds defaults so observers get a value at once; the two event streams and
 * selectionModeState stay empty until set.
 */
package ch.renlevio.jo.app.entry.maps

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.ListItemSelectionState

class EntryMapListViewState {

    val mapListState = MutableLiveData<MapListState>()
    val entryMapChooserDialogState = MutableLiveData<NewEntryMapChooserDialogState>()
    val navigationRequestEvent = MutableLiveData<LiveDataEvent<EntryMapNavigationRequest>>()
    val selectionModeState = MutableLiveData<ListItemSelectionState>()
    val mediaErrorEvent = MutableLiveData<LiveDataEvent<ViewModelException>>()

    val isLatestEntryMapAvailable = MutableLiveData<Boolean>()

    val addCutoutButtonVisible = MutableLiveData<Boolean>()

    /**
     * Setting value rather than posting it means this object has to be created on the main thread.
     */
    init {
        mapListState.value = MapListState.Loading
        entryMapChooserDialogState.value = NewEntryMapChooserDialogState.Hidden
        isLatestEntryMapAvailable.value = true
        addCutoutButtonVisible.value = false
    }
}
