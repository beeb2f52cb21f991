/*
 * Size, rotation and a transform Matrix; the data class keeps a reference to the mutable Matrix
 * rather than a copy.
 */
package ch.renlevio.jo.app.photoedit.operation.model

import android.graphics.Matrix

data class ScalingInfo (
    val width: Float,
    val height: Float,
    val currentTransform: Matrix,
    val rotationInDegrees: Int
)
