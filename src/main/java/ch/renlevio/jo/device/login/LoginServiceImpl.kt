/*
 * Logs a user in against a chosen server and keeps the list of hosts a user can pick from. login
 * looks up the host by name, falls back to the repository's default host, calls the journal API at
 * that host's URL, and then either passes the result to the session manager or throws
 * WrongLoginException. loadHosts fills filteredHosts once, until clearFilteredHost resets it, and
 * builds a HostsSelection whose index points at the current host. selectHost takes an index into
 * that same list, so loadHosts must run first or selecting has no effect.
 */
package ch.renlevio.jo.device.login

import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.device.common.session.UserSessionManager
import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.legacy.exceptions.WrongLoginException
import ch.renlevio.jo.device.legacy.host.HostsRepository
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider
import ch.renlevio.jo.device.network.data.LoginCredentials
import ch.renlevio.jo.device.network.data.UserLoginData
import ch.renlevio.jo.device.sharedpreferences.AppPreferences

internal class LoginServiceImpl(
    private val renlevioContext: RenlevioContext,
    private val hostsRepository: HostsRepository,
    private val renlevioJournalApiProvider: RenlevioJournalApiProvider,
    private val userSessionManager: UserSessionManager,
    private val appPreferences: AppPreferences
) : LoginService {

    /**
     * Cached host list; null means the next loadHosts reloads it from the repository. selectHost
     * indexes into it.
     */
    private var filteredHosts: List<HostModel>? = null
    /**
     * Current host, set by login, initHost and selectHost, and used to mark the selected index in
     * loadHosts.
     */
    private var host: HostModel? = null

    override fun isLoggedIn(): Boolean {
        return renlevioContext.isLoggedIn
    }

    override val loggedInUserFirstName: String
        get() {
            return renlevioContext.user.firstname
        }

    override val loggedInUserLastName: String
        get() {
            return renlevioContext.user.lastname
        }

    override fun login(username: String?, password: String?, persistLogin: Boolean, hostName: String) {

        if (username == null || password == null) {
            throw IllegalArgumentException("Username and password are required.")
        }

        // A stored exception in the context is consumed and rethrown before any network call is
        // made.
        val wrongLoginException = renlevioContext.provideAndCleanStoredException()
        if (wrongLoginException != null) {
            throw wrongLoginException
        }

        // An unknown name leaves host null even though this attempt uses the default host, so a
        // later loadHosts marks no match and falls back to index 0.
        host = hostsRepository.getHostByName(hostName)
        val hostModel = host ?: hostsRepository.getDefaultHost()
        val userLoginData = authenticateUser(username, password, hostModel)

        // A null response counts as a failure, and so does a success flag that is not true.
        if (userLoginData?.success == true) {
            userSessionManager.setupSessionForUser(username, password, userLoginData, hostModel, persistLogin)
        } else {
            authenticationFailed(userLoginData)
        }
    }

    private fun authenticateUser(username: String, password: String, hostModel: HostModel): UserLoginData? {
        return renlevioJournalApiProvider
            .provideRenlevioJournalApi(hostModel.url)
            .loginByCredentials(LoginCredentials(username, password))
    }

    @Throws(WrongLoginException::class)
    private fun authenticationFailed(loginData: UserLoginData?) {
        // Either part may be null and then appears as "null" in the message, giving "null:null"
        // for a null response.
        val errorCode = loginData?.state?.code
        val errorMessage = loginData?.message
        throw WrongLoginException("User not to logged in: $errorCode:$errorMessage")
    }

    override fun initHost() {
        host = renlevioContext.user.host
    }

    override fun selectHost(item: Int) {
        // An out-of-range item throws; if filteredHosts is null, host becomes null and the session
        // host is left unchanged.
        host = filteredHosts?.get(item)
        host?.let { userSessionManager.setHostForSession(it) }
    }

    override fun clearFilteredHost() {
        filteredHosts = null
    }

    override fun loadHosts() : HostsSelection {
        updateFilteredHosts()
        return ensureHostIsSelectedInHostsSelection(getCurrentHostsSelection())
    }

    private fun updateFilteredHosts() {
        // The show-all preference is read only here, so a changed preference takes effect only
        // after clearFilteredHost.
        if (filteredHosts == null) {
            hostsRepository.refreshHosts()
            filteredHosts = if (appPreferences.getShowAllServers()) {
                hostsRepository.getAllHosts()
            } else {
                hostsRepository.getAllProductionHosts()
            }
        }
    }

    private fun getCurrentHostsSelection(): HostsSelection {
        val hosts = mutableListOf<CharSequence>()
        var selectedHost = -1
        // Hosts are matched by name, not by identity; if several hosts share a name, the last
        // index wins.
        filteredHosts.orEmpty().forEachIndexed { index, hostModel ->
            hosts.add(index, hostModel.name)
            if (host != null && hostModel.name == host?.name) {
                selectedHost = index
            }
        }

        return HostsSelection(hosts, selectedHost)
    }

    private fun ensureHostIsSelectedInHostsSelection(hostsSelection: HostsSelection): HostsSelection {
        // Hosts [A, B] with current host C give -1, which becomes 0; an empty list keeps -1.
        return if (hostsSelection.hosts.isNotEmpty() && hostsSelection.selectedHost == -1) {
            HostsSelection(hostsSelection.hosts, 0)
        } else {
            hostsSelection
        }
    }
}
