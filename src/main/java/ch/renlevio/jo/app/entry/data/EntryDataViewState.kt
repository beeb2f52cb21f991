/*
 * LiveData holders for the entry screen: last activity, template events, header, data rows and
 * option flags. resetState puts them back to their starting values.
 */
package ch.renlevio.jo.app.entry.data

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.livedata.LiveDataEvent

class EntryDataViewState {
    val lastActivity = MutableLiveData<LastEntryUpdate>()
    val templateManipulationEvent = MutableLiveData<LiveDataEvent<TemplateManipulationEvent>>()

    /**
     * Starts as true, unlike the other flags, and resetState sets it back to true.
     */
    val hasTemplate = MutableLiveData<Boolean>().apply { value = true }
    val headerData = MutableLiveData<EntryHeaderRow>()
    val entryDataRows = MutableLiveData<List<EntryDataRow>>()
    val templateMode = MutableLiveData<Boolean>().apply { value = false }
    val enableRevertOption = MutableLiveData<Boolean>().apply { value = false }
    val enableSaveTemplateOption = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Assigns value directly, which LiveData allows only on the main thread; observers of the
     * cleared holders receive null.
     */
    fun resetState() {
        lastActivity.value = null
        templateManipulationEvent.value = null

        hasTemplate.value = true
        headerData.value = null
        entryDataRows.value = null
        templateMode.value = false
        enableRevertOption.value = false
    }
}
