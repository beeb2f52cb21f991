/*
 * Declares the two ways to build a CutoutTransformHandler: one centred on the pin of the entry
 * named by entryUid, and one for a whole plan that also receives existing scale and translate
 * transforms to continue from.
 */
package ch.renlevio.jo.app.masterplan.cutout

import ch.renlevio.jo.device.common.AspectRatio

interface CutoutTransformHandlerFactory {
    fun makePinCutoutTransformHandler(
        entryUid: String,
        pdfSize: Size,
        bitmapSize: Size,
        aspectRatio: AspectRatio,
        viewSize: Size,
        pdfRegionWidth: Float
    ): CutoutTransformHandler

    fun makePlanCutoutTransformHandler(
        pdfSize: Size,
        bitmapSize: Size,
        aspectRatio: AspectRatio,
        viewSize: Size,
        pdfRegionWidth: Float,
        scaleTransform: CutoutTransform,
        translateTransform: CutoutTransform
    ): CutoutTransformHandler
}
