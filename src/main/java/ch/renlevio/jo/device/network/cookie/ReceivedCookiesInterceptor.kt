/*
 * Runs the request first, then passes any Set-Cookie header values from the response to the cookie
 * handler to be stored. The response itself is returned unchanged, and responses without
 * Set-Cookie headers leave the store as it is.
 */
package ch.renlevio.jo.device.network.cookie

import okhttp3.Interceptor
import okhttp3.Response

class ReceivedCookiesInterceptor(private val journalApiCookieHandler: JournalApiCookieHandler) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        if (originalResponse.headers(SET_COOKIE).isNotEmpty()) {
            val cookies: List<String> = originalResponse.headers(SET_COOKIE)

            journalApiCookieHandler.setCookies(cookies)
        }

        return originalResponse
    }

    companion object {
        private const val SET_COOKIE = "Set-Cookie"
    }
}
