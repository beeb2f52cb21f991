/*
 * Drives the login screen by keeping one mutable LoginViewState that every handler edits in place
 * and then republishes through loginViewState, while one-shot outcomes (login result, selected
 * host name, errors, contractor navigation) go out wrapped in LiveDataEvent. Login and host
 * loading run in GlobalScope coroutines on the injected context, so they publish with postValue
 * and touch the same currentLoginViewState and loadedHosts as the UI-driven handlers. The login
 * button state is derived by updateLoginButtonState from connectivity, credential completeness and
 * error state, and callers run it before posting. Host selection is mirrored both in loadedHosts
 * and in loginService.
 */
package ch.renlevio.jo.app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.common.livedata.event.InternetStateEvent
import ch.renlevio.jo.app.start.StartContractorLoginActivityCommand
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.common.session.CurrentUserRepository
import ch.renlevio.jo.device.legacy.exceptions.WrongLoginException
import ch.renlevio.jo.device.login.LoginService
import ch.renlevio.jo.device.login.VersionNameProvider
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.feature.FeatureToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel for the login UI
 */
class LoginViewModel(private val loginService: LoginService,
                     private val connectivityMonitor: ConnectivityMonitor,
                     private val appPreferences: AppPreferences,
                     private val versionNameProvider: VersionNameProvider,
                     private val currentUserRepository: CurrentUserRepository,
                     featureToggle: FeatureToggle,
                     private val coroutineContext: CoroutineContext = Dispatchers.Default) : ViewModel() {

    /**
     * Posted only after login returns without throwing, carrying loginService.isLoggedIn() rather
     * than an assumed true.
     */
    val loginFinishedEvents = MutableLiveData<LiveDataEvent<Boolean>>()

    val updateSelectedHost = MutableLiveData<LiveDataEvent<String>>()

    val loginViewState = MutableLiveData<LoginViewState>()

    val displayException = MutableLiveData<LiveDataEvent<Exception>>()

    val displayLoginContractorButton = MutableLiveData<Boolean>()

    val navigateToContractorLoginActivityEvent = MutableLiveData<LiveDataEvent<StartContractorLoginActivityCommand>>()

    /**
     * Built once during construction; the same instance is mutated and re-posted, so observers
     * always receive the same object with changed fields. It is initialized before the init block
     * below runs, because initializers run in declaration order.
     */
    val currentLoginViewState = getInitialViewState()

    /**
     * Replaced wholesale, never mutated; selectHost and loadHosts each produce a list where only
     * the matching index is marked selected.
     */
    private var loadedHosts: List<AvailableHost> = emptyList()

    init {
        loginService.initHost()
        displayLoginContractorButton.value = true
    }

    /**
     * Yields an empty string when the list is empty or no entry is selected.
     */
    private fun getCurrentSelectedHostName() =
            loadedHosts.firstOrNull { it.isSelected }?.hostName ?: ""

    fun getVersionName() = versionNameProvider.provideVersionName()

    fun doLogin(username: String?,
                password: String?,
                persistLogin: Boolean, hostName: String) {
        // Stored before launching so the failure path, which re-posts the state, keeps the
        // checkbox value.
        currentLoginViewState.keepMeSignedOn = persistLogin
        // The body may run off the main thread, which is why every update inside uses postValue.
        GlobalScope.launch(coroutineContext) {
            try {
                showProgressOnLoginButton()
                loginService.login(username, password, persistLogin, hostName)
                showSuccessOnLoginButton()
                loginFinishedEvents.postValue(LiveDataEvent(loginService.isLoggedIn()))
            } catch (e: Exception) {
                // Replaces the Progress state with one recomputed from connectivity and
                // credentials; handleException may then override it with Error for a wrong login.
                updateLoginButtonState()
                loginViewState.postValue(currentLoginViewState)
                handleException(e)
            }
        }
    }

    /**
     * Marks only index item as selected; for hosts A, B, C and item 1 only B is selected. An
     * out-of-range item leaves none selected locally but is still passed to loginService.
     */
    fun selectHost(item: Int) {
        loadedHosts = loadedHosts.mapIndexed { index, availableHost ->
            AvailableHost(
                    hostName = availableHost.hostName,
                    isSelected = index == item,
                    itemIndex = index)
        }
        loginService.selectHost(item)
        updateSelectedHost.postValue(LiveDataEvent(getCurrentSelectedHostName()))
        // Choosing a host clears any earlier wrong-login error on the fields.
        currentLoginViewState.editTextState = LoginEditTextState.Normal
        updateLoginButtonState()
        loginViewState.postValue(currentLoginViewState)
    }

    fun keepMeSignedOnChanged(checked: Boolean) {
        currentLoginViewState.keepMeSignedOn = checked
    }

    fun clearFilteredHosts() {
        loginService.clearFilteredHost()
    }

    fun initialize(showContractorLogin: Boolean, contractorEmail: String?) {
        if (showContractorLogin) {
            navigateToContractorLoginActivityEvent.postValue(
                    LiveDataEvent(StartContractorLoginActivityCommand(contractorEmail)))
        }
    }

    fun getLoadedHosts() = loadedHosts

    /**
     * Replaces loadedHosts only when none are loaded yet or the result has a different non-zero
     * size, so a same-size result with different names keeps the old list. On replacement the
     * entry at largestRep is selected (three hosts with largestRep 2 selects the third),
     * discarding any earlier selectHost choice.
     */
    fun loadHosts() {
        GlobalScope.launch(coroutineContext) {
            val loadedHostsResult = loginService.loadHosts()
            val (mapString, largestRep) = loadedHostsResult

            if (loadedHosts.isEmpty() || additionalHostsFound(mapString)) {
                loadedHosts = mapString.mapIndexed { index, host ->
                    AvailableHost(host.toString(), largestRep == index, index)
                }
            }

            updateSelectedHost.postValue(LiveDataEvent(getCurrentSelectedHostName()))
            loginViewState.postValue(currentLoginViewState)
        }
    }

    /**
     * An empty result never counts as new hosts, so an empty load does not wipe an existing list.
     */
    private fun additionalHostsFound(mapString: List<CharSequence>) =
            mapString.size != 0 && mapString.size != loadedHosts.size

    fun getShowAllServers() = appPreferences.getShowAllServers()

    /**
     * Clears the host filter after changing the preference so the next load reflects it.
     */
    fun setShowAllServers() {
        appPreferences.setShowAllServers()
        loginService.clearFilteredHost()
    }

    /**
     * A WrongLoginException marks both the fields and the button as Error and is shown inline; any
     * other exception is forwarded to displayException.
     */
    private fun handleException(exception: Exception) {
        if (exception is WrongLoginException) {
            Timber.w("WrongLoginException")
            currentLoginViewState.editTextState = LoginEditTextState.Error
            currentLoginViewState.loginButtonState = LoginButtonState.Error
            loginViewState.postValue(currentLoginViewState)
        } else {
            displayException.postValue(LiveDataEvent(exception))
        }
    }

    /**
     * Does nothing when the text is unchanged, so repeated callbacks with the same value post no
     * state.
     */
    fun handlePasswordChange(currentPassword: String) {
        if (currentLoginViewState.password != currentPassword) {
            currentLoginViewState.password = currentPassword
            updatePasswordVisibilityToggleState()
            clearLoginError()
            updateLoginButtonState()
            loginViewState.postValue(currentLoginViewState)
        }
    }

    /**
     * Flips visibility, then recomputes the toggle icon so it describes the next click.
     */
    fun togglePasswordVisibility() {
        currentLoginViewState.passwordVisible = !currentLoginViewState.passwordVisible
        updatePasswordVisibilityToggleState()
        loginViewState.postValue(currentLoginViewState)
    }

    fun handleUsernameChange(currentUsername: String) {
        if (currentLoginViewState.username != currentUsername) {
            currentLoginViewState.username = currentUsername
            updateUsernameVisibility()
            clearLoginError()
            updateLoginButtonState()
            loginViewState.postValue(currentLoginViewState)
        }
    }

    /**
     * Only the username is cleared; the password is kept, and the button becomes Disabled or
     * NoInternet.
     */
    fun clearUsername() {
        with(currentLoginViewState) {
            editTextState = LoginEditTextState.Normal
            username = ""
            updateLoginButtonState()
            updateUsernameVisibility()
            updatePasswordVisibilityToggleState()
        }
        loginViewState.postValue(currentLoginViewState)
    }

    /**
     * Returns Unit; both branches post the updated state.
     */
    fun handleInternetConnectionChange(newState: InternetStateEvent) =
            if (newState.isOnline)
                updateLoginButtonWithInternetAvailable()
            else
                updateLoginButtonWithNoInternetAvailable()

    fun loginAsContractorClicked() {
        navigateToContractorLoginActivityEvent.postValue(LiveDataEvent(
                StartContractorLoginActivityCommand(null)))
    }

    private fun showSuccessOnLoginButton() {
        currentLoginViewState.loginButtonState = LoginButtonState.Success
        loginViewState.postValue(currentLoginViewState)
    }

    private fun showProgressOnLoginButton() {
        currentLoginViewState.loginButtonState = LoginButtonState.Progress
        loginViewState.postValue(currentLoginViewState)
    }

    private fun updateLoginButtonWithNoInternetAvailable() {
        currentLoginViewState.loginButtonState = LoginButtonState.NoInternet
        loginViewState.postValue(currentLoginViewState)
    }

    /**
     * Keeps the Error button after a failed login once the connection returns; otherwise
     * recomputes it from credentials.
     */
    private fun updateLoginButtonWithInternetAvailable() {
        when {
            currentLoginViewState.editTextState == LoginEditTextState.Error -> {
                currentLoginViewState.loginButtonState = LoginButtonState.Error
            }
            else -> {
                updateLoginButtonState()
            }
        }

        loginViewState.postValue(currentLoginViewState)
    }

    private fun clearLoginError() {
        currentLoginViewState.editTextState = LoginEditTextState.Normal
    }

    private fun updateUsernameVisibility() {
        when {
            currentLoginViewState.username.isEmpty() -> {
                currentLoginViewState.clearUsernameVisible = false
            }
            else -> {
                currentLoginViewState.clearUsernameVisible = true
            }
        }
    }

    /**
     * Runs during property initialization. The password starts empty, so with internet the button
     * starts Disabled rather than Enabled.
     */
    private fun getInitialViewState(): LoginViewState {
        val user = currentUserRepository.user

        val username = getLastUsernameForRegularUser(user)
        // A missing user or no stored persist flag leaves keep-me-signed-on unchecked.
        val keepMeSignedOn = user?.persist ?: false
        val clearUsernameVisible = username.isNotEmpty()
        val loginButtonState = if (connectivityMonitor.hasInternet())
            LoginButtonState.Disabled
        else
            LoginButtonState.NoInternet

        return LoginViewState(
                username = username,
                keepMeSignedOn = keepMeSignedOn,
                password = "",
                clearUsernameVisible = clearUsernameVisible,
                passwordVisible = false,
                passwordVisibilityToggleState = PasswordVisibilityToggleState.Hidden,
                editTextState = LoginEditTextState.Normal,
                loginButtonState = loginButtonState)
    }

    /**
     * Prefills only a regular user's name; a contractor or missing user yields an empty string.
     */
    private fun getLastUsernameForRegularUser(currentUser: UserModel?) =
            if (currentUser != null && !currentUser.isContractor)
                currentUser.username ?: ""
            else ""

    /**
     * Checks in priority order: no internet beats incomplete credentials. For example, username
     * "a" with an empty password while online gives Disabled.
     */
    private fun updateLoginButtonState() {
        when {
            hasNoInternet() -> {
                currentLoginViewState.loginButtonState = LoginButtonState.NoInternet
            }
            areCredentialsIncomplete() -> {
                currentLoginViewState.loginButtonState = LoginButtonState.Disabled
            }
            else -> {
                currentLoginViewState.loginButtonState = LoginButtonState.Enabled
            }
        }
    }

    private fun hasNoInternet() = !connectivityMonitor.hasInternet()

    private fun areCredentialsIncomplete() =
            currentLoginViewState.username.isEmpty() || currentLoginViewState.password.isEmpty()

    /**
     * An empty password hides the toggle whatever passwordVisible is; otherwise the toggle shows
     * the opposite of the current visibility.
     */
    private fun updatePasswordVisibilityToggleState() {
        when {
            currentLoginViewState.password.isEmpty() -> {
                currentLoginViewState.passwordVisibilityToggleState = PasswordVisibilityToggleState.Hidden
            }
            currentLoginViewState.passwordVisible -> {
                currentLoginViewState.passwordVisibilityToggleState =
                        PasswordVisibilityToggleState.WillHidePasswordOnClick
            }
            else -> {
                currentLoginViewState.passwordVisibilityToggleState =
                        PasswordVisibilityToggleState.WillShowPasswordOnClick
            }
        }
    }
}
