/*
 * Loads a project and a definition from storage on the IO dispatcher and reports the outcome
 * through definitionLoadedEvent; the definition's name has its own LiveData. loadDefinition fills
 * project and definition, and updateLoadedDefinition later saves a new sort order into that
 * definition. Both coroutines run in viewModelScope, so they stop when the view model is cleared.
 * Results are posted with postValue because they come from a background thread, and failures go to
 * errorReporter.
 */
package ch.renlevio.jo.app.entries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the project and definition whose entries the entries screen shows.
 */
class LoadedDefinitionViewModel(
    private val projectStorage: ProjectStorage,
    private val definitionStorage: DefinitionStorage,
    private val errorReporter: ErrorReporter
) : ViewModel() {

    /**
     * Volatile because it is written on an IO thread and read from the UI; the setter is private,
     * so only this class replaces it.
     */
    @Volatile
    var project: ProjectModel? = null
        private set

    @Volatile
    var definition: DefinitionModel? = null
        private set

    private val _definitionLoadedEvent = MutableLiveData<LiveDataEvent<Boolean>>()
    val definitionLoadedEvent: LiveData<LiveDataEvent<Boolean>> = _definitionLoadedEvent

    private val _definitionName = MutableLiveData<String>()
    val definitionName: LiveData<String> = _definitionName

    fun loadDefinition(params: EntriesSelectionParameters) = viewModelScope.launch(Dispatchers.IO) {
        try {
            project = projectStorage.getByUid(params.projectUid)
            definition = definitionStorage.getByUid(params.definitionUid)
            // The name is posted even when the project was not found, and a null name becomes an
            // empty string.
            definition?.let { _definitionName.postValue(it.name ?: "") }
            // True only when both lookups returned a model; a null from either posts false without
            // any exception.
            _definitionLoadedEvent.postValue(LiveDataEvent(project != null && definition != null))
        } catch (e: Exception) {
            errorReporter.reportError(e, TAG, "loading definition ${params.definitionUid}")
            _definitionLoadedEvent.postValue(LiveDataEvent(false))
        }
    }

    fun updateLoadedDefinition(sortPropertyUid: String, sortDirection: String) = viewModelScope.launch(Dispatchers.IO) {
        definition?.let {
            try {
                it.sortPropertyUid = sortPropertyUid
                it.sortDirection = sortDirection
                // The loaded object is changed in place before saving and is kept when saveModel
                // returns null. On failure no event is posted, and the in-memory sort fields keep
                // their new values.
                definition = definitionStorage.saveModel(it) ?: it
                _definitionLoadedEvent.postValue(LiveDataEvent(true))
            } catch (e: Exception) {
                errorReporter.reportError(e, TAG, "saving sort order of definition ${it.uid}")
            }
        }
    }

    companion object {
        private const val TAG = "LoadedDefinitionViewModel"
    }
}
