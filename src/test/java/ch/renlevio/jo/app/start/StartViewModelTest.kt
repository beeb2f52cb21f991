/*
 * Drives StartViewModel through hand-written fakes of its collaborators. The login managers append
 * each call they receive to calls, and the event reporter collects analytics events. The fake
 * login manager also keeps the listener that the view model registers in
 * startListeningLoginEvents, so send can feed LoginEvents straight in. Dispatchers.Unconfined runs
 * the view model's coroutines inline, and idle drains the Robolectric main looper so published
 * LiveData values are present before the asserts. JUnit builds a fresh instance for each test, so
 * calls, events and the view model start empty every time.
 */
package ch.renlevio.jo.app.start

import android.app.Application
import android.os.Looper

import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult
import ch.renlevio.jo.app.common.ProcessDeathFlag
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.reporting.AnalyticsEvent
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.UserLoginEventFactory
import ch.renlevio.jo.device.reporting.events.UserLoginEvent
import ch.renlevio.jo.device.sharedpreferences.AppPreferences
import ch.renlevio.jo.device.start.AnotherUserLoggedInException
import ch.renlevio.jo.device.start.ContractorLoginManager
import ch.renlevio.jo.device.start.LoginManager
import ch.renlevio.jo.device.start.RenlevioAlertParameters
import ch.renlevio.jo.device.start.RenlevioAlertParametersProvider
import ch.renlevio.jo.device.start.UrlVerifier

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartViewModelTest {

    /**
     * Ordered log of manager calls. It is compared as a whole list, so both the order and the
     * count of calls are checked, and it is cleared between the steps of one test.
     */
    private val calls = mutableListOf<String>()
    private val reportedEvents = mutableListOf<AnalyticsEvent>()

    /**
     * The login state flags are vars so that loggedIn can switch the role the view model sees
     * between the steps of a test.
     */
    private val loginManager = object : LoginManager {
        override var isUserLoggedIn = false
        override var isUserAdmin = false
        override var isUserContractor = false
        // Set when the view model calls startListeningLoginEvents in its apply block; send
        // dereferences it with !! and fails if no listener was registered.
        var onLoginEvent: ((LoginEvent) -> Unit)? = null

        override fun clearUserSession() {}
        override suspend fun login() { calls += "login" }
        override suspend fun loginWithSync() { calls += "loginWithSync" }
        override suspend fun loginWithReload() { calls += "loginWithReload" }
        override suspend fun logout() { calls += "logout" }
        override fun startListeningLoginEvents(onLoginEvent: (LoginEvent) -> Unit) { this.onLoginEvent = onLoginEvent }
        override fun stopListeningLoginEvents() {}
        override fun startListeningSyncEvents() {}
        override fun stopListeningSyncEvents() {}
    }

    /**
     * When true, the fake contractor login records the call first and then throws
     * AnotherUserLoggedInException, so the log still shows the attempt.
     */
    private var anotherUserLoggedIn = false
    private val contractorLoginManager = object : ContractorLoginManager {
        override suspend fun loginAsContractor(loginData: ContractorLoginData) {
            calls += "loginAsContractor ${loginData.userEmail}"
            if (anotherUserLoggedIn) throw AnotherUserLoggedInException()
        }

        override suspend fun updateData() { calls += "updateData" }
    }

    /**
     * Builds alert parameters straight from the phone-home result, with title and message
     * defaulting to the empty string. The two actions are passed through unchanged so a test can
     * invoke them and see the resulting manager calls.
     */
    private val alertParametersProvider = object : RenlevioAlertParametersProvider {
        override fun getAlertDialogParameters(
            phoneHomeResult: PhoneHomeResult,
            onPositiveAction: () -> Unit,
            onNegativeAction: () -> Unit
        ) = RenlevioAlertParameters(phoneHomeResult.title ?: "", phoneHomeResult.message ?: "", onNegativeAction,
            onPositiveAction, null, phoneHomeResult.link)
    }

    private val appPreferences = object : AppPreferences {
        override var legacyAppId: String? = null
        override var isLocationAlwaysDenied = false
        override fun getShowAllServers() = false
        override fun setShowAllServers() {}
        override fun getErrorPreferences() = false
        override fun setErrorPreference() {}
        override fun clearErrorPreference() {}
        override fun getLastSessionFinishedWithError() = false
    }

    private val processDeathFlag = ProcessDeathFlag()

    /**
     * The apply block registers the login event listener at construction, before any test step
     * runs, which is what send relies on.
     */
    private val viewModel = StartViewModel(
        loginManager,
        appPreferences,
        object : UrlVerifier {
            override fun canHandleUrl(url: String) = true
        },
        alertParametersProvider,
        object : ErrorReporter {
            override fun reportError(e: Throwable, logContext: String) {}
            override fun reportError(e: Throwable, logContext: String, logMessage: String?) {}
        },
        object : EventReporter {
            override fun reportEvent(analyticsEvent: AnalyticsEvent) { reportedEvents += analyticsEvent }
        },
        object : UserLoginEventFactory {
            override fun makeLoginEvent() = UserLoginEvent(0)
        },
        contractorLoginManager,
        processDeathFlag,
        Dispatchers.Unconfined
    ).apply { startListeningLoginEvents() }

    /**
     * Runs the tasks queued on the main looper, so any value the view model publishes from there
     * is visible to the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun send(event: LoginEvent) {
        loginManager.onLoginEvent!!.invoke(event)
        idle()
    }

    /**
     * With its defaults, loggedIn() makes a plain logged-in user who is neither admin nor
     * contractor.
     */
    private fun loggedIn(admin: Boolean = false, contractor: Boolean = false) {
        loginManager.isUserLoggedIn = true
        loginManager.isUserAdmin = admin
        loginManager.isUserContractor = contractor
    }

    /**
     * Contractor data with a fixed code and server; only the email varies, and the last two fields
     * are null.
     */
    private fun contractorData(email: String) = ContractorLoginData(email, "A1B2", "https://pp.example/", null, null)

    @Test
    fun startRunsLogoutLoginOrContractorLogin() {
        // With true as the first argument, only logout runs and the process-death flag records a
        // proper start.
        viewModel.handleLoginInformation(true, null)
        assertEquals(listOf("logout"), calls)
        assertTrue(processDeathFlag.isAppStartedProperly)

        calls.clear()
        viewModel.handleLoginInformation(false, null)
        assertEquals(listOf("login"), calls)

        calls.clear()
        // A contractor who is already logged in and brings no new data only gets an updateData
        // call.
        loggedIn(contractor = true)
        viewModel.handleLoginInformation(false, null)
        assertEquals(listOf("updateData"), calls)

        calls.clear()
        // New contractor data starts a contractor login with that email. The fake does not throw
        // here, so the already-logged-in dialog value stays null.
        viewModel.handleLoginInformation(false, contractorData("anna@example.com"))
        assertEquals(listOf("loginAsContractor anna@example.com"), calls)
        assertNull(viewModel.showUserAlreadyLoggedInDialog.value)

        anotherUserLoggedIn = true
        // This time the fake throws after logging the call. idle lets the dialog value arrive
        // before it is asserted.
        viewModel.handleLoginInformation(false, contractorData("ben@example.com"))
        idle()
        assertEquals(true, viewModel.showUserAlreadyLoggedInDialog.value)
    }

    @Test
    fun reloadAndManualLoginOfContractorsOnlyUpdateTheirData() {
        // For a user who is not a contractor, a reload maps to loginWithReload and a manual login
        // maps to loginWithSync.
        viewModel.reloadRequested()
        viewModel.manualLoginSuccess()
        assertEquals(listOf("loginWithReload", "loginWithSync"), calls)

        calls.clear()
        // For a contractor, both paths collapse to updateData, which is why it appears twice.
        loggedIn(contractor = true)
        viewModel.reloadRequested()
        viewModel.manualLoginSuccess()
        assertEquals(listOf("updateData", "updateData"), calls)
    }

    @Test
    fun successfulLoginOpensAdminScreenForAdminsAndProjectsForOthers() {
        // An admin's successful login opens the admin screen and reports no analytics event.
        loggedIn(admin = true)
        send(LoginEvent.FinishLoginSuccess(false))
        assertNotNull(viewModel.startAdminActivityCommand.value)
        assertNull(viewModel.startProjectsActivityCommand.value)
        assertTrue(reportedEvents.isEmpty())

        // A non-admin's successful login opens the projects screen. The command set for the admin
        // in the previous step keeps its value and is not checked again here.
        loggedIn(admin = false)
        send(LoginEvent.FinishLoginSuccess(false))
        assertNotNull(viewModel.startProjectsActivityCommand.value)
        // Exactly one UserLogin event, since the admin login before it reported none.
        assertEquals(listOf("UserLogin"), reportedEvents.map { it.name })
        assertNull(viewModel.startLoginActivityCommand.value)
    }

    @Test
    fun failedOrSignedOutLoginOpensTheLoginScreenOfItsKind() {
        // A failure opens the login screen even though the user is marked as logged in.
        loggedIn()
        send(LoginEvent.FinishLoginFailure(false))
        val afterFailure = viewModel.startLoginActivityCommand.value
        assertNotNull(afterFailure)

        loginManager.isUserLoggedIn = false
        // A success while not logged in also opens the login screen. assertNotSame shows that each
        // event posts a new command object rather than reusing the old one.
        send(LoginEvent.FinishLoginSuccess(false))
        assertNotSame(afterFailure, viewModel.startLoginActivityCommand.value)
        assertNull(viewModel.startProjectsActivityCommand.value)

        // The contractor data is stored first, and its email then reaches the contractor login
        // command when the failure event carries true. The loginAsContractor call this adds to
        // calls is not asserted.
        viewModel.handleLoginInformation(false, contractorData("anna@example.com"))
        send(LoginEvent.FinishLoginFailure(true))
        assertEquals(
            "anna@example.com",
            viewModel.startContractorLoginActivityCommand.value!!.peekContent().contractorEmail
        )
        assertNull(viewModel.startAdminActivityCommand.value)
    }

    @Test
    fun phoneHomeAnswerDecidesBetweenLogoutAlertAndLogin() {
        // When the server disallows, the app logs out and shows no alert.
        send(LoginEvent.PhoneHomeResponse(PhoneHomeResult().apply { allowed = false }))
        assertEquals(listOf("logout"), calls)
        assertNull(viewModel.showAlertDialogCommand.value)

        calls.clear()
        // When it allows and sends no message, the app logs in with sync at once.
        send(LoginEvent.PhoneHomeResponse(PhoneHomeResult().apply { allowed = true }))
        assertEquals(listOf("loginWithSync"), calls)

        calls.clear()
        // When it allows and sends a message, an alert is shown instead of logging in. The alert's
        // positive action then logs in with sync and its negative action logs out.
        send(LoginEvent.PhoneHomeResponse(PhoneHomeResult().apply { allowed = true; message = "Maintenance" }))
        assertTrue(calls.isEmpty())
        val alert = viewModel.showAlertDialogCommand.value!!.peekContent()
        assertEquals("Maintenance", alert.message)
        alert.positiveAction!!.invoke()
        alert.negativeAction.invoke()
        assertEquals(listOf("loginWithSync", "logout"), calls)
    }

    @Test
    fun progressAndStatusEventsReachTheScreen() {
        // Progress events for any tag other than "sync-load-data" are ignored, so neither progress
        // command gets a value.
        send(LoginEvent.StartProgress("other"))
        send(LoginEvent.DeterminateProgress("other", 40))
        assertNull(viewModel.progressStartCommand.value)
        assertNull(viewModel.determinateProgressUpdateCommand.value)

        send(LoginEvent.StartProgress("sync-load-data"))
        send(LoginEvent.DeterminateProgress("sync-load-data", 40))
        send(LoginEvent.UpdateStatusText("Downloading"))
        assertNotNull(viewModel.progressStartCommand.value)
        // The determinate progress value, 40 here, is passed through unchanged inside the event.
        assertEquals(40, viewModel.determinateProgressUpdateCommand.value!!.peekContent())
        assertEquals("Downloading", viewModel.updateStatusTextCommand.value!!.peekContent())
    }
}
