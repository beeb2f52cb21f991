/*
 * Builds the OkHttp client used for API calls. It sets a one-minute connect timeout and two-minute
 * read and write timeouts, and lets the OAuth authenticator attach itself to the builder. Header
 * logging is added only in debug builds.
 */
package ch.renlevio.jo.device.network

import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.network.api.http.RenlevioOauthAuthenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class HttpClientFactory(
    private val buildInformation: BuildInformation,
    private val oauthAuthenticator: RenlevioOauthAuthenticator
) {

    fun makeHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(1, TimeUnit.MINUTES)
        builder.readTimeout(2, TimeUnit.MINUTES)
        builder.writeTimeout(2, TimeUnit.MINUTES)
        oauthAuthenticator.attachToClient(builder)
        if (buildInformation.isAppDebug) {
            builder.addInterceptor(makeHttpLoggingInterceptor())
        }
        return builder.build()
    }

    private fun makeHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // HEADERS logs request and response lines with their headers, but not bodies.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        return logging
    }
}
