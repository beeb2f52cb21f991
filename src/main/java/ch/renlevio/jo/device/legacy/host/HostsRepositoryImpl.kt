/*
 * Keeps the list of hosts in memory. The list starts from the preloaded hosts and is replaced by
 * whatever the hosts API returns when refreshHosts succeeds. Every getter reads the current list,
 * so its results change after a successful refresh.
 */
package ch.renlevio.jo.device.legacy.host

import ch.renlevio.jo.data.models.HostModel
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.network.api.HostsInformationApi
import ch.renlevio.jo.device.network.data.AppVersion

import timber.log.Timber

class HostsRepositoryImpl(
        private val hostsInformationApi: HostsInformationApi,
        private val errorReporter: ErrorReporter) : HostsRepository {

    /**
     * This list is never empty. It starts with the preloaded hosts, and refreshHosts only assigns
     * a non-empty list, so index 0 in getDefaultHost always exists.
     */
    private var loadedHosts = PreloadedHosts.getHosts()

    override fun getDefaultHost(): HostModel =
            loadedHosts[0]


    override fun getAllHosts(): List<HostModel> =
            loadedHosts

    override fun getAllProductionHosts(): List<HostModel> =
            loadedHosts.filterNot { it.isDevelopment }

    override fun getHostByName(hostName: String): HostModel? {
        Timber.d("getHostByName, hosts %s", loadedHosts.joinToString(",") { it.name })
        return loadedHosts.firstOrNull { it.name == hostName }
    }

    override fun refreshHosts() {
        try {
            val renlevioServerInformation = hostsInformationApi.getAllHosts(AppVersion("5.8.1"))
            // A null response, a null host list and an empty list all keep the previous hosts. An
            // exception is reported rather than thrown, and it also keeps them.
            val hosts = renlevioServerInformation?.hosts ?: emptyList()
            if (hosts.isNotEmpty()) {
                loadedHosts = hosts
            }
        } catch (e: Exception) {
            errorReporter.reportError(e, "unable to update hosts")
        }
    }
}
