package ch.renlevio.jo.app.masterplan.cutout

import ch.renlevio.jo.device.common.AspectRatio

/**
 * With the help of a [CutoutTransformsProvider], this class abstracts the underlying logic
 * of how to get the [CutoutTransform]s for the corresponding [PdfRegion], [CutoutRegion], and other
 * classes depending on the concrete pin's position and other variables such as zoom level, pan amount,
 * and all the sizes.
 */
interface CutoutTransformHandler {
    /**
    * Converts view coordinates (e.g. touch positions) to coordinates suitably scaled to match the bitmap.
    * For example, if between the view's size and the currently loaded pdf region's size a scale = 2 transform
    * is needed, then the inverse of this scale transform will be the result.
    */
    fun getViewCoordinatesToTransformedPdfCoordinates(): CutoutTransform

    /**
     * Gets the transform matching the current transform to make sure that the cutout shown is indeed
     * the correct one.
     */
    fun getCutoutTransform(): CutoutTransform

    /**
     * Returns a copy of the current transform parameters.
     */
    fun getCurrentTransformParameters(): CutoutTransformParameters

    /**
     * Counterpart of getViewCoordinatesToTransformedPdfCoordinates, mapping the other way. Both
     * are built from the same cutout and pdf-region-to-bitmap transforms, so fetch them again
     * after any zoom, pan, view size, aspect ratio or loaded region change instead of keeping an
     * old result.
     */
    fun getTransformedPdfCoordinatesToViewCoordinates(): CutoutTransform

    /**
     * Updates [scaleTransform], should be invoked whenever a user does a zoom gesture on the cutout.
     */
    fun updateZoom(zoomLevel: Float)

    /**
     * Updates [translateTransform], should be invoked whenever a user does a pan gesture on the cutout.
     */
    fun updatePan(distanceX: Float, distanceY: Float)

    /**
     * Returns a copy of the cutout after applying [scaleTransform] and [translateTransform].
     */
    fun getScaledAndTranslatedCutout(): PdfRegion

    /**
     * Returns a [PdfRegion] that is calculated based on the current zoom level and that is twice
     * as wide and as tall as the current cutout.
     */
    fun getOptimalPdfRegionForCurrentZoomLevel(): PdfRegion

    /**
     * To be called whenever the loaded pdf region was replaced with a new one, for example because the
     * level of detail changed.
     */
    fun updateTransformParameters(cutoutRegion: PdfRegion, bitmapSize: Size)

    /**
     * Returns true if enough pan or zoom has been applied to the cutout so that a different bitmap
     * resolution should be used, i.e. when the cutout is narrower than a quarter of the loaded pdf region
     * or reaches the border of the central 75% of the loaded pdf region.
     */
    fun needsToUpdateLevelOfDetail(): Boolean

    /**
     * Returns the width of the currently displayed cutout, scaled by [scaleTransform] and translated
     * by [translateTransform].
     */
    fun getCurrentPdfRegionWidth(): Float

    /**
     * Invoked when the view size changes. Used to keep track of the [viewRect].
     */
    fun updateViewSize(viewSize: Size)

    /**
     * Updates aspect ratio - to be invoked whenever the aspect ratio changes.
     */
    fun updateAspectRatio(aspectRatio: AspectRatio)
}
