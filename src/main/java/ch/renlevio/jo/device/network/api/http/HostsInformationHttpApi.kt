/*
 * Declares the Retrofit call that posts the app version as the body and receives host information,
 * with its path in a private companion.
 */
package ch.renlevio.jo.device.network.api.http

import ch.renlevio.jo.device.network.data.AppVersion
import ch.renlevio.jo.device.network.data.HostInformation

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface HostsInformationHttpApi {
    @POST(CHECK_APP_VERSION_ENDPOINT)
    fun getAllHosts(@Body appVersion: AppVersion): Call<HostInformation>

    private companion object {
        private const val CHECK_APP_VERSION_ENDPOINT = "/pp/ws/jo/check_app_version"
    }
}
