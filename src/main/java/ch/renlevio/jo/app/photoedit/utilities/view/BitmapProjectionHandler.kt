/*
 * Declares the component that tracks the crop rectangle, scaling and target aspect ratio and
 * derives a BitmapProjection from the bitmap size and the list of photo edit operations.
 * BitmapHandler reads that projection's rotation and bitmap-to-view matrix.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.RectF

import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.operation.model.RotatableCutInfo
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.app.photoedit.utilities.common.Size
import ch.renlevio.jo.app.photoedit.utilities.projection.BitmapProjection
import ch.renlevio.jo.device.common.AspectRatio

interface BitmapProjectionHandler {

    fun getCurrentCropInfo(): RotatableCutInfo

    fun getCurrentScalingInfo(): ScalingInfo

    fun getTargetAspectRatio(): AspectRatio

    val bitmapProjection: BitmapProjection

    fun updateAspectRatio(aspectRatio: AspectRatio)

    fun initialiseAspectRatio(bitmapSize: Size)

    fun computeCropInfoForCounterClockwiseRotation(): RotatableCutInfo

    fun updateBitmapCropAreaRect(newBitmapAreaCropRectangle: RectF)

    /**
     * Rebuilds bitmapProjection from the bitmap size and the given edit operations.
     */
    fun updateBitmapProjection(
        bitmapSize: Size,
        photoEditOperations: List<PhotoEditOperation>
    )

}
