/*
 * Holds one rectangular region as an Android RectF value.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.RectF

data class CutoutRegion(
        val region: RectF
)
