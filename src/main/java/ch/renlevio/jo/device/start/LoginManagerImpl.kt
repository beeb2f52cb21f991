/*
 * Runs the app's login flow. Each public login entry point sets whether a reload is forced and
 * then runs one shared sequence that reports progress and outcome as LoginEvent values on a shared
 * stream. That sequence rethrows any stored context exception. It then either signals a restart
 * after a stored error, or, for a logged-in user, fetches platform config when none is stored and
 * may download data before publishing success. Failures publish an exception event followed by a
 * failure event, and background sync is re-allowed on every exit.
 */
package ch.renlevio.jo.device.start

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.renlevio.jo.R
import ch.renlevio.jo.apilegacy.client.model.PhoneHomeRequestData
import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult
import ch.renlevio.jo.app.start.LoginEvent
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils
import ch.renlevio.jo.device.sharedpreferences.AppPreferences

class LoginManagerImpl(
    internal val applicationContext: Context,
    private val renlevioContext: RenlevioContext,
    private val loginEventsStream: SimpleEventsStream<LoginEvent>,
    private val appPreferences: AppPreferences,
    private val loginSynchronizerListener: LoginSynchronizerListener,
    private val backgroundSyncInProgressGuard: BackgroundSyncInProgressGuard,
    private val definitionAndUploadSynchronizerFactory: DefinitionAndUploadSynchronizerFactory,
    private val lastInitialDownloadRepository: LastInitialDownloadRepository,
    private val connectivityMonitor: ConnectivityMonitor
) : LoginManager {

    /**
     * Created on first use, so the register and unregister calls share one receiver instance;
     * unregistering needs the same object that was registered.
     */
    private val broadcastReceiver: BroadcastReceiver by lazy(LoginManagerImplBroadcastReceiverClosure2(this))
    /**
     * Read only in performDownloadIfNeeded; every entry point sets it before execute, so no value
     * carries over from an earlier call.
     */
    private var forceReload = false

    override fun startListeningSyncEvents() {
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(broadcastReceiver, IntentFilter("RENLEVIO_SYNC"))
    }

    override fun stopListeningSyncEvents() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(broadcastReceiver)
    }

    override fun startListeningLoginEvents(onLoginEvent: (LoginEvent) -> Unit) {
        // The fixed key is the one stopListeningLoginEvents passes to unsubscribe.
        loginEventsStream.subscribe("LoginManagerImpl", LoginManagerImplStartListeningLoginEventsClosure(onLoginEvent))
    }

    override fun stopListeningLoginEvents() {
        loginEventsStream.unsubscribe("LoginManagerImpl")
    }

    override suspend fun loginWithReload() {
        forceReload = true
        execute()
    }

    override suspend fun loginWithSync() {
        forceReload = false
        execute()
    }

    override suspend fun login() {
        forceReload = false
        execute()
    }

    override suspend fun logout() {
        // The session is cleared before execute runs. If that makes isLoggedIn false, execute
        // skips config and download and publishes success directly.
        clearUserSession()
        forceReload = false
        execute()
    }

    override fun clearUserSession() {
        RenlevioContext.logout(applicationContext)
    }

    override val isUserLoggedIn: Boolean
        get() = renlevioContext.isLoggedIn

    override val isUserAdmin: Boolean
        get() = renlevioContext.user.isAdmin

    override val isUserContractor: Boolean
        get() = renlevioContext.user.isContractor

    /**
     * Order matters here. The stored-exception check runs first so a failed context initialization
     * ends as a login failure before any network work.
     */
    private suspend fun execute() {
        try {
            throwExceptionIfRenlevioContextInitializationFailed()
            if (appPreferences.getErrorPreferences())
                loginEventsStream.publishEvent(LoginEvent.StartAfterException)
            else {
                if (renlevioContext.isLoggedIn) {
                    // Config is requested only while none is stored, so once a result is kept,
                    // later logins go straight to the download step.
                    if (connectivityMonitor.hasInternet() && platformConfigHaveNotBeenHandledYet()) {
                        // A non-null config result ends the login here without FinishLoginSuccess,
                        // leaving PhoneHomeResponse as the outcome. A null result or a caught
                        // error falls through to the download.
                        if (loadPlatformConfigAndNotifyListener()) {
                            return
                        }
                    }
                    performDownloadIfNeeded()
                }
                loginEventsStream.publishEvent(LoginEvent.FinishLoginSuccess(false))
            }
        } catch (e: Exception) {
            // Any exception thrown above, including a sync failure, yields these two events in
            // this order.
            loginEventsStream.publishEvent(LoginEvent.HandleException(e))
            loginEventsStream.publishEvent(LoginEvent.FinishLoginFailure(false))
        } finally {
            // Runs on success, on failure and on the early return after the config response.
            backgroundSyncInProgressGuard.allowBackgroundSync()
        }
    }

    private suspend fun loadPlatformConfigAndNotifyListener(): Boolean {
        try {
            val result = executeProjectsHomeRequest()
            // Stored even when null, which keeps platformConfigHaveNotBeenHandledYet true so the
            // next login asks again.
            renlevioContext.phoneHomeResult = result
            result?.let {
                loginEventsStream.publishEvent(LoginEvent.PhoneHomeResponse(it))
            }
            return result != null
        } catch (e: Exception) {
            // The error is only reported, not rethrown, so a config failure returns false and
            // login continues to the download.
            handlePlatformConfigError(e)
        }
        return false
    }

    private fun platformConfigHaveNotBeenHandledYet(): Boolean = renlevioContext.phoneHomeResult == null

    private fun handlePlatformConfigError(e: Exception) {
        ErrorHandlingUtils.reportError(e, LoginManager::class.java.simpleName, "error when loading plattform informations: ")
    }

    private fun throwExceptionIfRenlevioContextInitializationFailed() {
        // Any exception returned by the context is thrown so execute's catch turns it into a login
        // failure.
        renlevioContext.provideAndCleanStoredException()?.also { throw it }
    }

    private suspend fun performDownloadIfNeeded() {
        if (connectivityMonitor.hasInternet()) {
            notifyDownloadWait()
            val user = renlevioContext.user
            val synchronizer = definitionAndUploadSynchronizerFactory.createForDataDownloadAfterLogin(user, loginSynchronizerListener)
            // The synchronizer is created first, then this waits for any running background sync
            // before deciding whether a download is required.
            backgroundSyncInProgressGuard.waitForBackgroundSyncInProgressToFinish()
            // forceReload is passed through, so loginWithReload can require a download that the
            // repository would otherwise skip.
            if (lastInitialDownloadRepository.isInitialDownloadRequired(user, forceReload)) {
                notifyDataLoading()
                synchronizer.requestDefinitionAndUploadSync()
                // A recorded error is thrown as is before the success flag is checked. The
                // timestamp is updated only after success, so a failed sync leaves the download
                // still required.
                synchronizer.error?.let { throw it }
                if (synchronizer.isSuccededResult) {
                    lastInitialDownloadRepository.updateLastSyncTimestamp()
                } else {
                    throw IllegalStateException("Sync not succeeded.")
                }
            }
        }
    }

    private suspend fun notifyDataLoading() {
        applicationContext.getString(R.string.splash_state_load_data).let { message ->
            loginEventsStream.publishEvent(LoginEvent.UpdateStatusText(message))
        }
    }

    private suspend fun notifyDownloadWait() {
        applicationContext.getString(R.string.please_wait).let { message ->
            loginEventsStream.publishEvent(LoginEvent.UpdateStatusText(message))
        }
    }

    /**
     * Runs the request on the caller's thread. The SDK level and the locale's language code are
     * sent as strings, together with the current username.
     */
    private fun executeProjectsHomeRequest(): PhoneHomeResult? {
        val appVersion = 137
        val androidVersion = Build.VERSION.SDK_INT
        val local = applicationContext.resources.configuration.locale
        return renlevioContext.projectsApi.homeUsingPOST(
            PhoneHomeRequestData().apply {
                this.appVersion = "$appVersion"
                flavor = "release"
                osVersion = "$androidVersion"
                language = local.language
                user = renlevioContext.user.username
            })
    }

}
