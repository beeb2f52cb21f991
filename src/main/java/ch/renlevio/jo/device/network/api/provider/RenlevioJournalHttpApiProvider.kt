/*
 * Creates a RenlevioJournalHttpApi for a host on its own new OkHttpClient rather than on a shared
 * Retrofit, so only the interceptors added here apply. Every client is wired to the one
 * JournalApiCookieHandler given at construction. This lets separate clients, and callers of
 * getJournalApiCookieHandler, share cookie state. Each call builds a fresh client and Retrofit.
 */
package ch.renlevio.jo.device.network.api.provider

import ch.renlevio.jo.device.BuildInformation
import ch.renlevio.jo.device.network.api.http.RenlevioJournalHttpApi
import ch.renlevio.jo.device.network.cookie.AddCookiesInterceptor
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler
import ch.renlevio.jo.device.network.cookie.ReceivedCookiesInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provider for the RenlevioJournalHttpApi Retrofit interface.
 *
 * Depending on the HostUrl the API is set correctly as the BaseUrl.
 * Also manages cookies through the [JournalApiCookieHandler].
 */
class RenlevioJournalHttpApiProvider(
    private val buildInformation: BuildInformation,
    private val journalApiCookieHandler: JournalApiCookieHandler
) {

    /**
     * Provide an RenlevioJournalHttpApi for the given host.
     */
    fun provideRenlevioJournalApi(host: String): RenlevioJournalHttpApi {
        val httpClient = createHttpClient()
        val retrofit = createRetrofit(httpClient, host)
        return createRenlevioJournalApi(retrofit)
    }

    private fun createHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()

        // OkHttp runs application interceptors in the order added. Requests pass through
        // ReceivedCookiesInterceptor, then AddCookiesInterceptor, then logging, and responses
        // return in reverse order.
        httpClientBuilder.addInterceptor(ReceivedCookiesInterceptor(journalApiCookieHandler))
        httpClientBuilder.addInterceptor(AddCookiesInterceptor(journalApiCookieHandler))

        // Because it is added last, the logger sees requests after both cookie interceptors have
        // run. At BODY level it prints full headers and bodies, and it is added only in debug
        // builds.
        if (buildInformation.isAppDebug) {
            httpClientBuilder.addInterceptor(makeHttpLoggingInterceptor())
        }

        return httpClientBuilder.build()
    }

    private fun makeHttpLoggingInterceptor() =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    private fun createRetrofit(httpClient: OkHttpClient, baseUrl: String): Retrofit {
        // Gson converts the request and response bodies.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
    }

    private fun createRenlevioJournalApi(retrofit: Retrofit): RenlevioJournalHttpApi =
        retrofit.create(RenlevioJournalHttpApi::class.java)

    fun getJournalApiCookieHandler() = journalApiCookieHandler
}
