/*
 * Wraps a rendered Bitmap in a value type with structural equality.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Bitmap

data class CutoutBitmap(val bitmap: Bitmap)
