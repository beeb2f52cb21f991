/*
 * Decodes a marker's normal and selected images from files that the marker storage finds by uid,
 * using default decode options and no existence check.
 */
package ch.renlevio.jo.device.legacy.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import ch.renlevio.jo.data.models.MapMarkerModel
import ch.renlevio.jo.data.storages.MapMarkerStorage

internal class MarkerBitmapProviderImpl(private val mapMarkerStorage: MapMarkerStorage) :
    MarkerBitmapProvider {
    override fun provideMarkerBitmap(markerModel: MapMarkerModel): Bitmap {
        return BitmapFactory.decodeFile(
            mapMarkerStorage.getAbsoluteFilePath(markerModel.uid)
        )
    }

    override fun provideSelectedMarkerBitmap(markerModel: MapMarkerModel): Bitmap {
        // The selected state comes from a separate file for the same uid.
        val selectedFile = mapMarkerStorage.getSelectedFile(markerModel.uid)
        return BitmapFactory.decodeFile(selectedFile.absolutePath)
    }
}
