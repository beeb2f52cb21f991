/*
 * Wraps a rectangle in pdf page coordinates for the minimap highlight.
 */
package ch.renlevio.jo.app.masterplan.minimap

import android.graphics.RectF

data class PdfRegion(val region: RectF)
