/*
 * Paint and measurements that PinPdfDrawable uses to size, pad, round and offset its chip.
 */
package ch.renlevio.jo.app.masterplan.utilities.pdf

import android.graphics.Paint

data class PinChipStyle(
    val textPaint: Paint,
    val cornerRadius: Float,
    val paddingHorizontal: Float,
    val paddingVertical: Float,
    val positionCorrectionX: Float,
    val positionCorrectionY: Float
)
