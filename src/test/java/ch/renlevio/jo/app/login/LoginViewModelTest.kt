/*
 * Tests the form state and login results of LoginViewModel against object fakes. The login service
 * records each call as username/password/persist/host and throws loginFailure when one is set.
 * Connectivity follows the mutable online flag, and the user repository returns lastUser. Tests
 * keep one reference to currentLoginViewState and read it after each call, so its fields change in
 * place. Login runs on Dispatchers.Unconfined, and idle() drains the main looper before results
 * are checked.
 */
package ch.renlevio.jo.app.login

import android.app.Application
import android.os.Looper

import ch.renlevio.jo.app.common.livedata.event.InternetStateEvent
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.common.session.CurrentUserRepository
import ch.renlevio.jo.device.legacy.exceptions.WrongLoginException
import ch.renlevio.jo.device.legacy.listeners.OnConnectionChangedListener
import ch.renlevio.jo.device.login.HostsSelection
import ch.renlevio.jo.device.login.LoginService
import ch.renlevio.jo.device.login.VersionNameProvider
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.feature.FeatureToggle

import java.io.IOException

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {

    /**
     * Returned by both hasInternet and hasWifiConnection, so one switch sets both.
     */
    private var online = true
    /**
     * When non-null, the fake login throws it after recording the call.
     */
    private var loginFailure: Exception? = null
    private val logins = mutableListOf<String>()
    /**
     * The saved user that the repository reports; its name may prefill the form.
     */
    private var lastUser: UserModel? = null

    private val loginService = object : LoginService {
        override fun login(username: String?, password: String?, persistLogin: Boolean, hostName: String) {
            logins += "$username/$password/$persistLogin/$hostName"
            loginFailure?.let { throw it }
        }

        override fun initHost() {}
        override fun clearFilteredHost() {}
        override fun selectHost(item: Int) {}
        override fun isLoggedIn() = true
        override val loggedInUserFirstName: String? = null
        override val loggedInUserLastName: String? = null
        override fun loadHosts() = HostsSelection(emptyList(), 0)
    }

    private val connectivityMonitor = object : ConnectivityMonitor {
        override fun hasInternet() = online
        override fun hasWifiConnection() = online
        override fun startListeningInternetConnectionState(listener: OnConnectionChangedListener) {}
        override fun stopListeningInternetConnectionState(listener: OnConnectionChangedListener) {}
    }

    private val currentUserRepository = object : CurrentUserRepository {
        override fun saveUser(userModel: UserModel) {}
        override val user: UserModel? get() = lastUser
        override val host: HostModel? = null
        override fun cleanUserCredentials() {}
    }

    /**
     * A function rather than a field, so each test can set lastUser and online before the view
     * model reads them at construction.
     */
    private fun viewModel() = LoginViewModel(
        loginService,
        connectivityMonitor,
        object : AppPreferences {
            override var legacyAppId: String? = null
            override var isLocationAlwaysDenied = false
            override fun getShowAllServers() = false
            override fun setShowAllServers() {}
            override fun getErrorPreferences() = false
            override fun setErrorPreference() {}
            override fun clearErrorPreference() {}
            override fun getLastSessionFinishedWithError() = false
        },
        object : VersionNameProvider {
            override fun provideVersionName() = "5.8.1"
        },
        currentUserRepository,
        object : FeatureToggle {
            override fun isFeatureEnabled(featureName: String) = false
        },
        Dispatchers.Unconfined
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Saved user with persist set; the first test expects keepMeSignedOn to start true for such a
     * user.
     */
    private fun user(name: String, contractor: Boolean) = UserModel().apply {
        username = name
        isContractor = contractor
        persist = true
    }

    @Test
    fun loginButtonIsEnabledOnlyWithUsernamePasswordAndInternet() {
        lastUser = user("anna", contractor = false)
        val viewModel = viewModel()
        val state = viewModel.currentLoginViewState
        assertEquals("anna", state.username)
        assertEquals(true, state.keepMeSignedOn)
        // Disabled at start because the password is empty, even though the username is prefilled
        // and the device is online.
        assertEquals(LoginButtonState.Disabled, state.loginButtonState)
        assertEquals(PasswordVisibilityToggleState.Hidden, state.passwordVisibilityToggleState)

        viewModel.handlePasswordChange("secret")
        // Username, password and internet are all present, so the button is enabled and the toggle
        // offers to show the password.
        assertEquals(LoginButtonState.Enabled, state.loginButtonState)
        assertEquals(PasswordVisibilityToggleState.WillShowPasswordOnClick, state.passwordVisibilityToggleState)
        viewModel.togglePasswordVisibility()
        assertEquals(PasswordVisibilityToggleState.WillHidePasswordOnClick, state.passwordVisibilityToggleState)

        // Clearing the username disables login and hides the clear button.
        viewModel.clearUsername()
        assertEquals(LoginButtonState.Disabled, state.loginButtonState)
        assertEquals(false, state.clearUsernameVisible)

        viewModel.handleUsernameChange("ben")
        assertEquals(LoginButtonState.Enabled, state.loginButtonState)
        // Emptying the password disables login again and hides the toggle, whatever mode it had.
        viewModel.handlePasswordChange("")
        assertEquals(LoginButtonState.Disabled, state.loginButtonState)
        assertEquals(PasswordVisibilityToggleState.Hidden, state.passwordVisibilityToggleState)

        viewModel.handlePasswordChange("secret")
        // The fake monitor and the event both report offline.
        online = false
        viewModel.handleInternetConnectionChange(InternetStateEvent(false, 0))
        assertEquals(LoginButtonState.NoInternet, state.loginButtonState)
        // While offline, field changes leave the button at NoInternet.
        viewModel.handleUsernameChange("bea")
        assertEquals(LoginButtonState.NoInternet, state.loginButtonState)
    }

    @Test
    fun contractorNameIsNotOfferedAndOfflineStartShowsNoInternet() {
        // A contractor's saved name is not put into the field, so the clear button stays hidden;
        // starting offline gives NoInternet.
        lastUser = user("anna@example.com", contractor = true)
        online = false
        val state = viewModel().currentLoginViewState

        assertEquals("", state.username)
        assertEquals(false, state.clearUsernameVisible)
        assertEquals(LoginButtonState.NoInternet, state.loginButtonState)
    }

    @Test
    fun wrongCredentialsMarkFieldsUntilTheyChangeOtherErrorsAreShown() {
        val viewModel = viewModel()
        val state = viewModel.currentLoginViewState
        viewModel.handleUsernameChange("anna")
        viewModel.handlePasswordChange("wrong")

        loginFailure = WrongLoginException()
        // The call is recorded before the exception is thrown, so logins shows it even though the
        // login fails.
        viewModel.doLogin("anna", "wrong", false, "https://pp.example/")
        idle()
        assertEquals(listOf("anna/wrong/false/https://pp.example/"), logins)
        // WrongLoginException marks the fields and the button but raises no displayed exception.
        assertEquals(LoginEditTextState.Error, state.editTextState)
        assertEquals(LoginButtonState.Error, state.loginButtonState)
        assertNull(viewModel.displayException.value)

        // Coming back online keeps the Error state; only an edit clears it, as the next step
        // shows.
        viewModel.handleInternetConnectionChange(InternetStateEvent(true, 0))
        assertEquals(LoginButtonState.Error, state.loginButtonState)

        // Changing the password returns the fields to Normal and enables the button.
        viewModel.handlePasswordChange("right")
        assertEquals(LoginEditTextState.Normal, state.editTextState)
        assertEquals(LoginButtonState.Enabled, state.loginButtonState)

        val failure = IOException("host unreachable")
        loginFailure = failure
        viewModel.doLogin("anna", "right", true, "https://pp.example/")
        idle()
        // Any other exception is passed through displayException as the same object. The form
        // stays usable, and no finished event is posted.
        assertSame(failure, viewModel.displayException.value!!.peekContent())
        assertEquals(LoginEditTextState.Normal, state.editTextState)
        assertEquals(LoginButtonState.Enabled, state.loginButtonState)
        assertNull(viewModel.loginFinishedEvents.value)

        loginFailure = null
        viewModel.doLogin("anna", "right", true, "https://pp.example/")
        idle()
        // A login without exception ends in Success and a finished event carrying true.
        assertEquals(LoginButtonState.Success, state.loginButtonState)
        assertEquals(true, viewModel.loginFinishedEvents.value!!.peekContent())
    }
}
