/*
 * Adds operations to create, refresh and clear a user session on top of the read-only session
 * information. The default username and host derive from currentUser, so an implementation only
 * needs to supply the current user for them.
 */
package ch.renlevio.jo.device.common.session

import ch.renlevio.jo.app.start.ContractorLoginData
import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.network.data.UserLoginData

interface UserSessionManager : UserSessionInformation {

    override val username: String?
        get() = currentUser?.username

    override val host: HostModel?
        get() = currentUser?.host

    /**
     * Null when no user is available; username and host then also return null.
     */
    val currentUser: UserModel?

    fun clearSession()

    fun setupSessionForContractor(loginData: ContractorLoginData, hostModel: HostModel, accessToken: String)

    fun setupSessionForUser(
        userName: String,
        password: String,
        userLoginData: UserLoginData,
        hostModel: HostModel,
        persistLogin: Boolean
    )

    fun isContractorAlreadyLoggedIn(loginData: ContractorLoginData): Boolean

    fun refreshSessionForContractor()

    fun setHostForSession(hostModel: HostModel)
}
