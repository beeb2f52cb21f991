package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.RectF

/**
 * The visible region of the view.
 */
data class ViewRegion(val region: RectF)
