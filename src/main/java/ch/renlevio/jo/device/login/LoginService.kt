/*
 * Defines logging in against a named host, reading the logged-in user's names, and listing and
 * choosing the server host by list index.
 */
package ch.renlevio.jo.device.login

interface LoginService {
    @Throws(Exception::class)
    fun login(username: String?, password: String?, persistLogin: Boolean, hostName: String)
    fun initHost()
    fun clearFilteredHost()
    fun selectHost(item: Int)
    fun isLoggedIn(): Boolean
    val loggedInUserFirstName: String?
    val loggedInUserLastName: String?

    fun loadHosts(): HostsSelection
}
