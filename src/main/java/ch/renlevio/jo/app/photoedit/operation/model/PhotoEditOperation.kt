/*
 * A recorded photo edit takes one of two forms: a freehand stroke with its tool, points, color and
 * scaling context, or a rotatable crop with an aspect ratio.
 */
package ch.renlevio.jo.app.photoedit.operation.model

import androidx.annotation.ColorInt
import ch.renlevio.jo.device.common.AspectRatio

sealed class PhotoEditOperation {

    data class Drawing(
            val tool: DrawingTool,
            val points: List<DrawingPoint>,
            val scalingInfo: ScalingInfo,
            @ColorInt val color: Int
    ) : PhotoEditOperation()

    data class RotatableCut(
            val aspectRatio: AspectRatio,
            val rotatableCutInfo: RotatableCutInfo
    ) : PhotoEditOperation()

}
