/*
 * Holds the masterplan screen's state: nested state objects for the bottom sheet, entry,
 * attachments, maps, search, minimap and definitions, plain flags, and LiveData the screen
 * observes. Some LiveData start with a value (add-pin-as-cancel and finish-edit false,
 * highlightedPin None), while others stay empty until first set. One-shot outcomes such as edit
 * confirmation, map-edit finish and errors are wrapped in LiveDataEvent.
 */
package ch.renlevio.jo.app.masterplan

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.EntryViewState
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState
import ch.renlevio.jo.app.entry.data.EntryDataViewState
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetState
import ch.renlevio.jo.app.masterplan.minimap.MinimapViewState
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchState
import ch.renlevio.jo.app.projectinfo.DefinitionsViewState

class MasterplanViewState {

    val bottomSheetState = BottomSheetState()
    val linkEntryViewState = LinkEntryViewState()
    val definitionsViewState = DefinitionsViewState()
    val entryViewState = EntryViewState()
    val entryDataViewState = EntryDataViewState()
    val entryAttachmentViewState = EntryAttachmentViewState()
    val entryMapListViewState = EntryMapListViewState()
    val masterplanSearchState = MasterplanSearchState()
    val minimapViewState = MinimapViewState()

    /**
     * These are plain vars, not LiveData, so changing them notifies no observer.
     */
    var createPinCutoutOptionVisible = false
    var pinDeleteOptionVisible = false
    var entryUidToUseForAttachments: String? = null

    val showAddPinButtonAsCancel: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { value = false }
    /**
     * Unlike the neighbouring button flags it has no initial value, so observers receive nothing
     * until it is first set.
     */
    val showAddPinButton: MutableLiveData<Boolean> = MutableLiveData()
    val showFinishEditButton: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { value = false }
    val highlightedPin: MutableLiveData<HighlightedPin> =
        MutableLiveData<HighlightedPin>().apply { value = HighlightedPin.None }

    val pins: MutableLiveData<List<DisplayedPin>> = MutableLiveData()

    val pageTitle: MutableLiveData<String> = MutableLiveData()
    val pdfFilePath: MutableLiveData<String> = MutableLiveData()

    val confirmEdit: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val finishMapEdit: MutableLiveData<LiveDataEvent<Unit>> = MutableLiveData()

    val exception: MutableLiveData<LiveDataEvent<ViewModelException>> = MutableLiveData()
}
