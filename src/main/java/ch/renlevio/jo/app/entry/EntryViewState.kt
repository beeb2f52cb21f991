/*
 * Observable state for the entry screen, held as LiveData. Plain values such as header, title,
 * entry and pin icon state keep their latest value. LiveDataEvent wrappers carry one-off actions
 * such as navigation, finishing edits or opening cutout creation.
 */
package ch.renlevio.jo.app.entry

import androidx.lifecycle.MutableLiveData

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.pin.PinIconState
import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.app.masterplan.cutout.CreatePinCutoutHintState
import ch.renlevio.jo.app.masterplan.cutout.CutoutCreationOptions
import ch.renlevio.jo.data.models.EntryModel

class EntryViewState {

    val headerState = MutableLiveData<EntryEditHeaderState>()
    val breadcrumb = MutableLiveData<List<String>>()
    val title = MutableLiveData<String>()
    val displayMapTab = MutableLiveData<Boolean>()
    var entry = MutableLiveData<EntryModel>()

    val createPinCutoutHintState = MutableLiveData<CreatePinCutoutHintState>()
    /**
     * Starts as false, so observers see no conflict message until it is set.
     */
    val showPinConflictMessage = MutableLiveData<Boolean>().also { it.value = false }

    val needsToShowCutouts = MutableLiveData<LiveDataEvent<String>>()

    val editingFinishedEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val showCreateCutoutActivity = MutableLiveData<LiveDataEvent<CutoutCreationOptions>>()

    /**
     * Starts as Hidden until the pin state is updated.
     */
    val pinIconState = MutableLiveData<PinIconState>().also { it.value = PinIconState.Hidden }
    val navigateToPinDetailForNewPinEvent = MutableLiveData<LiveDataEvent<EntryWithMasterplanSelection>>()
    val navigateToPinDetail = MutableLiveData<LiveDataEvent<String>>()
    val showHighlightedPinForCancelledNewEntry = MutableLiveData<LiveDataEvent<PersistentPinPosition>>()
    val reportEntryCreation = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * Throws IllegalStateException while entry holds no value, so call it only after an entry has
     * been loaded.
     */
    fun requireEntry(): EntryModel = entry.value ?: throw IllegalStateException("No entry loaded")
}
