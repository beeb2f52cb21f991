/*
 * A status uid and name, carrying its list of PropertyColor entries.
 */
package ch.renlevio.jo.device.network.data.metadata

data class PropertyStatus(
    val uid: String,
    val name: String,
    val colors: List<PropertyColor>
)
