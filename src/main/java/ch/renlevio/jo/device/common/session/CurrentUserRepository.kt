package ch.renlevio.jo.device.common.session

import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.data.models.UserModel

/**
 * Persists the logged-in user's profile and credentials so a session can be rebuilt later. Only
 * one user is stored at a time.
 */
interface CurrentUserRepository {
    /**
     * Saves the provided [UserModel] in the persistent storage. May overwrite previous credentials
     * from a previous logged-in user.
     */
    fun saveUser(userModel: UserModel)

    /**
     * Returns the current [UserModel], reconstructed from the information saved
     */
    val user: UserModel?

    /**
     * Returns the current [HostModel], reconstructed from the information saved
     */
    val host: HostModel?

    /**
     * Cleans current [UserModel]'s credentials from the local storage. This includes password and
     * access tokens.
     */
    fun cleanUserCredentials()
}
