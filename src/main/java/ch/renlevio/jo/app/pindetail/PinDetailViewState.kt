/*
 * Holds the mutable LiveData that the pin detail screen observes, with one holder for each piece
 * of UI state. Most flags and states get a default value, so an observer attaching at once
 * receives a defined state. pageTitle, pdfFilePath, pin, the dialog message and the event holders
 * start empty and emit nothing until first set. Values wrapped in LiveDataEvent carry one-shot
 * signals: an error, leaving the screen with a LeaveScreenState, and opening cutout creation with
 * its options.
 */
package ch.renlevio.jo.app.pindetail

import androidx.lifecycle.MutableLiveData

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.masterplan.DisplayedPin
import ch.renlevio.jo.app.masterplan.HighlightedPin
import ch.renlevio.jo.app.masterplan.minimap.MinimapViewState

import kotlin.Unit

class PinDetailViewState {
    val minimapViewState = MinimapViewState()
    val pageTitle = MutableLiveData<String>()
    val pdfFilePath = MutableLiveData<String>()
    /**
     * Starts at HighlightedPin.None rather than null, as highlightedPin does.
     */
    val remotePinPosition = MutableLiveData<HighlightedPin>().apply { value = HighlightedPin.None }
    val showDoubleActionFloatingButton = MutableLiveData<Boolean>().apply { value = false }
    val errorEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Typed as nullable, so a null DisplayedPin can be set here.
     */
    val pin = MutableLiveData<DisplayedPin?>()
    val showPinOnDifferentMasterplansDialog =
        MutableLiveData<PinOnDifferentMasterplansMessage>()
    val showAddPinButton = MutableLiveData<AddPinButtonState>().apply { value = AddPinButtonState.Hidden }
    val highlightedPin = MutableLiveData<HighlightedPin>().apply { value = HighlightedPin.None }
    val showUnsavedChangesDialog = MutableLiveData<Boolean>().apply { value = false }
    val leaveScreenEvent = MutableLiveData<LiveDataEvent<LeaveScreenState>>()
    val showMoreOptions = MutableLiveData<Boolean>().apply { value = false }
    val showMoreOptionsMenu = MutableLiveData<Boolean>().apply { value = false }
    val showDeletePinDialog = MutableLiveData<Boolean>().apply { value = false }
    val showCreateCutoutHint = MutableLiveData<CreateCutoutHintState>().apply { value = CreateCutoutHintState.Hidden }
    val showCreateCutoutActivity = MutableLiveData<LiveDataEvent<CutoutCreationOptions>>()
}
