/*
 * Covers what the map list can show: loading, two distinct empty cases, or rows.
 */
package ch.renlevio.jo.app.entry.maps

sealed class MapListState {
	object Loading : MapListState()
	object EmptyNoPlansAvailable : MapListState()
	object EmptyNoPlansSelected : MapListState()
	data class DataAvailable(val items: List<MapListItemModel>) : MapListState()
}
