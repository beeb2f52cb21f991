/*
 * Supplies a screen header with the logged-in user's names, breadcrumb strings joined by " > ",
 * and an error signal. checkForErrors must be called for startActivityForErrorHandling to fire,
 * and it fires only when preferences say the last session ended with an error.
 */
package ch.renlevio.jo.app.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.device.login.LoginService
import ch.renlevio.jo.device.sharedpreferences.AppPreferences

class DefaultHeaderViewModel(
        private val appPreferences: AppPreferences,
        private val loginService: LoginService
) : ViewModel() {

    val startActivityForErrorHandling = MutableLiveData<LiveDataEvent<Unit>>()

    fun checkForErrors() {
        if (appPreferences.getLastSessionFinishedWithError()) {
            startActivityForErrorHandling.postValue(LiveDataEvent(Unit))
        }
    }

    fun getBreadcrumb(breadcrumbs: List<String>) = breadcrumbs.joinToString(separator = BREADCRUMB_SEPARATOR)

    /**
     * Null or empty parts are dropped before joining, so (null, "Home") gives "Home" and ("A",
     * "B") gives "A > B".
     */
    fun getUpdatedBreadcrumb(currentBreadcrumbs: String?, newBreadcrumb: String) =
            listOf(currentBreadcrumbs, newBreadcrumb)
                    .filter { !it.isNullOrEmpty() }
                    .joinToString(separator = BREADCRUMB_SEPARATOR)

    val loggedInUserFirstName: String? get() = loginService.loggedInUserFirstName

    val loggedInUserLastName: String? get() = loginService.loggedInUserLastName

    private companion object {
        private const val BREADCRUMB_SEPARATOR = " > "
    }
}
