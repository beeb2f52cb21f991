package ch.renlevio.jo.device.network

object RenlevioApiUrls {
    private const val RENLEVIO_API_URL = "https://pp.backend.example/"
    var currentRenlevioApiUrl = RENLEVIO_API_URL

    fun reset() {
        currentRenlevioApiUrl = RENLEVIO_API_URL
    }
}
