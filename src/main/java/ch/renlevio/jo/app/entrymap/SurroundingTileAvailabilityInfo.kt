/*
 * Flags whether a tile exists on each side of the current one.
 */
package ch.renlevio.jo.app.entrymap

data class SurroundingTileAvailabilityInfo(
    val hasTileAtLeft: Boolean,
    val hasTileAtTop: Boolean,
    val hasTileAtRight: Boolean,
    val hasTileAtBottom: Boolean
)
