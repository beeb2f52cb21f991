/*
 * Computes a legacy plan's width from its tiles. It loads the map, finds the tile in the last
 * column and row, reads only that image's dimensions, and adds its width to the tile's x offset.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import android.graphics.BitmapFactory
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MapTileStorage

class LegacyPlanWidthProviderImpl(
    private val mapStorage: MapStorage, private val mapTileStorage: MapTileStorage
) : LegacyPlanWidthProvider {
    override fun getWidthOfLegacyPlan(mapUid: String): Int {
        val map = mapStorage.getByUid(mapUid)
        // The last tile's offset plus its image width gives the total plan width
        val mapTile = mapTileStorage.getByPosition(
            map.uid, map.tileCountX - 1, map.tileCountY - 1
        )
        val imagePath = mapTileStorage.getFile(mapTile.uid)
        // With inJustDecodeBounds, decodeFile fills outWidth without allocating the pixel data.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath.absolutePath, options)
        // Example: a last tile at offset 3072 with an image width of 1024 gives a plan width of
        // 4096.
        return options.outWidth + mapTile.offsetX
    }
}
