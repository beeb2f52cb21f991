/*
 * Wraps a hosts list of HostModel entries read from JSON.
 */
package ch.renlevio.jo.device.network.data

import ch.renlevio.jo.data.models.HostModel

data class HostInformation(
    val hosts: List<HostModel>
)
