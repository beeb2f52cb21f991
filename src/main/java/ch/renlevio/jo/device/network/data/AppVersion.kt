/*
 * Wraps a single app version string for network data.
 */
package ch.renlevio.jo.device.network.data

data class AppVersion(
    val version: String
)
