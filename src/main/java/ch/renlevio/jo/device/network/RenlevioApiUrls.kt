package ch.renlevio.jo.device.network

object RenlevioApiUrls {
    // -Djo.server.url=http://127.0.0.1:PORT points the app at a stand-in server (stubs/server)
    private val RENLEVIO_API_URL get() = System.getProperty("jo.server.url")?.trimEnd('/')?.plus("/") ?: "https://pp.backend.example/"
    /**
     * Captured at init; reset() rereads the property. Trailing slashes collapse to one.
     */
    var currentRenlevioApiUrl = RENLEVIO_API_URL

    fun reset() {
        currentRenlevioApiUrl = RENLEVIO_API_URL
    }
}
