/*
 * Connects the start screen to the login machinery and turns login, sync and server-check outcomes
 * into one-shot LiveData commands for the UI. The UI first registers for login events, then calls
 * handleLoginInformation, which starts a contractor login, a normal login or a logout. Events from
 * LoginManager come back through onLoginEvent and become status text, progress, dialogs, toasts or
 * navigation commands. Work on the managers runs on the injected coroutine context, while the
 * contractor data kept from the last contractor login is reused when sending the user back to the
 * contractor login screen.
 */
package ch.renlevio.jo.app.start

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult
import ch.renlevio.jo.app.common.ProcessDeathFlag
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.UserLoginEventFactory
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.device.start.AnotherUserLoggedInException
import ch.renlevio.jo.device.start.ContractorLoginManager
import ch.renlevio.jo.device.start.LoginManager
import ch.renlevio.jo.device.start.RenlevioAlertParameters
import ch.renlevio.jo.device.start.RenlevioAlertParametersProvider
import ch.renlevio.jo.device.start.UrlVerifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class StartViewModel(
    private val loginManager: LoginManager,
    private val appPreferences: AppPreferences,
    private val urlVerifier: UrlVerifier,
    private val renlevioAlertParametersProvider: RenlevioAlertParametersProvider,
    private val errorReporter: ErrorReporter,
    private val eventReporter: EventReporter,
    private val userLoginEventFactory: UserLoginEventFactory,
    private val contractorLoginManager: ContractorLoginManager,
    private val processDeathFlag: ProcessDeathFlag,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Set only by loginAsContractor and read in loginThreadFinished to prefill the contractor
     * login screen; it stays null if no contractor login was started through this instance.
     */
    private var contractorLoginData: ContractorLoginData? = null

    /**
     * Commands are posted with postValue so background coroutines can emit them; LiveData may
     * merge several posts made before the main thread runs, keeping only the last value.
     */
    val startActivityWithUrlCommand = MutableLiveData<LiveDataEvent<String>>()
    val showAlertDialogCommand = MutableLiveData<LiveDataEvent<RenlevioAlertParameters>>()
    val showLastErrorCommand = MutableLiveData<LiveDataEvent<Unit>>()
    val updateStatusTextCommand = MutableLiveData<LiveDataEvent<String>>()
    val showToastCommand = MutableLiveData<LiveDataEvent<String>>()

    val startAdminActivityCommand = MutableLiveData<LiveDataEvent<Unit>>()
    val startProjectsActivityCommand = MutableLiveData<LiveDataEvent<Unit>>()
    val startLoginActivityCommand = MutableLiveData<LiveDataEvent<Unit>>()
    val startContractorLoginActivityCommand =
        MutableLiveData<LiveDataEvent<StartContractorLoginActivityCommand>>()

    val progressStartCommand = MutableLiveData<LiveDataEvent<Unit>>()
    val indeterminateProgressUpdateCommand = MutableLiveData<LiveDataEvent<Unit>>()
    val determinateProgressUpdateCommand = MutableLiveData<LiveDataEvent<Int>>()
    val progressHideCommand = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * Set to true when a contractor login hits another signed-in user, and cleared to null once
     * the dialog is dismissed.
     */
    val showUserAlreadyLoggedInDialog = MutableLiveData<Boolean>()

    companion object {
        private const val SYNC_TAG = "sync-load-data"
    }

    /**
     * The URL is forwarded to the UI only when it is non-null and the verifier accepts it;
     * otherwise nothing is posted.
     */
    fun handleAlertDialogUrl(url: String?) {
        if (url != null) {
            if (urlVerifier.canHandleUrl(url)) {
                startActivityWithUrlCommand.postValue(LiveDataEvent(url))
            }
        }
    }

    fun startListeningLoginEvents() {
        // On IllegalArgumentException the listener is unregistered, the error reported and
        // registration tried once more; a second failure is not caught and reaches the caller.
        try {
            loginManager.startListeningLoginEvents(::onLoginEvent)
        } catch (e: IllegalArgumentException) {
            loginManager.stopListeningLoginEvents()
            errorReporter.reportError(e, "javaClass", e.message)
            loginManager.startListeningLoginEvents(::onLoginEvent)
        }
    }

    fun stopListeningLoginEvents() {
        loginManager.stopListeningLoginEvents()
    }

    fun startListeningSyncEvents() {
        loginManager.startListeningSyncEvents()
    }

    fun stopListeningSyncEvents() {
        loginManager.stopListeningSyncEvents()
    }

    fun handleLoginInformation(
        isLogoutFlagSet: Boolean,
        contractorLoginData: ContractorLoginData?
    ) {
        // Marks the app as started through this path before any login branch runs.
        processDeathFlag.isAppStartedProperly = true
        // Contractor data wins over the logout flag: with non-null data and the flag set, only the
        // contractor login runs.
        if (contractorLoginData != null) {
            loginAsContractor(contractorLoginData)
        } else {
            if (isLogoutFlagSet) {
                logout()
            } else {
                login()
            }
        }
    }

    /**
     * A contractor who is already logged in is reloaded through the contractor manager; every
     * other case uses the normal manager.
     */
    fun reloadRequested() {
        if (loginManager.isUserLoggedIn && loginManager.isUserContractor) {
            executeLoginManagerFunction(StartViewModelReloadRequestedClosure(contractorLoginManager))
        } else {
            executeLoginManagerFunction(StartViewModelReloadRequestedClosure2(loginManager))
        }
    }

    fun manualLoginSuccess() {
        if (loginManager.isUserLoggedIn && loginManager.isUserContractor) {
            executeLoginManagerFunction(StartViewModelManualLoginSuccessClosure(contractorLoginManager))
        } else {
            executeLoginManagerFunction(StartViewModelManualLoginSuccessClosure2(loginManager))
        }
    }

    /**
     * Retries the normal or contractor login, as chosen in login().
     */
    fun onLastStartErrorDialogDismissed() {
        login()
    }

    fun logout() {
        executeLoginManagerFunction(StartViewModelLogoutClosure(loginManager))
    }

    fun reportException(exception: Exception) {
        onHandleException(exception)
    }

    /**
     * Navigates to projects, then clears the flag with setValue, which LiveData requires on the
     * main thread.
     */
    fun onUserAlreadyLoggedInDialogDismissed() {
        startProjectsActivityCommand.postValue(LiveDataEvent(Unit))
        showUserAlreadyLoggedInDialog.value = null
    }

    private fun proceedWithLoginAfterPlatformConfigProcessed() {
        executeLoginManagerFunction(StartViewModelProceedWithLoginAfterPlatformConfigProcessedClosure(loginManager))
    }

    /**
     * Only an already logged-in contractor takes the contractor branch, which also clears any flag
     * left from a session that ended in error.
     */
    private fun login() {
        if (loginManager.isUserLoggedIn && loginManager.isUserContractor) {
            Timber.d("login -> contractor")
            clearFlagForStartAfterCrash()
            executeLoginManagerFunction(StartViewModelLoginClosure(contractorLoginManager))
        } else {
            Timber.d("login -> normal")
            executeLoginManagerFunction(StartViewModelLoginClosure2(loginManager))
        }
    }

    private fun loginAsContractor(contractorLoginData: ContractorLoginData) {
        this.contractorLoginData = contractorLoginData
        // Runs in viewModelScope, so this work is cancelled when the ViewModel is cleared, unlike
        // the GlobalScope jobs in executeLoginManagerFunction.
        viewModelScope.launch(coroutineContext) {
            clearFlagForStartAfterCrash()
            try {
                contractorLoginManager.loginAsContractor(contractorLoginData)
            } catch (e: AnotherUserLoggedInException) {
                showUserAlreadyLoggedInDialog.postValue(true)
            }
        }
    }

    private fun clearFlagForStartAfterCrash() {
        if (appPreferences.getLastSessionFinishedWithError()) {
            appPreferences.clearErrorPreference()
        }
    }

    /**
     * Wraps the suspend function as the block of a GlobalScope job on the injected context, so the
     * job outlives the ViewModel.
     */
    private fun executeLoginManagerFunction(loginManagerFunction: suspend () -> Unit) {
        GlobalScope.launch(
            coroutineContext,
            block = StartViewModelExecuteLoginManagerFunctionClosure(loginManagerFunction)
        )
    }

    /**
     * Maps each login event type to exactly one handler below.
     */
    private fun onLoginEvent(loginEvent: LoginEvent) {
        when (loginEvent) {
            is LoginEvent.HandleException -> onHandleException(loginEvent.exception)
            is LoginEvent.UpdateStatusText -> onUpdateStatusText(loginEvent.statusText)
            is LoginEvent.PhoneHomeResponse -> onHandlePhoneHome(loginEvent.phoneHomeResult)
            is LoginEvent.ChangeProgress -> onChangeProgressState(loginEvent.message)
            is LoginEvent.StartProgress -> onStartProgress(loginEvent.key)
            is LoginEvent.IndeterminateProgress -> onIndeterminateProgress(loginEvent.key)
            is LoginEvent.DeterminateProgress ->
                onDeterminateProgress(loginEvent.key, loginEvent.percent)
            is LoginEvent.StopProgress -> onStopProgress()
            is LoginEvent.StartAfterException -> onHandleStartAfterException()
            is LoginEvent.FinishLoginSuccess -> onFinishLoginSuccess(loginEvent.loginWasForContractor)
            is LoginEvent.FinishLoginFailure -> onFinishLoginFailure(loginEvent.loginWasForContractor)
        }
    }

    /**
     * Reports the error under this view model's simple class name, then shows its message.
     */
    private fun onHandleException(e: Exception) {
        val simpleName = javaClass.simpleName
        errorReporter.reportError(e, simpleName)
        showException(e)
    }

    /**
     * When the exception has no message, no toast is shown.
     */
    private fun showException(e: Exception) {
        e.message
            ?.let { showToastCommand.postValue(LiveDataEvent(it)) }
    }

    private fun onUpdateStatusText(statusText: String) {
        updateStatusTextCommand.postValue(LiveDataEvent(statusText))
    }

    /**
     * Proceeds right away only when the server sent neither message nor link and allowed the
     * login. Example: message null, link empty, allowed true gives no dialog and proceeds. When a
     * message or link exists, the dialog's callbacks decide whether to proceed or log out.
     */
    private fun onHandlePhoneHome(phoneHomeResult: PhoneHomeResult) {
        handleServerInfo(phoneHomeResult)
        if (!isADirectLogin(phoneHomeResult) && phoneHomeResult.allowed) {
            proceedWithLoginAfterPlatformConfigProcessed()
        }
    }

    private fun handleServerInfo(phoneHomeResult: PhoneHomeResult) {
        val allowed: Boolean = phoneHomeResult.allowed
        val message = phoneHomeResult.message
        val link = phoneHomeResult.link

        // Empty and null count the same. When both are blank and login is not allowed, the user is
        // logged out without a dialog.
        if (message.isNullOrEmpty() && link.isNullOrEmpty()) {
            if (!allowed) {
                logout()
            }
        } else {
            // The dialog gets the proceed and logout functions as callbacks, so its buttons run
            // the next step.
            val alertDialogParameters = renlevioAlertParametersProvider.getAlertDialogParameters(
                phoneHomeResult,
                ::proceedWithLoginAfterPlatformConfigProcessed,
                ::logout
            )
            showAlertDialogCommand.postValue(LiveDataEvent(alertDialogParameters))
        }
    }

    private fun isADirectLogin(phoneHomeResult: PhoneHomeResult): Boolean {
        val message = phoneHomeResult.message
        val link = phoneHomeResult.link
        // True when either the message or the link is non-empty, which is exactly when
        // handleServerInfo shows a dialog.
        return if (message.isNullOrEmpty() && link.isNullOrEmpty()) false else true
    }

    private fun onChangeProgressState(message: String) {
        updateStatusTextCommand.postValue(LiveDataEvent(message))
    }

    private fun onStartProgress(key: String) {
        // Only events keyed with the sync tag drive the progress UI; events with other keys are
        // dropped here and in the next two handlers.
        if (key == SYNC_TAG) {
            progressStartCommand.postValue(LiveDataEvent(Unit))
        }
    }

    private fun onIndeterminateProgress(key: String) {
        if (key == SYNC_TAG) {
            indeterminateProgressUpdateCommand.postValue(LiveDataEvent(Unit))
        }
    }

    private fun onDeterminateProgress(key: String, percent: Int) {
        if (key == SYNC_TAG) {
            determinateProgressUpdateCommand.postValue(LiveDataEvent(percent))
        }
    }

    /**
     * Hides progress for any stop event, whatever key started it.
     */
    private fun onStopProgress() {
        progressHideCommand.postValue(LiveDataEvent(Unit))
    }

    private fun onHandleStartAfterException() {
        // The error preference is cleared before the dialog is requested, so the last error is
        // shown at most once per stored error.
        appPreferences.clearErrorPreference()
        showLastErrorCommand.postValue(LiveDataEvent(Unit))
    }

    private fun onFinishLoginSuccess(loginWasForContractor: Boolean) {
        loginThreadFinished(loginWasForContractor, true)
    }

    private fun onFinishLoginFailure(loginWasForContractor: Boolean) {
        loginThreadFinished(loginWasForContractor, false)
    }

    private fun loginThreadFinished(loginWasForContractor: Boolean, loginWasSuccessful: Boolean) {
        Timber.i("loginThreadFinished: $loginWasSuccessful, loggedIn? ${loginManager.isUserLoggedIn}")
        // Success counts only if the manager also reports a logged-in user; a success event
        // without a logged-in user falls through to the login screens.
        if (loginManager.isUserLoggedIn && loginWasSuccessful) {
            // Admins go to the admin screen and get no login event; only non-admin users trigger
            // the reported login event.
            if (loginManager.isUserAdmin) {
                startAdminActivityCommand.postValue(LiveDataEvent(Unit))
            } else {
                startProjectsActivityCommand.postValue(LiveDataEvent(Unit))
                eventReporter.reportEvent(userLoginEventFactory.makeLoginEvent())
            }
        } else {
            if (loginWasForContractor) {
                // Passes the email from the last contractor login data, which may be null.
                startContractorLoginActivityCommand.postValue(
                    LiveDataEvent(
                        StartContractorLoginActivityCommand(
                            contractorLoginData?.userEmail
                        )
                    )
                )
            } else {
                startLoginActivityCommand.postValue(LiveDataEvent(Unit))
            }
        }
    }
}
