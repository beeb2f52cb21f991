/*
 * Holds a definition's properties, offline maps, markers, title layouts and feature flags as read
 * from JSON.
 */
package ch.renlevio.jo.device.network.data

/**
 * Without SerializedName, the snake_case property names must match the JSON keys exactly, and
 * every field is nullable.
 */
data class Definition(
    val id: Int?,
    val uid: String?,
    val name: String?,
    val project_id: Long?,
    val project_uid: String?,
    val offline_title_property_id: Long?,
    val offline_title_property_uid: String?,
    val properties: List<Property>?,
    val is_offline_map_enabled: Boolean?,
    val is_offline_edit_enabled: Boolean?,
    val offline_maps: List<OfflineMap>?,
    val offline_map_markers: List<OfflineMapMarker>?,
    val offline_titles_layout_1: String?,
    val offline_titles_layout_2: String?,
    val is_dashboard_enabled: Boolean?,
)
