/*
 * Holds a login response: role code, success flag, message, State, user names and access token,
 * each of them nullable.
 */
package ch.renlevio.jo.device.network.data

data class UserLoginData(val role: String?,
                         val success: Boolean?,
                         val message: String?,
                         override val state: State?,
                         val first_name: String?,
                         val last_name: String?,
                         val accessToken: String?) : ResponseWithState {
    companion object {
        const val ROLE_ADMIN = "a"
        const val ROLE_MEMBER = "m"
    }

    /**
     * A null role or ROLE_MEMBER gives false.
     */
    fun isAdmin(): Boolean {
        return ROLE_ADMIN == role
    }
}
