/*
 * Holds one pin at integer x and y on a masterplan identified by masterplanId.
 */
package ch.renlevio.jo.device.network.data.item

data class Pin(
    val masterplanId: Int,
    val x: Int,
    val y: Int
)
