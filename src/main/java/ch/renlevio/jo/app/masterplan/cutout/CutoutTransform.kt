/*
 * Wraps one android Matrix as the value passed between cutout transform methods.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Matrix

data class CutoutTransform (
    val matrix: Matrix
)
