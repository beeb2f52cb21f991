/*
 * Puts media and entry-map models under one sealed type, with equality and hashing keyed on uids
 * instead of on every field.
 */
package ch.renlevio.jo.data.models

sealed class MapItemModel {

    data class MediaItem(
        val mediaModel: MediaModel,
        val isValid: Boolean
    ) : MapItemModel()

    data class EntryMapItem(
        val entryMapModel: EntryMapModel,
        val synced: Boolean,
        val mapModel: MapModel? = null,
        val markerCount: Int? = null
    ) : MapItemModel()

    object CutoutWithConflict : MapItemModel()

    /**
     * Because this is final, the data subclasses do not generate their own equals, so synced,
     * mapModel and markerCount never affect entry-map equality, and CutoutWithConflict only equals
     * itself.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when {
            (this is MediaItem) && (other is MediaItem) -> mediaModel.uid == other.mediaModel.uid && isValid == other.isValid
            (this is EntryMapItem) && (other is EntryMapItem) -> entryMapModel.uid == other.entryMapModel.uid
            else -> false
        }
    }

    final override fun hashCode(): Int = when (this) {
        is MediaItem -> mediaModel.uid.hashCode()
        is EntryMapItem -> entryMapModel.uid.hashCode()
        CutoutWithConflict -> 0
    }
}
