/*
 * Pairs a marker type's name with the path of its icon.
 */
package ch.renlevio.jo.app.entrymap

data class MapMarkerTypeInfo(
    val name: String,
    val iconPath: String
)
