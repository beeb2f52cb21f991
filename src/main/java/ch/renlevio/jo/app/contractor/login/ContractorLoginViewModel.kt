/*
 * Drives a two-step contractor login screen: the user enters an email and requests an access code,
 * then enters that code to log in. The text-change handlers store the latest values and post
 * button and visibility state. loginButtonClicked uses isInCodeRequestedState to decide whether to
 * request a code or log in, and runs the manager call in a coroutine. onBackPressed returns from
 * the code step to the email step. All UI state goes out through LiveData postValue, which is why
 * it can be set from the background coroutine.
 */
package ch.renlevio.jo.app.contractor.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.device.common.session.UserSessionInformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * coroutineContext defaults to Dispatchers.Default. The manager's methods return Boolean directly
 * rather than suspending, so they run on this context inside viewModelScope.
 */
class ContractorLoginViewModel(
    private val userSessionInformation: UserSessionInformation,
    private val emailValidator: EmailValidator,
    private val contractorManualLoginManager: ContractorManualLoginManager,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    companion object {
        private const val EMPTY_STRING = ""
    }

    // Holds the state of the viewModel. Should switch between false and true when
    // requesting the access code and back.
    private var isInCodeRequestedState = false

    // Value holder
    val emailText = MutableLiveData<String>()
    /**
     * Only clearCode writes to this field. The typed code reaches the ViewModel through
     * handleCodeChange instead.
     */
    val codeText = MutableLiveData<String>()
    // Holds the login button state.
    val loginButtonState = MutableLiveData<LoginButtonState>()
    val clearEmailButtonVisible = MutableLiveData<Boolean>()
    val clearCodeButtonVisible = MutableLiveData<Boolean>()
    val emailInputVisible = MutableLiveData<Boolean>()
    val codeInputVisible = MutableLiveData<Boolean>()
    val resendCodeButtonVisible = MutableLiveData<Boolean>()

    // Event Holder
    val closeWithSuccessEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val showCodeResentDialogEvent = MutableLiveData<LiveDataEvent<Unit>>()

    /**
     * These are the values actually sent to the manager. clearEmail and clearCode reset them only
     * when the view reports the emptied text back through the change handlers.
     */
    private var lastEnteredEmailValue: String = EMPTY_STRING
    private var lastEnteredCodeValue: String = EMPTY_STRING

    /**
     * A null email leaves the field empty. A prefilled email is stored but not validated, so the
     * button stays Disabled until handleEmailChange runs.
     */
    fun initialize(contractorEmail: String?) {
        loginButtonState.postValue(LoginButtonState.Disabled)

        clearEmailButtonVisible.postValue(false)
        clearCodeButtonVisible.postValue(false)
        emailInputVisible.postValue(true)
        codeInputVisible.postValue(false)
        resendCodeButtonVisible.postValue(false)

        contractorEmail?.let {
            lastEnteredEmailValue = it
            emailText.postValue(it)
        }
    }

    fun handleEmailChange(email: String) {
        if (emailValidator.validateEmail(email = email)) {
            loginButtonState.postValue(LoginButtonState.RequestCodeEnabled)
        } else {
            loginButtonState.postValue(LoginButtonState.Disabled)
        }

        lastEnteredEmailValue = email
        clearEmailButtonVisible.postValue(email.isNotEmpty())
    }

    /**
     * Any non-empty code enables validation; the code's format is not checked here.
     */
    fun handleCodeChange(code: String) {
        when (code.isEmpty()) {
            true -> {
                loginButtonState.postValue(LoginButtonState.Disabled)
                clearCodeButtonVisible.postValue(false)
            }
            false -> {
                clearCodeButtonVisible.postValue(true)
                loginButtonState.postValue(LoginButtonState.ValidateCodeEnabled)
            }
        }

        lastEnteredCodeValue = code
    }

    fun clearEmail() {
        emailText.postValue(EMPTY_STRING)
    }

    fun clearCode() {
        codeText.postValue(EMPTY_STRING)
    }

    /**
     * Progress is posted first. The outcome then replaces it with an error state or moves the
     * screen on.
     */
    fun loginButtonClicked() = viewModelScope.launch(coroutineContext) {
        loginButtonState.postValue(LoginButtonState.Progress)
        when (isInCodeRequestedState) {
            true -> loginContractor()
            false -> requestAccessCode()
        }
    }

    /**
     * This reuses the stored email. On failure nothing is posted here; the manager reports the
     * error.
     */
    fun resendCode() = viewModelScope.launch(coroutineContext) {
        if (contractorManualLoginManager.requestAccessCode(requireHost(), lastEnteredEmailValue)) {
            showCodeResentDialogEvent.postValue(LiveDataEvent(Unit))
        }
    }

    /**
     * Returning true means the back press was consumed by switching back to the email step.
     * Returning false lets the caller handle it. The entered code value is kept.
     */
    fun onBackPressed(): Boolean {
        return when (isInCodeRequestedState) {
            true -> {
                loginButtonState.postValue(LoginButtonState.RequestCodeEnabled)
                codeInputVisible.postValue(false)
                resendCodeButtonVisible.postValue(false)
                emailInputVisible.postValue(true)
                isInCodeRequestedState = false
                true
            }
            false -> false
        }
    }

    /**
     * The flag is set before the step switch, so the next click logs in. Any false result from the
     * manager is shown as ErrorInvalidEmail.
     */
    private fun requestAccessCode() {
        if (contractorManualLoginManager.requestAccessCode(requireHost(), lastEnteredEmailValue)) {
            isInCodeRequestedState = true
            onAccessCodeRequestSuccessful()
        } else {
            loginButtonState.postValue(LoginButtonState.ErrorInvalidEmail)
        }
    }

    private fun loginContractor() {
        if (contractorManualLoginManager.loginContractor(requireHost(), lastEnteredEmailValue, lastEnteredCodeValue)) {
            closeWithSuccessEvent.postValue(LiveDataEvent(Unit))
        } else {
            loginButtonState.postValue(LoginButtonState.ErrorLoginFailed)
        }
    }

    /**
     * The IllegalStateException is thrown inside the launched coroutine, not to the click caller.
     */
    private fun requireHost() = userSessionInformation.host ?: throw IllegalStateException("No host selected")

    /**
     * The button stays Disabled until handleCodeChange sees a non-empty code.
     */
    private fun onAccessCodeRequestSuccessful() {
        loginButtonState.postValue(LoginButtonState.Disabled)
        emailInputVisible.postValue(false)
        codeInputVisible.postValue(true)
        resendCodeButtonVisible.postValue(true)
    }

}
