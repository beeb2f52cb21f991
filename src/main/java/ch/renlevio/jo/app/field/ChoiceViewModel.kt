/*
 * Keeps the selection of a single or multi choice property and reports it to the view through
 * LiveData. initializeChoices fills the lists, and initializeProperty loads the last synchronized
 * value. Each selection change rebuilds selectedUids from the checked flags, refreshes the
 * select-all, select-none and changed states, and fires updateEvent. The three public lists are
 * only mutated in place, so an adapter holding them sees every change. reset clears everything so
 * the instance can serve another property.
 */
package ch.renlevio.jo.app.field

import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.field.multichoice.ChangeState
import ch.renlevio.jo.data.models.ChoiceModel
import ch.renlevio.jo.data.models.EntryDataModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.PropertyModel
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.field.KeyboardHandler
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper
import org.json.JSONArray

/**
 * With this sync state, the selection is never reported as changed.
 */
private const val NOT_SYNCED = 1

/**
 * Selection state of a single or multi choice property. [originalChoices], [filteredChoices] and [selectedUids]
 * are shared with [ChoiceModelAdapter].
 */
class ChoiceViewModel(
    private val keyboardHandler: KeyboardHandler,
    private val jsonSerializer: JsonSerializer,
    private val existingValuesForPropertyLocator: ExistingValuesForPropertyLocator
) : ViewModel() {

    val originalChoices: MutableList<CheckableChoiceModel> = mutableListOf()
    val filteredChoices: MutableList<CheckableChoiceModel> = mutableListOf()
    val selectedUids: MutableList<String> = mutableListOf()

    val updateEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Starts disabled and turns enabled on the first selection change. Only reset disables it
     * again.
     */
    val doneButtonEnabled = MutableLiveData<Boolean>().apply { value = false }
    val selectAllButtonVisible = MutableLiveData<Boolean>()
    val selectNoneButtonVisible = MutableLiveData<Boolean>()
    val changedState = MutableLiveData<ChangeState>()
    val oldValueForChangedProperty = MutableLiveData<String?>()

    private var property: PropertyModel? = null
    private var propertyState: PropertyState? = null

    /**
     * Single choice keeps at most the first selected uid. With nothing selected, the array is
     * empty.
     */
    val singleChoiceResultData: JSONArray
        get() = jsonSerializer.createJsonArray(selectedUids.take(1))

    val multiChoiceResultData: JSONArray
        get() = jsonSerializer.createJsonArray(selectedUids)

    fun reset() {
        originalChoices.clear()
        filteredChoices.clear()
        selectedUids.clear()
        property = null
        propertyState = null
        doneButtonEnabled.value = false
    }

    /**
     * Checked flags come from the given uids, and duplicate uids are dropped. A uid without a
     * matching choice stays in selectedUids until the next selection change rebuilds the list from
     * the choices.
     */
    fun initializeChoices(choiceModels: List<ChoiceModel>, selectedUids: List<String>) {
        val selected = selectedUids.toSet()
        originalChoices.clear()
        originalChoices.addAll(choiceModels.map { CheckableChoiceModel(it, selected.contains(it.uid)) })
        filteredChoices.clear()
        filteredChoices.addAll(originalChoices)
        this.selectedUids.clear()
        this.selectedUids.addAll(selectedUids.distinct())
        updateSelectionButtons()
        updateEvent.value = LiveDataEvent(Unit)
    }

    fun initializeProperty(entry: EntryModel, property: PropertyModel) {
        this.property = property
        // Call after initializeChoices. initializeChoices does not recompute the changed state, so
        // calling this earlier compares an empty selection.
        propertyState = existingValuesForPropertyLocator.getExistingValuesForProperty(entry, property)
        updateChangedState()
    }

    /**
     * Checked flags live on the shared choice objects, so filtering never changes the selection,
     * only what select all and select none act on.
     */
    fun updateFilteredChoices(filtered: List<CheckableChoiceModel>) {
        filteredChoices.clear()
        filteredChoices.addAll(filtered)
        updateSelectionButtons()
        updateEvent.value = LiveDataEvent(Unit)
    }

    /** Checks [choice] alone; a click on the checked choice clears the selection. */
    fun updateSingleChoice(choice: CheckableChoiceModel) {
        // The new flag is read before all flags are cleared. Otherwise a click on the checked
        // choice would read false and check it again.
        val check = !choice.isChecked
        originalChoices.forEach { it.isChecked = false }
        choice.isChecked = check
        onSelectionChanged()
    }

    fun updateCheckableChoiceModel(choice: CheckableChoiceModel) {
        choice.isChecked = !choice.isChecked
        onSelectionChanged()
    }

    /**
     * Only the filtered choices change, so hidden choices keep their flags and stay in
     * selectedUids.
     */
    fun checkAllFilteredChoices() {
        filteredChoices.forEach { it.isChecked = true }
        onSelectionChanged()
    }

    fun uncheckAllFilteredChoices() {
        filteredChoices.forEach { it.isChecked = false }
        onSelectionChanged()
    }

    fun hideSoftInput(windowToken: IBinder) {
        keyboardHandler.hideSoftInput(windowToken)
    }

    private fun onSelectionChanged() {
        selectedUids.clear()
        // Uids follow the order of originalChoices, not the click order, and choices without a uid
        // are skipped.
        selectedUids.addAll(originalChoices.filter { it.isChecked }.mapNotNull { it.choiceModel.uid })
        doneButtonEnabled.value = true
        updateSelectionButtons()
        updateChangedState()
        updateEvent.value = LiveDataEvent(Unit)
    }

    private fun updateSelectionButtons() {
        // Both buttons show when the filtered list mixes checked and unchecked choices. Both are
        // hidden when the filtered list is empty.
        selectAllButtonVisible.value = filteredChoices.any { !it.isChecked }
        selectNoneButtonVisible.value = filteredChoices.any { it.isChecked }
    }

    // Compares the selection, shown as the entry list shows it, with the value last synchronized
    private fun updateChangedState() {
        // Nothing is reported until initializeProperty has set both fields.
        val state = propertyState ?: return
        val property = property ?: return
        // Wraps the selection in a throwaway EntryDataModel so EntryDataHelper formats it like
        // stored entry data.
        val selectionText = EntryDataHelper.getValueAsString(property, EntryDataModel().apply { values.addAll(selectedUids) })
        // Example: a synced value "Red" and a selection formatted as "Blue" give Changed with the
        // old value "Red". A null stored text counts as empty.
        if (state.syncState != NOT_SYNCED && selectionText != (state.propertyText ?: "")) {
            changedState.value = ChangeState.Changed
            oldValueForChangedProperty.value = state.propertyText ?: ""
        } else {
            changedState.value = ChangeState.NotChanged
            oldValueForChangedProperty.value = null
        }
    }
}
