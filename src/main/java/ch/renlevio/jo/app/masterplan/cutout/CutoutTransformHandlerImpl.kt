/*
 * Keeps the cutout's zoom and pan as two mutable matrices and derives every other transform from
 * them through CutoutTransformsProvider. updateZoom and updatePan post-multiply scaleTransform and
 * translateTransform. The read methods recombine those matrices with the loaded pdf region in
 * pdfRect, with bitmapSize and with viewRect on each call, going from pdf cutout to bitmap
 * coordinates to view coordinates. updateTransformParameters swaps pdfRect and bitmapSize, so
 * reads after it use the new loaded region.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Matrix
import android.graphics.RectF
import ch.renlevio.jo.device.common.AspectRatio

class CutoutTransformHandlerImpl (
    private val pdfSize: Size,
    private var bitmapSize: Size,
    private var aspectRatio: AspectRatio,
    private val viewSize: Size,
    private val zoomPdfPosition: Position,
    private val pdfRegionWidth: Float,
    private val scaleTransform: CutoutTransform = CutoutTransform(Matrix()),
    private val translateTransform: CutoutTransform = CutoutTransform(Matrix()),
    private val cutoutTransformsProvider: CutoutTransformsProvider = CutoutTransformsProviderImpl()
): CutoutTransformHandler {

/**
 * Top holds the pdf height and bottom holds 0, so height() is negative.
 */
private var pdfRect = RectF(
    0F,
    pdfSize.height,
    pdfSize.width,
    0F
)

    // share a single object to reduce allocations
    private val scaledPdfRect = RectF(pdfRect)
    /**
     * Changed in place by updateViewSize.
     */
    private val viewRect = RectF(
        0F,
        0F,
        viewSize.width,
        viewSize.height
    )


    override fun getViewCoordinatesToTransformedPdfCoordinates() =
        cutoutTransformsProvider.getViewCoordinatesToTransformedPdfCoordinates(getCutoutTransform(), getPdfRegionToBitmapTransform())

    override fun getTransformedPdfCoordinatesToViewCoordinates() =
        cutoutTransformsProvider.getTransformedPdfCoordinatesToViewCoordinates(getCutoutTransform(), getPdfRegionToBitmapTransform())

    override fun getScaledAndTranslatedCutout() =
        cutoutTransformsProvider.getTransformedCutoutInPdfCoordinates(zoomPdfPosition, pdfRegionWidth, getCurrentScaleAndTranslateTransform(), aspectRatio)

    /**
     * Applies scale but not pan, giving the zoom pivot used by updateZoom.
     */
    private fun getOnlyScaledCutout() =
        cutoutTransformsProvider.getTransformedCutoutInPdfCoordinates(zoomPdfPosition, pdfRegionWidth, scaleTransform, aspectRatio)

    private fun getPdfRegionToBitmapTransform() = cutoutTransformsProvider.getPdfRegionToBitmapTransform(PdfRegion(pdfRect), pdfSize, bitmapSize)

    private fun getDisplayedRegion(): CutoutRegion {
        return cutoutTransformsProvider.getCutoutInBitmapCoordinates(
            getPdfRegionToBitmapTransform(),
            getScaledAndTranslatedCutout()
        )
    }

    override fun getCutoutTransform() =
        cutoutTransformsProvider.getDisplayedRegionToViewTransform(getDisplayedRegion(), ViewRegion(viewRect))

    override fun getCurrentTransformParameters() =
        CutoutTransformParameters(
            pdfSize = pdfSize,
            bitmapSize = bitmapSize,
            aspectRatio = aspectRatio,
            viewSize = viewSize,
            zoomPdfPosition = zoomPdfPosition,
            pdfRegionWidth = pdfRegionWidth,
            scaleTransform = scaleTransform,
            translateTransform = translateTransform
        )

    /**
     * The factor is 2 - zoomLevel and builds up across calls. For example, 1.1 scales the cutout
     * by 0.9 about its centre, so less pdf fills the view. A zoomLevel of 1 leaves it unchanged.
     */
    override fun updateZoom(zoomLevel: Float) {
        scaleTransform.matrix.postScale(
            1f - (zoomLevel - 1f),
            1f - (zoomLevel - 1f),
            getOnlyScaledCutout().region.centerX(),
            getOnlyScaledCutout().region.centerY()
        )
    }

    override fun updatePan(distanceX: Float, distanceY: Float) {
        val coords = floatArrayOf(
            distanceX,
            distanceY
        )
        // mapVectors ignores translation, so view drag distances become distances in transformed
        // pdf space before they are added to the pan.
        getViewCoordinatesToTransformedPdfCoordinates().matrix.mapVectors(coords)
        translateTransform.matrix.postTranslate(coords[0], coords[1])
    }

    override fun getOptimalPdfRegionForCurrentZoomLevel(): PdfRegion {
        val scaledAndTranslatedCutout = getScaledAndTranslatedCutout()
        val scaledAndTranslatedCutoutRegion = scaledAndTranslatedCutout.region
        // A negative inset grows each side by half the size, doubling both dimensions about the
        // same centre; for example, a width of 100 becomes 200.
        scaledAndTranslatedCutoutRegion.inset(
            -scaledAndTranslatedCutoutRegion.width() / 2f,
            -scaledAndTranslatedCutoutRegion.height() / 2f
        )
        return PdfRegion(scaledAndTranslatedCutout.region)
    }

    /**
     * Leaves the scale and translate matrices untouched, so the cutout stays put in pdf terms and
     * only the pdf-region-to-bitmap step changes.
     */
    override fun updateTransformParameters(cutoutRegion: PdfRegion, bitmapSize: Size) {
        this.bitmapSize = bitmapSize
        pdfRect = cutoutRegion.region
    }

    private val scaleAndTranslateTransform = Matrix()
    /**
     * Reuses one matrix, so the returned transform is overwritten by the next call. Scale is
     * applied before translate.
     */
    private fun getCurrentScaleAndTranslateTransform(): CutoutTransform {
        scaleAndTranslateTransform.reset()
        scaleAndTranslateTransform.postConcat(scaleTransform.matrix)
        scaleAndTranslateTransform.postConcat(translateTransform.matrix)
        return CutoutTransform(scaleAndTranslateTransform)
    }

    override fun needsToUpdateLevelOfDetail(): Boolean =
        cutoutTooSmallForCurrentLoadedPlanRegion() || cutoutTooLargeForCurrentLoadedPlanRegion()

    /**
     * For example, a loaded region 400 wide triggers this check once the cutout is narrower than
     * 100.
     */
    private fun cutoutTooSmallForCurrentLoadedPlanRegion(): Boolean =
        getScaledAndTranslatedCutout().region.width() <
                pdfRect.width() / QUARTERS

    /**
     * Shrinks pdfRect to its central 75%. With a height of -800, verticalInset is -100, which
     * moves top from 800 to 700 and bottom from 0 to 100. The shared scaledPdfRect is returned.
     */
    private fun getCurrentScaledPdfRect(): RectF {
        val insetX = (pdfRect.width() * SEVENTY_FIVE_PERCENT)
        val horizontalInset = (pdfRect.width() - insetX) / 2

        val insetY = (pdfRect.height() * SEVENTY_FIVE_PERCENT)
        val verticalInset = (pdfRect.height() - insetY) / 2

        scaledPdfRect.set(pdfRect)
        scaledPdfRect.inset(horizontalInset.toFloat(), verticalInset.toFloat())

        return scaledPdfRect
    }

    private fun cutoutTooLargeForCurrentLoadedPlanRegion(): Boolean {
        val currentCutout = getScaledAndTranslatedCutout()
        val cutoutRect = currentCutout.region
        val currentPdfRect = getCurrentScaledPdfRect()

        // Any single edge touching or crossing that central box triggers the check. Top uses >=
        // because it holds the larger y.
        return listOf(
            cutoutRect.left <= currentPdfRect.left,
            cutoutRect.top >= currentPdfRect.top,
            cutoutRect.right >= currentPdfRect.right,
            cutoutRect.bottom <= currentPdfRect.bottom
        ).contains(true)
    }

    override fun getCurrentPdfRegionWidth(): Float =
        getScaledAndTranslatedCutout().region.width()

    override fun updateViewSize(viewSize: Size) {
        viewRect.set(0F,0F,viewSize.width,viewSize.height)
    }

    /**
     * Read again on each cutout computation, so the next call uses the new ratio.
     */
    override fun updateAspectRatio(aspectRatio: AspectRatio) {
        this.aspectRatio = aspectRatio
    }

    companion object {
        private const val QUARTERS = 4
        private const val SEVENTY_FIVE_PERCENT = 0.75
    }
}
