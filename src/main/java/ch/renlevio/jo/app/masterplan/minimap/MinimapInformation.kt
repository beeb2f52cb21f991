/*
 * Pairs the rendered minimap bitmap with the pdf page size it came from.
 */
package ch.renlevio.jo.app.masterplan.minimap

import android.graphics.Bitmap

import ch.renlevio.jo.app.masterplan.cutout.Size

data class MinimapInformation(val pdfSize: Size, val bitmap: Bitmap) {
    val bitmapSize: Size
        get() = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
}
