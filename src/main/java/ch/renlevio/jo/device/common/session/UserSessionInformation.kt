package ch.renlevio.jo.device.common.session

import ch.renlevio.jo.data.models.HostModel

/**
 * Read-only view of the session: who is logged in, on which host, and whether as a contractor.
 */
interface UserSessionInformation {

    /**
     * Returns the username associated with the currently logged-in user, if any.
     */
    val username: String?

    /**
     * Returns [HostModel] associated with the currently logged-in user, if any.
     */
    val host: HostModel?

    /**
     * Determines if the currently logged-in user is a contractor.
     */
    val isContractor: Boolean

    /**
     * Determines if a user is currently logged-in.
     */
    val isLoggedIn: Boolean
}
