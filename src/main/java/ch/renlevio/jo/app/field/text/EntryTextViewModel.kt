/*
 * Holds the state for editing one text property and publishes it through LiveData for the screen
 * to observe. handleEntryDataResult must run first: it turns the entry into the initial text,
 * keeps the property's stored state, and resets the change marker and Done button. Each
 * handleTextChange afterwards compares the edit with the stored text and enables Done, except on
 * the very first call. getStringValue separately loads stored strings for suggestions on a
 * background coroutine.
 */
package ch.renlevio.jo.app.field.text

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator
import ch.renlevio.jo.app.field.ChangeState
import ch.renlevio.jo.app.field.EntryDataResult
import ch.renlevio.jo.app.field.EntrySelection
import ch.renlevio.jo.app.field.PropertyState
import ch.renlevio.jo.app.field.date.DoneButtonState
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper
import ch.renlevio.jo.device.field.JsonSerializer
import ch.renlevio.jo.device.field.JsonStringDeserializer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray

/**
 * Compared with propertyState.syncState; when they match, edits are never reported as changed.
 */
private const val NOT_SYNCED = 1

class EntryTextViewModel(
    private val entryStorage: EntryStorageLegacy,
    private val jsonStringDeserializer: JsonStringDeserializer,
    private val jsonSerializer: JsonSerializer,
    private val entryDataResultToJsonMapper: EntryDataResultToJsonMapper,
    private val existingValuesForPropertyLocator: ExistingValuesForPropertyLocator,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel(), JsonSerializer {
    val displayText = MutableLiveData<String>()
    val textChangedState = MutableLiveData<ChangeState>()
    val doneButtonState = MutableLiveData<DoneButtonState>()
    val stringValue = MutableLiveData<List<String>>()

    /**
     * Lets the first handleTextChange pass without enabling Done; it is never set back to true.
     */
    private var isFirstLoad = true
    private var propertyState: PropertyState? = null

    fun getStringValue(entrySelection: EntrySelection, entryDataResult: EntryDataResult) {
        // GlobalScope ties the job to no lifecycle, and postValue is used because it runs off the
        // main thread.
        GlobalScope.launch(coroutineContext) {
            val stringValues = entryStorage.getStringValueFromTextPropertyByDefintionCreatedModifiedSyncStateAndProperty(entryDataResult.entryModel.definitionUid, entrySelection.propertyUid)
            stringValue.postValue(stringValues.filterNotNull())
        }
    }

    /**
     * A null array yields an empty string instead of failing.
     */
    fun getData(data: JSONArray?): String = data?.let { jsonStringDeserializer.deserializeFirstValue(it) } ?: ""

    private fun setInitialText(currentText: String, propertyState: PropertyState?) {
        this.propertyState = propertyState
        displayInitialText(currentText)
        displayInitialChangedStatus()
        // Done stays disabled until a later edit enables it.
        doneButtonState.postValue(DoneButtonState.Disabled)
    }

    private fun displayInitialText(text: String) {
        displayText.postValue(text)
    }

    private fun displayInitialChangedStatus() {
        // For example, propertyText "a" with changedText "b" posts Changed("a"), while a null
        // changedText always posts NotChanged.
        if (propertyState?.changedText == null) {
            textChangedState.postValue(ChangeState.NotChanged)
        } else {
            if (propertyState?.propertyText != propertyState?.changedText) {
                textChangedState.postValue(ChangeState.Changed(getStoredText()))
            } else {
                textChangedState.postValue(ChangeState.NotChanged)
            }
        }
    }

    /**
     * Used as the "previous" value shown with Changed; a missing state or text gives "".
     */
    private fun getStoredText() = propertyState?.propertyText ?: ""

    fun handleTextChange(newText: String) {
        updateChangeState(newText)
        if (isFirstLoad) {
            isFirstLoad = false
        } else {
            doneButtonState.postValue(DoneButtonState.Enabled)
        }
    }

    private fun updateChangeState(newText: String) {
        // If handleEntryDataResult has not run, propertyState is null, so any text (even "")
        // differs from null and Changed("") is posted.
        if (propertyState?.syncState == NOT_SYNCED) {
            textChangedState.postValue(ChangeState.NotChanged)
        } else {
            if (newText != propertyState?.propertyText) {
                textChangedState.postValue(ChangeState.Changed(getStoredText()))
            } else {
                textChangedState.postValue(ChangeState.NotChanged)
            }
        }
    }

    fun handleEntryDataResult(entryDataResult: EntryDataResult) {
        val data = getData(entryDataResultToJsonMapper.map(entryDataResult))
        // The located existing values become propertyState, against which every later edit is
        // compared.
        setInitialText(data, existingValuesForPropertyLocator.getExistingValuesForProperty(entryDataResult.entryModel, entryDataResult.propertyModel))
    }

    /**
     * Passes the JsonSerializer interface straight through to the injected serializer.
     */
    override fun createJsonArray(inputs: List<String>): JSONArray = jsonSerializer.createJsonArray(inputs)
}
