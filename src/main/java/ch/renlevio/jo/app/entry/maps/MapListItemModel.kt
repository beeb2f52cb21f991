/*
 * Pairs a map item with its row checkbox state, unchecked by default, and its modification state.
 */
package ch.renlevio.jo.app.entry.maps

import ch.renlevio.jo.app.entry.MediaModificationState
import ch.renlevio.jo.data.models.MapItemModel

data class MapListItemModel(val mapItemModel: MapItemModel, val checked: Boolean = false, val modificationState: MediaModificationState)
