/*
 * Builds a UserModel from login data, saves it through CurrentUserRepository and passes it to
 * RenlevioContext, which is then the source for the current user and login state. Contractor
 * sessions also inject the access token as a cookie through JournalApiCookieHandler; regular user
 * sessions do not. clearSession logs out through RenlevioContext and clears those cookies.
 */
package ch.renlevio.jo.device.common.session

import android.content.Context

import ch.renlevio.jo.app.start.ContractorLoginData
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler
import ch.renlevio.jo.device.network.data.UserLoginData

class UserSessionManagerImpl(
    private val applicationContext: Context,
    private val currentUserRepository: CurrentUserRepository,
    private val renlevioContext: RenlevioContext,
    private val journalApiCookieHandler: JournalApiCookieHandler
) : UserSessionManager, UserSessionInformation {

    /**
     * Read from RenlevioContext on each access, not from the repository.
     */
    override val currentUser: UserModel?
        get() {
            return renlevioContext.user
        }

    override val host: HostModel?
        get() {
            return currentUser?.host
        }

    /**
     * The login check comes first, so the user is only read while someone is logged in.
     */
    override val isContractor: Boolean
        get() = renlevioContext.isLoggedIn && renlevioContext.user.isContractor

    override val isLoggedIn: Boolean
        get() = renlevioContext.isLoggedIn

    override fun clearSession() {
        RenlevioContext.logout(applicationContext)
        journalApiCookieHandler.clearCookies()
    }

    /**
     * The email serves as the username and the activation code as the password; names are empty
     * and persist is always true.
     */
    override fun setupSessionForContractor(loginData: ContractorLoginData, hostModel: HostModel, accessToken: String) {
        val newUserModel = UserModel().apply {
            username = loginData.userEmail
            password = loginData.activationCode
            this.accessToken = accessToken
            firstname = ""
            lastname = ""
            persist = true
            isAdmin = false
            isContractor = true
            host = hostModel
        }
        // Saved first, then handed to RenlevioContext, then the cookie is injected.
        currentUserRepository.saveUser(newUserModel)
        renlevioContext.setupForUser(newUserModel)
        setupJournalApiCookie(newUserModel)
    }

    /**
     * No access token is set here and no cookie is injected, unlike the contractor path.
     */
    override fun setupSessionForUser(
        userName: String,
        password: String,
        userLoginData: UserLoginData,
        hostModel: HostModel,
        persistLogin: Boolean
    ) {
        val newUserModel = UserModel().apply {
            username = userName
            this.password = password
            firstname = userLoginData.first_name
            lastname = userLoginData.last_name
            persist = persistLogin
            isAdmin = userLoginData.isAdmin()
            isContractor = false
            host = hostModel
        }
        currentUserRepository.saveUser(newUserModel)
        renlevioContext.setupForUser(newUserModel)
    }

    /**
     * True only when both the stored username equals the email and the stored password equals the
     * activation code.
     */
    override fun isContractorAlreadyLoggedIn(loginData: ContractorLoginData): Boolean {
        val user = renlevioContext.user
        return user.username == loginData.userEmail &&
                user.password == loginData.activationCode
    }

    /**
     * Injects the cookie again from the current user; nothing happens unless that user is a
     * contractor with a non-null token.
     */
    override fun refreshSessionForContractor() {
        setupJournalApiCookie(renlevioContext.user)
    }

    /**
     * Changes only the in-memory model; saveUser is not called, so the stored host name stays the
     * same. Does nothing when there is no current user.
     */
    override fun setHostForSession(hostModel: HostModel) {
        currentUser?.host = hostModel
    }

    private fun setupJournalApiCookie(newUserModel: UserModel) {
        if (newUserModel.isContractor && newUserModel.accessToken != null) {
            journalApiCookieHandler.injectCookie("at", newUserModel.accessToken)
        }
    }
}
