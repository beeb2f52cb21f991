/*
 * Adds the cookie handler's current cookie string and a fixed Installation-ID header to every
 * outgoing request, then passes the rebuilt request down the OkHttp chain.
 */
package ch.renlevio.jo.device.network.cookie

import okhttp3.Interceptor
import okhttp3.Response

class AddCookiesInterceptor(private val journalApiCookieHandler: JournalApiCookieHandler) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        builder.addHeader(COOKIE, journalApiCookieHandler.cookies)
        builder.addHeader(INSTALLATION_ID, "<INSTALLATION_ID>")
        return chain.proceed(builder.build())
    }

    companion object {
        private const val COOKIE = "Cookie"
        private const val INSTALLATION_ID = "Installation-ID"
    }
}
