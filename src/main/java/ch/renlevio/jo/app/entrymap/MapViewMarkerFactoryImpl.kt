/*
 * Creates map view markers by getting normal and selected bitmaps for the marker model from the
 * bitmap provider. It then places the result at the stored entry marker's left and top and labels
 * it from the entry. The stored entry marker record also becomes the marker's key.
 */
package ch.renlevio.jo.app.entrymap

import ch.renlevio.jo.data.models.EntryMapMarkerModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.MapMarkerModel
import ch.renlevio.jo.device.legacy.helpers.MarkerBitmapProvider

class MapViewMarkerFactoryImpl(
    private val markerBitmapProvider: MarkerBitmapProvider,
    private var defaultTextSize: Float = 0f
) : MapViewMarkerFactory {
    override fun makeMapViewMarker(
        mapMarker: MapMarkerModel,
        entry: EntryModel,
        entryMapMarkerModel: EntryMapMarkerModel
    ): MapViewMarker {
        return MapViewMarker(
            mapMarker,
            markerBitmapProvider.provideMarkerBitmap(mapMarker),
            markerBitmapProvider.provideSelectedMarkerBitmap(mapMarker),
            defaultTextSize
        ).apply {
            this.key = entryMapMarkerModel
            this.x = entryMapMarkerModel.left
            this.y = entryMapMarkerModel.top
            // For example, an entry whose number converts to 7 and whose sync state is not 1 gets
            // the label "7".
            this.name = entry.getMapViewMarkerName()
        }
    }

    // Entries with sync state 1 get an empty marker label
    private fun EntryModel.getMapViewMarkerName() =
        if (this.syncState == 1) "" else this.number.toInt().toString()
}
