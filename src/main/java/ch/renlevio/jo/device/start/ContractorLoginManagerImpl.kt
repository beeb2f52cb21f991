/*
 * Logs a contractor in, then pulls that user's journal definitions and entries, and reports the
 * outcome through the login events stream. Both public entry points get the current user from
 * UserSessionManager. They skip downloading when offline or when LastInitialDownloadRepository
 * says no initial download is required. Otherwise they refresh the session, run the
 * definition/upload synchronizer after waiting out any background sync, download entries and
 * record the sync time. Exceptions inside the try become HandleException and FinishLoginFailure
 * events instead of being thrown, and finally re-enables background sync.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.app.start.ContractorLoginData
import ch.renlevio.jo.app.start.LoginEvent
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.ConnectivityMonitor
import ch.renlevio.jo.device.common.session.LastInitialDownloadRepository
import ch.renlevio.jo.device.common.session.UserSessionManager
import ch.renlevio.jo.device.legacy.host.HostsRepository
import ch.renlevio.jo.device.legacy.sync.DefinitionAndUploadSynchronizer
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.network.data.ContractorAuthenticationResult
import ch.renlevio.jo.device.network.data.ContractorLoginCredentials

import timber.log.Timber

class ContractorLoginManagerImpl(
    private val hostsRepository: HostsRepository,
    private val userSessionManager: UserSessionManager,
    private val renlevioJournalApiProvider: RenlevioJournalApiProvider,
    private val loginEventsStream: SimpleEventsStream<LoginEvent>,
    private val definitionAndUploadSynchronizerFactory: DefinitionAndUploadSynchronizerFactory,
    private val entryDownloaderFactory: EntryDownloaderFactory,
    private val loginSynchronizerListener: LoginSynchronizerListener,
    private val backgroundSyncInProgressGuard: BackgroundSyncInProgressGuard,
    private val lastInitialDownloadRepository: LastInitialDownloadRepository,
    private val connectivityMonitor: ConnectivityMonitor,
) : ContractorLoginManager {

    @Throws(AnotherUserLoggedInException::class)
    override suspend fun loginAsContractor(loginData: ContractorLoginData) {
        // True when the session already belongs to this contractor; then authentication is skipped
        // and only the download step runs.
        val isTheSameContractorLoggedIn = userSessionManager
            .isContractorAlreadyLoggedIn(loginData)

        // Runs before the try, so AnotherUserLoggedInException reaches the caller instead of
        // becoming a failure event, and the finally block does not run.
        throwExceptionIfAnotherUserIsLoggedIn(isTheSameContractorLoggedIn)
        try {
            // Connectivity is required only for a fresh login; an already logged-in contractor can
            // continue offline, where tryToDownloadData simply returns.
            if (!isTheSameContractorLoggedIn) {
                checkInternetConnection()
                tryToLoginContractor(loginData)
            }

            val user = requireCurrentUser()
            // Passes force-sync true, whereas updateData passes false; the repository decides from
            // this and the user whether a download is due.
            tryToDownloadData(user, isUserForceSync = true)

            loginEventsStream.publishEvent(LoginEvent.FinishLoginSuccess(true))
        } catch (e: Exception) {
            // Any Exception, such as IllegalStateException from requireCurrentUser or a
            // synchronizer error, is published as two events in this order: the error, then the
            // failure finish.
            loginEventsStream.publishEvent(LoginEvent.HandleException(e))
            loginEventsStream.publishEvent(LoginEvent.FinishLoginFailure(loginWasForContractor = true))
        } finally {
            // Runs on success and on failure, so the block that downloadJournalData sets through
            // the guard never outlives this call.
            backgroundSyncInProgressGuard.allowBackgroundSync()
        }
    }

    @Throws(AnotherUserLoggedInException::class)
    private fun throwExceptionIfAnotherUserIsLoggedIn(isTheSameContractorLoggedIn: Boolean) {
        // Example: logged in as a different contractor gives true and false, so it throws; nobody
        // logged in, or the same contractor, passes.
        if (userSessionManager.isLoggedIn && !isTheSameContractorLoggedIn) {
            throw AnotherUserLoggedInException()
        }
    }

    override suspend fun updateData() {
        try {
            // Never authenticates and has no connectivity check: with no user it fails through
            // requireCurrentUser, and offline it still publishes FinishLoginSuccess without
            // downloading.
            val user = requireCurrentUser()
            tryToDownloadData(user, isUserForceSync = false)

            loginEventsStream.publishEvent(LoginEvent.FinishLoginSuccess(true))
        } catch (e: Exception) {
            loginEventsStream.publishEvent(LoginEvent.HandleException(e))
            loginEventsStream.publishEvent(LoginEvent.FinishLoginFailure(loginWasForContractor = true))
        } finally {
            backgroundSyncInProgressGuard.allowBackgroundSync()
        }
    }

    @Throws(IllegalStateException::class)
    private fun requireCurrentUser(): UserModel {
        val currentUser = userSessionManager.currentUser
            ?: throw IllegalStateException("no user logged in")
        return currentUser
    }

    @Throws(LoginException::class)
    private fun tryToLoginContractor(contractorLoginData: ContractorLoginData) {
        // The session is cleared before authenticating, so a failed login leaves no user logged
        // in.
        userSessionManager.clearSession()

        val host = getHostModel(contractorLoginData)
        val response = authenticateContractor(contractorLoginData, host)
        // A null response and a response without accessToken are treated alike and both raise
        // LoginException.
        if (response?.accessToken != null) {
            userSessionManager.setupSessionForContractor(
                contractorLoginData, host, response.accessToken
            )
            Timber.i("Contractor logged in")
        } else {
            contractorAuthenticationFailed()
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun getHostModel(contractorLoginData: ContractorLoginData): HostModel {
        hostsRepository.refreshHosts()
        // Hosts are refreshed first so the list is current; the match is exact url equality, and
        // the first match wins.
        val host = hostsRepository.getAllHosts().firstOrNull { it.url == contractorLoginData.host }
            ?: throw IllegalArgumentException(
                "Host required for contractor login not available ${contractorLoginData.host}"
            )
        return host
    }

    private fun authenticateContractor(
        contractorLoginData: ContractorLoginData,
        host: HostModel
    ): ContractorAuthenticationResult? {
        // Builds an API client for the chosen host's url and sends the email with the activation
        // code as access code.
        return renlevioJournalApiProvider.provideRenlevioJournalApi(host.url)
            .loginByAccessCode(
                ContractorLoginCredentials(
                    email = contractorLoginData.userEmail,
                    accessCode = contractorLoginData.activationCode
                )
            )
    }

    @Throws(LoginException::class)
    private fun contractorAuthenticationFailed() {
        throw LoginException("Missing accessToken in contractor login response")
    }

    @Throws(LoginException::class)
    private fun tryToDownloadData(user: UserModel, isUserForceSync: Boolean) {
        val hasInternet = connectivityMonitor.hasInternet()
        // Offline is not an error here: returning lets callers publish FinishLoginSuccess with
        // nothing downloaded.
        if (!hasInternet) {
            return
        }

        val downloadRequired = lastInitialDownloadRepository
            .isInitialDownloadRequired(user, isUserForceSync)

        if (downloadRequired) {
            // The session refresh precedes both downloads; the timestamp below is written only if
            // journal data and entries both finished without throwing.
            userSessionManager.refreshSessionForContractor()
            downloadJournalData(user)
            downloadEntries(user)

            lastInitialDownloadRepository.updateLastSyncTimestamp()
        }
    }

    @Throws(LoginException::class)
    private fun downloadJournalData(user: UserModel) {
        val synchronizer = definitionAndUploadSynchronizerFactory
            .createForDataDownloadAfterLogin(user, loginSynchronizerListener)

        // Sets blockBackgroundSync and, if a background sync is running, blocks this thread until
        // it ends, so the login download does not overlap it.
        backgroundSyncInProgressGuard.waitForBackgroundSyncInProgressToFinish()

        Timber.i("journal download starting")
        // The outcome is read afterwards from the synchronizer's error and isSuccededResult
        // fields.
        synchronizer.requestDefinitionAndUploadSync()

        checkSynchronisationWasSuccessful(synchronizer)

        Timber.i("journal download done")
    }

    @Throws(LoginException::class)
    private fun downloadEntries(user: UserModel) {
        Timber.i("entry download - start")
        // Entries are fetched only after journal data succeeded; any exception propagates to the
        // caller's catch.
        entryDownloaderFactory
            .create(user)
            .downloadEntries(DebugEntryDownloadProgressListener(), user.isContractor)
    }

    @Throws(LoginException::class)
    private fun checkSynchronisationWasSuccessful(
        definitionAndUploadSynchronizer: DefinitionAndUploadSynchronizer
    ) {
        // An explicit error takes priority and is rethrown unchanged; otherwise a non-success
        // result becomes an IllegalStateException.
        if (definitionAndUploadSynchronizer.error != null) {
            Timber.e(definitionAndUploadSynchronizer.error, "download failed")
            throw definitionAndUploadSynchronizer.error!!
        }
        if (!definitionAndUploadSynchronizer.isSuccededResult) {
            Timber.w("download didn't succeed")
            throw IllegalStateException("Sync didn't succeed.")
        }
    }

    @Throws(LoginException::class)
    private fun checkInternetConnection() {
        // Unlike tryToDownloadData, a missing connection here aborts a fresh login before the
        // session is cleared.
        val hasInternet = connectivityMonitor.hasInternet()
        if (!hasInternet) {
            throw LoginException("No connection available")
        }
    }
}
