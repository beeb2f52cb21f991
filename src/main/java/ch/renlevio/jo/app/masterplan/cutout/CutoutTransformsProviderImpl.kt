/*
 * Builds Android Matrix transforms between PDF page space, bitmap space and view space for a
 * cutout. PDF rectangles keep top numerically above bottom, so the PDF-to-bitmap matrix flips y
 * about the page center, and the transformed cutout swaps top and bottom after mapping. The
 * view-to-PDF matrix chains the inverses of the view fit and the PDF-to-bitmap map, and the
 * opposite direction inverts that chain. Scratch rects and matrices are reused across calls on one
 * instance.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Matrix
import android.graphics.RectF

import ch.renlevio.jo.device.common.AspectRatio

class CutoutTransformsProviderImpl : CutoutTransformsProvider {

    /**
     * Scratch rects for getPdfRegionToBitmapTransform; the returned matrix is computed from their
     * values and does not keep them.
     */
    private val fullPdfBounds = RectF()
    private val bitmapBounds = RectF()
    private val invertedPdfRegion = RectF()
    /**
     * Scratch inverses for the view-to-PDF chain; when invert returns false, it leaves the scratch
     * matrix as it was.
     */
    private val cutoutTransformInverse = Matrix()
    private val pdfRegionToBitmapTransformInverse = Matrix()

    override fun getPdfRegionToBitmapTransform(
        pdfRegion: PdfRegion,
        pdfSize: Size,
        bitmapSize: Size,
    ): CutoutTransform {
        fullPdfBounds.set(0f, pdfSize.height, pdfSize.width, 0f)
        val region = pdfRegion.region
        bitmapBounds.set(0f, 0f, bitmapSize.width, bitmapSize.height)
        // Converts the region to rows measured from the page top, e.g. page height 800, region top
        // 700 and bottom 500 give 100 and 300.
        invertedPdfRegion.set(
            region.left,
            // pdf bitmap has top and bottom reversed
            pdfSize.height - region.top,
            region.right,
            pdfSize.height - region.bottom,
        )
        // The flip is pre-applied, so a point first becomes y = page height minus y and is then
        // fitted with CENTER, which scales by the smaller width or height ratio and centers the
        // region in the bitmap.
        val pdfRegionToBitmapTransform = Matrix().apply {
            setRectToRect(invertedPdfRegion, bitmapBounds, Matrix.ScaleToFit.CENTER)
            // pdf bitmap has top and bottom reversed
            preScale(1f, -1f, fullPdfBounds.centerX(), fullPdfBounds.centerY())
        }
        return CutoutTransform(pdfRegionToBitmapTransform)
    }

    override fun getCutoutInBitmapCoordinates(
        pdfRegionToBitmapTransform: CutoutTransform,
        cutout: PdfRegion,
    ): CutoutRegion {
        val cutoutInBitmapCoordinates = RectF()
        // mapRect stores the bounding box of the mapped corners, so despite the y flip the result
        // has top no greater than bottom.
        pdfRegionToBitmapTransform.matrix.mapRect(
            cutoutInBitmapCoordinates,
            cutout.region,
        )
        return CutoutRegion(cutoutInBitmapCoordinates)
    }

    override fun getTransformedCutoutInPdfCoordinates(
        centerPosition: Position,
        pdfRegionWidth: Float,
        scaleTranslateTransform: CutoutTransform,
        aspectRatio: AspectRatio,
    ): PdfRegion {
        val pdfRegionHalfWidth = (pdfRegionWidth / 2)
        val pdfRegionHalfHeight = getHalfHeight(aspectRatio, pdfRegionWidth)
        val transformedZoomedPdfRect = RectF(
            centerPosition.x - pdfRegionHalfWidth,
            centerPosition.y - pdfRegionHalfHeight,
            centerPosition.x + pdfRegionHalfWidth,
            centerPosition.y + pdfRegionHalfHeight,
        ).apply {
            // Example with an identity transform: center (400, 300), width 200 and a square ratio
            // give x 300..500 and y 200..400; mapRect leaves top at 200, so the swap yields top
            // 400 and bottom 200.
            scaleTranslateTransform.matrix.mapRect(this)
            // pdf bitmap has top and bottom reversed
            val top = top
            this.top = bottom
            this.bottom = top
        }
        return PdfRegion(transformedZoomedPdfRect)
    }

    override fun getDisplayedRegionToViewTransform(
        displayedRegion: CutoutRegion,
        viewRegion: ViewRegion,
    ): CutoutTransform {
        val pdfRegionToBitmapTransform = Matrix().apply {
            setRectToRect(displayedRegion.region, viewRegion.region, Matrix.ScaleToFit.CENTER)
        }
        return CutoutTransform(pdfRegionToBitmapTransform)
    }

    override fun getViewCoordinatesToTransformedPdfCoordinates(
        cutoutTransform: CutoutTransform,
        pdfRegionToBitmapTransform: CutoutTransform,
    ): CutoutTransform {
        cutoutTransform.matrix.invert(cutoutTransformInverse)
        pdfRegionToBitmapTransform.matrix.invert(pdfRegionToBitmapTransformInverse)
        return CutoutTransform(
            Matrix().apply {
                reset()
                // postConcat order means the inverse view fit is applied first and the inverse
                // PDF-to-bitmap map second.
                postConcat(cutoutTransformInverse)
                postConcat(pdfRegionToBitmapTransformInverse)
            },
        )
    }

    override fun getTransformedPdfCoordinatesToViewCoordinates(
        cutoutTransform: CutoutTransform,
        pdfRegionToBitmapTransform: CutoutTransform,
    ): CutoutTransform {
        return CutoutTransform(
            Matrix().apply {
                // Inverting the view-to-PDF chain also overwrites both scratch inverses.
                getViewCoordinatesToTransformedPdfCoordinates(
                    cutoutTransform,
                    pdfRegionToBitmapTransform,
                ).matrix.invert(this)
            },
        )
    }

    private fun getHalfHeight(aspectRatio: AspectRatio, pdfRegionWidth: Float): Float {
        // SQUARE uses the width as the height; the other ratios scale it by height over width,
        // e.g. width 300 with a ratio width of 4 and height of 3 gives a half height of 112.5.
        return when (aspectRatio) {
            AspectRatio.SQUARE -> pdfRegionWidth
            AspectRatio.PORTRAIT -> pdfRegionWidth / aspectRatio.width * aspectRatio.height
            AspectRatio.LANDSCAPE -> pdfRegionWidth / aspectRatio.width * aspectRatio.height
        } / 2
    }
}
