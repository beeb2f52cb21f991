/*
 * Holds a map view's scale together with its left and top offsets.
 */
package ch.renlevio.jo.app.entrymap

data class MapPanAndZoomInfo(
    val scale: Float,
    val left: Float,
    val top: Float
)
