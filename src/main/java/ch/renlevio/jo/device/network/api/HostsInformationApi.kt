/*
 * Declares a blocking, IOException-throwing fetch of host information for a given app version.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.data.AppVersion
import ch.renlevio.jo.device.network.data.HostInformation
import java.io.IOException

interface HostsInformationApi {

    @Throws(IOException::class)
    fun getAllHosts(appVersion: AppVersion): HostInformation?

}
