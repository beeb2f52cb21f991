/*
 * Wraps the matrix that places the minimap bitmap inside the minimap view.
 */
package ch.renlevio.jo.app.masterplan.minimap

import android.graphics.Matrix

data class MinimapTransform(val matrix: Matrix)
