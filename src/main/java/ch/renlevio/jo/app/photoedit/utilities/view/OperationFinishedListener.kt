/*
 * Callback contract through which a view reports a finished paint stroke or crop, with its points
 * or aspect ratio.
 */
package ch.renlevio.jo.app.photoedit.utilities.view

import android.graphics.PointF
import ch.renlevio.jo.app.photoedit.operation.model.RotatableCutInfo
import ch.renlevio.jo.app.photoedit.operation.model.ScalingInfo
import ch.renlevio.jo.device.common.AspectRatio

interface OperationFinishedListener {
    fun onPaintOperationFinished(points: List<PointF>, scalingInfo: ScalingInfo)
    /**
     * Receives the chosen aspect ratio together with the rotatable cut description.
     */
    fun onCropOperationFinished(aspectRatio: AspectRatio, rotatableCutInfo: RotatableCutInfo)
}
