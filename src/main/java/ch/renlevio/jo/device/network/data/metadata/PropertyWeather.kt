/*
 * Pairs a weather uid with its name, and is nested inside PropertyMetaData.
 */
package ch.renlevio.jo.device.network.data.metadata

data class PropertyWeather(
    val uid: String,
    val name: String
)
