/*
 * Holds the LiveData the definitions screen observes: the loaded project, one-shot navigation
 * requests and the list state.
 */
package ch.renlevio.jo.app.projectinfo

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.NavigationRequest
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.models.ProjectModel

class DefinitionsViewState {
    val project =  MutableLiveData<ProjectModel>()
    val navigationEvents = MutableLiveData<LiveDataEvent<NavigationRequest>>()
    val definitionsState = MutableLiveData<DefinitionsState>()

    fun getBreadCrumb(): String? = project.value?.name
    /**
     * Returns an empty list unless the state is DataAvailable, so Empty and unset states look the
     * same here.
     */
    fun getDefinitions(): List<DefinitionListItemModel> = (definitionsState.value as? DefinitionsState.DataAvailable)?.data ?: listOf()
}
