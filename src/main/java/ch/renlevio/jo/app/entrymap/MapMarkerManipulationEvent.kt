/*
 * Events that either add a rendered map marker or remove a stored entry map marker.
 */
package ch.renlevio.jo.app.entrymap

import ch.renlevio.jo.data.models.EntryMapMarkerModel

sealed class MapMarkerManipulationEvent {
    data class AddMarkerEvent(val mapMarker: MapViewMarker) : MapMarkerManipulationEvent()
    data class RemoveMarkerEvent(val mapMarker: EntryMapMarkerModel) : MapMarkerManipulationEvent()
}
