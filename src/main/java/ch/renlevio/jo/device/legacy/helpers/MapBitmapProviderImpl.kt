/*
 * Decodes map and map tile images into bitmaps. Each public method looks up a file by uid in its
 * own storage, then both share one path that checks the file exists and decodes it with fixed
 * options.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.models.MapTileModel
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MapTileStorage

import java.io.File

internal class MapBitmapProviderImpl(
    private val tileStorage: MapTileStorage,
    private val mapStorage: MapStorage
) : MapBitmapProvider {

    override fun provideMapBitmap(map: MapModel): Bitmap {
        val file = mapStorage.getFile(map.uid)
        return getBitmapForFile(file)
    }

    override fun provideTileBitmap(tile: MapTileModel): Bitmap {
        val file = tileStorage.getFile(tile.uid)
        return getBitmapForFile(file)
    }

    private fun getBitmapForFile(file: File): Bitmap {
        checkFileExists(file)
        return decodeBitmap(file)
    }

    private fun checkFileExists(file: File) {
        if (!file.exists()) {
            // A missing file fails fast with its absolute path in the message instead of reaching
            // the decoder.
            throw IllegalStateException("file ${file.absolutePath} invalid")
        }
    }

    private fun decodeBitmap(f: File): Bitmap {
        val bitmapOptions = getBitmapOptions()
        return BitmapFactory.decodeFile(f.absolutePath, bitmapOptions)
    }

    private fun getBitmapOptions(): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        // Decodes full pixels, not just the bounds; RGB_565 stores 2 bytes per pixel with no
        // alpha, so a 1000x1000 map takes about 2 MB instead of 4 MB in ARGB_8888.
        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inDither = true
        return options
    }
}
