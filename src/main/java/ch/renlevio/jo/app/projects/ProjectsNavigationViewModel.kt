/*
 * Turns options-menu selections into one-shot navigation requests that the projects screen
 * observes. Each call replaces the value through setValue, which LiveData requires on the main
 * thread.
 */
package ch.renlevio.jo.app.projects

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.renlevio.jo.app.common.NavigationRequest
import ch.renlevio.jo.app.common.livedata.LiveDataEvent

class ProjectsNavigationViewModel : ViewModel() {

    val navigationEvents = MutableLiveData<LiveDataEvent<NavigationRequest>>()

    fun onReloadItemSelected() {
        navigationEvents.value = LiveDataEvent(NavigationRequest.RequestReload)
    }

    fun onSettingsItemSelected() {
        navigationEvents.value = LiveDataEvent(NavigationRequest.ToSettings)
    }
}
