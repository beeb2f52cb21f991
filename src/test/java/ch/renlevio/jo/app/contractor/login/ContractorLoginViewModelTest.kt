/*
 * Unit-tests ContractorLoginViewModel's two-step login. The first step takes an email and requests
 * a code; the second takes the code and logs in. The fakes are a session that supplies a host, the
 * real EmailValidatorImpl, and a login manager that records each call as a string and answers from
 * two flags. Dispatchers.Unconfined runs the view model's coroutines on the calling thread, and
 * idling the main looper then delivers the LiveData updates, so every state check follows an
 * idle().
 */
package ch.renlevio.jo.app.contractor.login

import android.app.Application
import android.os.Looper

import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.device.common.session.UserSessionInformation

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractorLoginViewModelTest {

    private val host = HostModel().apply { url = "https://pp.example/" }
    /**
     * Set per test before the click. Code requests are accepted and logins refused unless a test
     * changes this.
     */
    private var codeRequestAccepted = true
    private var loginAccepted = false
    /**
     * Entries take the form "code <url> <email>" or "login <url> <email> <code>", so both the
     * order and the arguments of calls can be asserted.
     */
    private val requests = mutableListOf<String>()

    private val viewModel = ContractorLoginViewModel(
        object : UserSessionInformation {
            override val username: String? = null
            // Qualified because the object's own property is also named host; the view model sends
            // this host's URL with every request.
            override val host: HostModel? = this@ContractorLoginViewModelTest.host
            override val isContractor = false
            override val isLoggedIn = false
        },
        EmailValidatorImpl(),
        object : ContractorManualLoginManager {
            override fun requestAccessCode(hostModel: HostModel, email: String): Boolean {
                requests += "code ${hostModel.url} $email"
                return codeRequestAccepted
            }

            override fun loginContractor(hostModel: HostModel, email: String, code: String): Boolean {
                requests += "login ${hostModel.url} $email $code"
                return loginAccepted
            }
        },
        Dispatchers.Unconfined
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the action, delivers pending updates and returns the button state; the !! fails the
     * test if no state has been set.
     */
    private fun buttonAfter(action: () -> Unit): LoginButtonState {
        action()
        idle()
        return viewModel.loginButtonState.value!!
    }

    @Test
    fun codeCanBeRequestedOnlyForAWellFormedEmail() {
        // initialize fills the email field but leaves the button Disabled; only handleEmailChange
        // re-validates it.
        viewModel.initialize("anna@example.com")
        idle()
        assertEquals("anna@example.com", viewModel.emailText.value)
        assertEquals(LoginButtonState.Disabled, viewModel.loginButtonState.value)

        assertEquals(LoginButtonState.RequestCodeEnabled, buttonAfter { viewModel.handleEmailChange("anna@example.com") })
        assertEquals(true, viewModel.clearEmailButtonVisible.value)
        assertEquals(LoginButtonState.Disabled, buttonAfter { viewModel.handleEmailChange("anna@") })
        assertEquals(LoginButtonState.Disabled, buttonAfter { viewModel.handleEmailChange("anna example.com") })
        // Whitespace alone does not count as an email.
        assertEquals(LoginButtonState.Disabled, buttonAfter { viewModel.handleEmailChange("   ") })
        assertEquals(LoginButtonState.Disabled, buttonAfter { viewModel.handleEmailChange("") })
        // The clear button hides once the field is empty.
        assertEquals(false, viewModel.clearEmailButtonVisible.value)
    }

    @Test
    fun refusedCodeRequestShowsInvalidEmail() {
        codeRequestAccepted = false
        viewModel.handleEmailChange("anna@example.com")

        // A refused code request turns into the invalid-email error. The code field never appears,
        // so its value stays null, and back stays unhandled (false).
        assertEquals(LoginButtonState.ErrorInvalidEmail, buttonAfter { viewModel.loginButtonClicked() })
        assertEquals(listOf("code https://pp.example/ anna@example.com"), requests)
        assertNull(viewModel.codeInputVisible.value)
        assertFalse(viewModel.onBackPressed())
    }

    @Test
    fun codeStepLogsInWithEmailAndCodeAndBackReturnsToEmail() {
        viewModel.handleEmailChange("anna@example.com")
        // An accepted request moves to the code step, where the button is Disabled until a code is
        // typed.
        assertEquals(LoginButtonState.Disabled, buttonAfter { viewModel.loginButtonClicked() })
        assertEquals(true, viewModel.codeInputVisible.value)
        assertEquals(false, viewModel.emailInputVisible.value)
        assertEquals(true, viewModel.resendCodeButtonVisible.value)

        assertEquals(LoginButtonState.ValidateCodeEnabled, buttonAfter { viewModel.handleCodeChange("A1B2") })
        assertEquals(LoginButtonState.Disabled, buttonAfter { viewModel.handleCodeChange("") })
        viewModel.handleCodeChange("A1B2")

        // With loginAccepted still false, the login fails and no close event is posted; the same
        // email and code are sent again on the accepted second try.
        assertEquals(LoginButtonState.ErrorLoginFailed, buttonAfter { viewModel.loginButtonClicked() })
        assertNull(viewModel.closeWithSuccessEvent.value)
        loginAccepted = true
        viewModel.loginButtonClicked()
        idle()
        assertNotNull(viewModel.closeWithSuccessEvent.value)
        assertEquals(
            listOf(
                "code https://pp.example/ anna@example.com",
                "login https://pp.example/ anna@example.com A1B2",
                "login https://pp.example/ anna@example.com A1B2"
            ),
            requests
        )

        viewModel.resendCode()
        idle()
        // A resend only posts the dialog event; requests is not checked afterwards.
        assertNotNull(viewModel.showCodeResentDialogEvent.value)

        // In the code step, back is handled (true) and returns to the email step. The kept email
        // is still valid, so the button is RequestCodeEnabled; a second back is unhandled.
        assertTrue(viewModel.onBackPressed())
        idle()
        assertEquals(LoginButtonState.RequestCodeEnabled, viewModel.loginButtonState.value)
        assertEquals(true, viewModel.emailInputVisible.value)
        assertEquals(false, viewModel.codeInputVisible.value)
        assertFalse(viewModel.onBackPressed())
    }
}
