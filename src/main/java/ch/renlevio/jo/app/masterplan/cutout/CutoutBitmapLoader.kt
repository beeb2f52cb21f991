/*
 * Declares loading of cutout information for a masterplan or a plan, optionally limited to a
 * region, with a default bitmap width of 2048 pixels.
 */
package ch.renlevio.jo.app.masterplan.cutout

import java.io.IOException

interface CutoutBitmapLoader {
    @Throws(IOException::class)
    fun loadCutoutBitmapForPinCutout(
        masterplanUid: String,
        region: PdfRegion? = null,
        bitmapWidth: Int = 2048
    ): CutoutInformation
    fun loadCutoutBitmapForPlanCutout(
        planUid: String,
        region: PdfRegion? = null,
        bitmapWidth: Int = 2048
    ): CutoutInformation
}
