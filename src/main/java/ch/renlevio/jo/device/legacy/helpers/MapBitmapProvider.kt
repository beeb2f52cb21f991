package ch.renlevio.jo.device.legacy.helpers

import android.graphics.Bitmap

import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.models.MapTileModel

/**
 * Provides map or map tile bitmaps.
 */
interface MapBitmapProvider {
    /**
     * Provides the given map bitmap from storage.
     *
     * @param map MapModel instance.
     * @return Bitmap.
     */
    fun provideMapBitmap(map: MapModel): Bitmap

    /**
     * Provides the given map tile represented by the tile model
     *
     * @param tile MapTileModel instance.
     * @return Bitmap.
     */
    fun provideTileBitmap(tile: MapTileModel): Bitmap
}
