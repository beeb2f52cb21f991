/*
 * Performs the server side of contractor manual login. It requests an emailed access code through
 * the API for the host's URL, and exchanges email plus code for an access token through the
 * journal API. An ApiException in either call is sent to errorReporter and becomes false or null,
 * so callers only ever see a Boolean. When a token is returned, the session is set up through
 * userSessionManager.
 */
package ch.renlevio.jo.app.contractor.login

import ch.renlevio.jo.app.start.ContractorLoginData
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.device.common.session.UserSessionManager
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.network.api.ApiException
import ch.renlevio.jo.device.network.api.RenlevioApi
import ch.renlevio.jo.device.network.api.RenlevioJournalApi
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.network.data.ContractorAuthenticationResult
import ch.renlevio.jo.device.network.data.ContractorLoginCredentials

import timber.log.Timber

class ContractorManualLoginManagerImpl(
    private val renlevioApiProvider: RenlevioApiProvider,
    private val renlevioJournalApiProvider: RenlevioJournalApiProvider,
    private val userSessionManager: UserSessionManager,
    private val errorReporter: ErrorReporter
): ContractorManualLoginManager {

    /**
     * This returns true whenever the call throws no ApiException; the call's return value is not
     * inspected. Other exception types propagate to the caller.
     */
    override fun requestAccessCode(hostModel: HostModel, email: String): Boolean {
        val api = renlevioApiProvider.getRenlevioApiForHostUrl(hostModel.url)
        return try {
            api.requestAccessCodeByEmail(email = email)
            true
        } catch (apiException: ApiException) {
            errorReporter.reportError(apiException, "Request for access code failed")
            false
        }
    }

    /**
     * Success needs both a non-null result and a non-null accessToken. A result without a token
     * returns false and reports nothing.
     */
    override fun loginContractor(hostModel: HostModel, email: String, code: String): Boolean {
        val loginData = createContractorLoginData(email, code, hostModel)

        val authResult = authenticateContractor(
            loginData = loginData,
            host = hostModel)

        return if (authResult != null && authResult.accessToken != null) {
            userSessionManager.setupSessionForContractor(
                loginData = loginData,
                hostModel = hostModel,
                accessToken = authResult.accessToken)
            Timber.i("Contractor logged in")
            true
        } else false
    }

    /**
     * The host is stored as its URL string, and project and definition ids are left null.
     */
    private fun createContractorLoginData(email: String, code: String, hostModel: HostModel) = ContractorLoginData(
        userEmail = email,
        activationCode = code,
        host = hostModel.url,
        projectUid = null,
        definitionUid = null)

    /**
     * This returns null only when an ApiException is caught and reported.
     */
    private fun authenticateContractor(loginData: ContractorLoginData, host: HostModel): ContractorAuthenticationResult? {
        val api = renlevioJournalApiProvider.provideRenlevioJournalApi(host.url)
        val credentials = ContractorLoginCredentials(
            email = loginData.userEmail,
            accessCode = loginData.activationCode)

        return try {
            api.loginByAccessCode(credentials)
        } catch (apiException: ApiException) {
            errorReporter.reportError(apiException, "Unable to authenticate contractor.")
            null
        }
    }

}
