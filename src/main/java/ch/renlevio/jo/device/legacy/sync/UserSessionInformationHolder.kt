package ch.renlevio.jo.device.legacy.sync

import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.device.common.session.UserSessionInformation

/**
 * Carries a username, a host and a contractor flag as session information. isLoggedIn is fixed to
 * true, so every instance counts as logged in, even when its fields are null.
 */
data class UserSessionInformationHolder(override val username: String?,
                                        override val host: HostModel?,
                                        override val isContractor: Boolean) : UserSessionInformation {
    override val isLoggedIn: Boolean
        get() = true
}
