/*
 * Two event types for tile selection. ShowTile carries one tile with its optional bitmap, pan and
 * zoom info, optional extract rectangle, information on which surrounding tiles are available, and
 * markers.
 */
package ch.renlevio.jo.app.entrymap

import android.graphics.Bitmap
import android.graphics.RectF

import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.models.MapTileModel

sealed class TileSelectionStateEvent {
    data class ShowTile(val tile: MapTileModel, val tileBitmap: Bitmap?,
                        val mapPanAndZoomInfo: MapPanAndZoomInfo, val extract: RectF?,
                        val surroundingTiles: SurroundingTileAvailabilityInfo,
                        val mapViewMarker: List<MapViewMarker>)
        : TileSelectionStateEvent()

    /**
     * ShowTileSelector carries a whole map. Its mapPosition defaults to null, so callers may leave
     * it out.
     */
    data class ShowTileSelector(val map: MapModel, val mapBitmap: Bitmap?,
                                val mapPosition: EntryMapPosition? = null
    ) : TileSelectionStateEvent()

}
