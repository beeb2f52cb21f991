/*
 * Requests the map list can send: open an entry map from a selection, as a copy only when asked,
 * open a media item, or signal a failure for an unprocessed item.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.data.models.MediaModel

sealed class EntryMapNavigationRequest {
    data class OpenEntryMap(
            val mapSelection: EntryMapSelection,
            val copy: Boolean = false
    ) : EntryMapNavigationRequest()

    data class OpenMedia(val mediaModel: MediaModel) : EntryMapNavigationRequest()
    object NavigationFailureForUnprocessedItem : EntryMapNavigationRequest()
}
