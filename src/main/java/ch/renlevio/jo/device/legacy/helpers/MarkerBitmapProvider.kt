package ch.renlevio.jo.device.legacy.helpers

import android.graphics.Bitmap

import ch.renlevio.jo.data.models.MapMarkerModel

/**
 * Provides bitmaps for map markers.
 *
 * @see MapMarkerModel
 */
interface MarkerBitmapProvider {
    /**
     * Provides the given marker's bitmap.
     *
     * @param markerModel MapMarkerModel instance.
     * @return Bitmap.
     */
    fun provideMarkerBitmap(markerModel: MapMarkerModel): Bitmap

    /**
     * Provides the given marker selected state's bitmap.
     *
     * @param markerModel MapMarkerModel instance.
     * @return Bitmap.
     */
    fun provideSelectedMarkerBitmap(markerModel: MapMarkerModel): Bitmap
}
