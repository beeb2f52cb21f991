/*
 * Keeps cookies as raw header strings in one set, which the interceptors read and update.
 */
package ch.renlevio.jo.device.network.cookie

class JournalApiCookieHandlerImpl : JournalApiCookieHandler {
    // Store cookies as a set
    private var currentCookies: Set<String> = setOf()

    override fun setCookies(cookies: List<String>) {
        val names = cookies.map { it.substringBefore("=").trim() }
        // Removes stored cookies whose name matches an incoming one, so a stored "at=1" followed
        // by an incoming "at=2" leaves only "at=2".
        currentCookies = currentCookies.filterNot { it.substringBefore("=").trim() in names }.toSet() + cookies
    }

    override val cookies: String
        get() {
            return currentCookies.joinToString(separator = "; ")
        }

    override fun injectCookie(name: String, value: String) {
        currentCookies = currentCookies.filterNot { it.startsWith("$name=") }.toSet()
        currentCookies = currentCookies.plus("$name=$value ; path=/").toSet()
    }

    override fun clearCookies() {
        currentCookies = setOf()
    }

    override val currentAccessToken: String?
        get() {
            // Returns the text between the first '=' and the next '=' or ';', so "at=abc; Path=/"
            // gives "abc".
            return currentCookies.firstOrNull { it.startsWith(JournalApiCookieHandler.COOKIE_ACCESS_TOKEN) }?.split("=", ";")?.get(1)
        }
}
