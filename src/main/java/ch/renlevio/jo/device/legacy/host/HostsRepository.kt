/*
 * Keeps the known server hosts. It can return a default host, the full list, the hosts that are
 * not for development, or a host looked up by name, and it can refresh the list.
 */
package ch.renlevio.jo.device.legacy.host

import ch.renlevio.jo.data.models.HostModel

interface HostsRepository {
    fun getDefaultHost(): HostModel
    fun refreshHosts()
    fun getAllHosts(): List<HostModel>
    fun getAllProductionHosts(): List<HostModel>
    fun getHostByName(hostName: String): HostModel?
}
