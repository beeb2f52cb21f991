/*
 * Pairs a rendered cutout bitmap with the PDF size it was rendered from.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Bitmap

data class CutoutInformation(val pdfSize: Size, val bitmap: Bitmap) {
    val bitmapSize: Size
        get() = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
}
