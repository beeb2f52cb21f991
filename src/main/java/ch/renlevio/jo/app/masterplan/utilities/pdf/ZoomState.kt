/*
 * Zoom target; a null rectF makes updateZoom show the whole page.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.graphics.RectF

data class ZoomState(
    val rectF: RectF?,
)
