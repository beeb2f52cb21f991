/*
 * Holds one map marker with left/top position and effective width and height.
 */
package ch.renlevio.jo.device.network.data.item

data class MapMarker(
    val marker: String,
    val left: Int,
    val top: Int,
    val effective_width: Int,
    val effective_height: Int
)
