/*
 * Describes an offline map by its identity, checksum, download link and tile layout.
 */
package ch.renlevio.jo.device.network.data

/**
 * The size and tile-grid fields are non-nullable Ints, unlike the identifying strings.
 */
data class OfflineMap(
    val id: Int?,
    val uid: String?,
    val name: String?,
    val description: String?,
    val checksum: String?,
    val download_url: String?,
    val width: Int,
    val height: Int,
    val tile_count_x: Int,
    val tile_count_y: Int,
    val tiles_url: String?,
    val tiles_image_width: Int,
    val tiles_image_height: Int
)
