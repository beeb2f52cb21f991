/*
 * Describes a map marker by its identity, pixel offsets, label styling and checksum.
 */
package ch.renlevio.jo.device.network.data

data class OfflineMapMarker(
    val id: Int?,
    val uid: String?,
    val is_single: Boolean?,
    val name: String?,
    val offset_x: Int?,
    val offset_y: Int?,
    val label_border_color: String?,
    val label_position: Int?,
    val checksum: String?
) {
    /**
     * Codes 0 to 4 name the center, top, right, bottom and left positions; being private, they are
     * visible only inside this class.
     */
    private companion object {
        const val LABEL_POSITION_CENTER = 0
        const val LABEL_POSITION_TOP = 1
        const val LABEL_POSITION_RIGHT = 2
        const val LABEL_POSITION_BOTTOM = 3
        const val LABEL_POSITION_LEFT = 4
    }
}
