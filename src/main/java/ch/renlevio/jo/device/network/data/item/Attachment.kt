/*
 * Holds one file attached to an item: its ids, size, path, optional hash, placement box and map
 * markers.
 */
package ch.renlevio.jo.device.network.data.item

/**
 * Only mimeType is var, so it can be reassigned after construction.
 */
data class Attachment(
    val name: String,
    val uid: String,
    val physicalId: Int,
    val fileSize: Long,
    val urlPath: String,
    var mimeType: String?,
    val description: String?,
    val createDate: Long?,
    val sha256: String?,
    val mapUid: String?,
    val left: Int?,
    val top: Int?,
    val width: Int?,
    val height: Int?,
    val mapMarkers: List<MapMarker>?,
    val offlineUid: String?
)
