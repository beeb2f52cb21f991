/*
 * Builds a displayable map marker from a marker model, its entry and the stored entry map marker
 * record.
 */
package ch.renlevio.jo.app.entrymap

import ch.renlevio.jo.data.models.EntryMapMarkerModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.MapMarkerModel

interface MapViewMarkerFactory {
    fun makeMapViewMarker(
        mapMarker: MapMarkerModel,
        entry: EntryModel,
        entryMapMarkerModel: EntryMapMarkerModel
    ): MapViewMarker
}
