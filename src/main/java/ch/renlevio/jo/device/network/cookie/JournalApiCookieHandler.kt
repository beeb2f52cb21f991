/*
 * Defines the cookie store that both interceptors use, together with the name of the access-token
 * cookie.
 */
package ch.renlevio.jo.device.network.cookie

interface JournalApiCookieHandler {
    fun setCookies(cookies: List<String>)

    val cookies: String
    fun injectCookie(name: String, value: String)
    fun clearCookies()
    val currentAccessToken: String?

    companion object {
        const val COOKIE_ACCESS_TOKEN = "at"
    }
}
