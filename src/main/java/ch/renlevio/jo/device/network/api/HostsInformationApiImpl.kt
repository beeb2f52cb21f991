/*
 * Runs the HTTP hosts call synchronously and returns its parsed body. Retrofit gives a null body
 * for non-2xx responses, so server errors come back as null rather than as an exception.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.device.network.api.http.HostsInformationHttpApi
import ch.renlevio.jo.device.network.data.AppVersion
import ch.renlevio.jo.device.network.data.HostInformation
import java.io.IOException

class HostsInformationApiImpl(private val hostsInformationHttpApi: HostsInformationHttpApi) :
    HostsInformationApi {

    @Throws(IOException::class)
    override fun getAllHosts(appVersion: AppVersion): HostInformation? {
        return hostsInformationHttpApi.getAllHosts(appVersion).execute().body()
    }

}
