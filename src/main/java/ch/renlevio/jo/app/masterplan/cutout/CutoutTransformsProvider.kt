/*
 * Declares the mappings that connect PDF page coordinates, rendered bitmap coordinates and view
 * coordinates for a cutout. A PDF region is fitted onto the bitmap, cutouts are carried through
 * that fit into bitmap space, and the displayed bitmap region is fitted to the view. Combined
 * transforms then convert between view coordinates and transformed PDF coordinates, in either
 * direction.
 */
package ch.renlevio.jo.app.masterplan.cutout

import ch.renlevio.jo.device.common.AspectRatio

interface CutoutTransformsProvider {
    fun getPdfRegionToBitmapTransform(
        pdfRegion: PdfRegion,
        pdfSize: Size,
        bitmapSize: Size,
    ): CutoutTransform

    fun getCutoutInBitmapCoordinates(
        pdfRegionToBitmapTransform: CutoutTransform,
        cutout: PdfRegion,
    ): CutoutRegion

    fun getTransformedCutoutInPdfCoordinates(
        centerPosition: Position,
        pdfRegionWidth: Float,
        scaleTranslateTransform: CutoutTransform,
        aspectRatio: AspectRatio,
    ): PdfRegion

    fun getDisplayedRegionToViewTransform(
        displayedRegion: CutoutRegion,
        viewRegion: ViewRegion,
    ): CutoutTransform

    fun getViewCoordinatesToTransformedPdfCoordinates(
        cutoutTransform: CutoutTransform,
        pdfRegionToBitmapTransform: CutoutTransform,
    ): CutoutTransform

    fun getTransformedPdfCoordinatesToViewCoordinates(
        cutoutTransform: CutoutTransform,
        pdfRegionToBitmapTransform: CutoutTransform,
    ): CutoutTransform
}
