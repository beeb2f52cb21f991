/*
 * Builds suggestion choices for a filter text field and tracks whether its done button is enabled.
 * loadChoicesList merges choice names with stored text values on a GlobalScope coroutine and posts
 * the deduplicated list to choicesList, while doneButtonState starts Disabled and turns Enabled on
 * a text change only after startListeningTextChanges has been called.
 */
package ch.renlevio.jo.app.field.text

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.field.PropertySelection
import ch.renlevio.jo.app.field.date.DoneButtonState
import ch.renlevio.jo.data.models.ChoiceModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FilterTextViewModel(
    private val entryStorage: EntryStorageLegacy,
    private val coroutineContext: CoroutineContext = Dispatchers.Default) : ViewModel() {

    val choicesList = MutableLiveData<List<String>>()
    val doneButtonState = MutableLiveData<DoneButtonState>().apply {
        value = DoneButtonState.Disabled
    }
    private var isListeningToChanges: Boolean = false

    fun loadChoicesList(selection: PropertySelection, choiceModels: List<ChoiceModel>) {
        GlobalScope.launch(coroutineContext) {
            val additionalValues: List<String?> = entryStorage.getStringValueFromTextPropertyByDefintionCreatedModifiedSyncStateAndProperty(
                selection.definitionUid, selection.propertyUid)
            val list = ArrayList<String>()
            list.addAll(choiceModels.map { it.name })
            list.addAll(additionalValues.filterNotNull().filter { it.isNotEmpty() })
            // distinct keeps first occurrences, so choice names stay ahead of stored values:
            // choices [A, B] plus stored [B, "", C] posts [A, B, C].
            choicesList.postValue(list.distinct())
        }
    }

    fun startListeningTextChanges() {
        isListeningToChanges = true
    }

    fun handleTextChange() {
        // Before listening starts, text changes are ignored and the button stays disabled.
        if (isListeningToChanges) {
            doneButtonState.postValue(DoneButtonState.Enabled)
        }
    }
}
