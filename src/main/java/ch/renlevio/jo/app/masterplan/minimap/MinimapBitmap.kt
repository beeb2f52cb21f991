/*
 * Wraps the rendered minimap bitmap so it can be posted as view state.
 */
package ch.renlevio.jo.app.masterplan.minimap

import android.graphics.Bitmap

data class MinimapBitmap(val bitmap: Bitmap)
