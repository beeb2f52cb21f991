/*
 * Supplies the built-in hosts used until a list arrives from the server. The first entry's two
 * URLs can be replaced through a JVM system property, and entries marked true are treated as
 * development hosts.
 */
package ch.renlevio.jo.device.legacy.host

import ch.renlevio.jo.data.models.HostModel

object PreloadedHosts {
    // -Djo.server.url=http://127.0.0.1:PORT points the default host and its mobile API at a stand-in server (stubs/server)
    private val stub: String? get() = System.getProperty("jo.server.url")?.trimEnd('/')
    /**
     * This is a getter, not a stored value, so the property is read again on every getHosts call.
     * The trimEnd in stub removes trailing slashes, so a value that ends in '/' gives the same
     * base URL as one without.
     */
    private val renlevio get() = HostModel("Renlevio", stub ?: "https://portal.example", false, stub ?: "https://mobile-api.portal.example")
    private val thinkProject = HostModel("think project!", "https://partner.example", false)
    private val server4 = HostModel("Server 4", "https://server4.partner.example", false)
    private val demo = HostModel("Demo", "https://demo.example", false)
    private val stage = HostModel("Stage", "https://stage.portal.example", true)
    private val test = HostModel("Test", "https://test.portal.example", true, "https://mobile-api-test.portal.example")
    private val dev = HostModel("Dev", "https://dev.portal.example", true)
    private val nap = HostModel("NAP", "https://nap.portal.example", true)
    private val local = HostModel("ppweb.local", "http://ppweb.local", true)

    /**
     * Returns a new list on each call with the Renlevio entry first. HostsRepositoryImpl treats
     * that first entry as the default host.
     */
    @JvmStatic
    fun getHosts(): List<HostModel> =
            listOf(renlevio, thinkProject, server4, demo, stage, test, dev, nap, local)

    /**
     * Matches the second argument of the Renlevio host, including the override.
     */
    @JvmStatic
    fun getPreloadedDefaultHostUrl(): String = stub ?: "https://portal.example"
}
