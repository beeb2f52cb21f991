/*
 * Declares the operations behind cutout editing in two modes, pin cutouts on a masterplan and plan
 * cutouts, each with its own load, initial-region and updated-bitmap calls, plus shared marker,
 * pan, zoom and transform calls. Creating cutouts and loading a plan for a pin cutout are declared
 * to throw IOException.
 */
package ch.renlevio.jo.app.masterplan.cutout

import ch.renlevio.jo.app.plan.MarkerIcon
import ch.renlevio.jo.app.plan.MarkerType
import ch.renlevio.jo.device.common.AspectRatio
import java.io.IOException

interface CutoutHandler {
    fun getCurrentMarkers(): List<MarkerIcon>

    /**
     * Coordinates are in view pixels, and markerUid may be null.
     */
    fun placeMarker(markerUid: String?, markerType: MarkerType, xInViewCoordinates: Int, yInViewCoordinates: Int)

    fun getUpdatedCutoutForPinCutout(): CutoutBitmap?

    fun getUpdatedCutoutForPlanCutout(): CutoutBitmap?

    fun getCurrentAspectRatio(): AspectRatio

    @Throws(IOException::class)
    fun createCutout()

    @Throws(IOException::class)
    fun createPlanCutout()

    fun getCutoutTransform(): CutoutTransform?

    @Throws(IOException::class)
    fun loadPlanForPinCutout(masterplanUid: String, entryUid: String): CutoutBitmap

    /**
     * planCutoutUid may be null, and unlike the pin variant this load declares no IOException.
     */
    fun loadPlanForPlanCutout(entryUid: String, planUid: String, planCutoutUid: String?): CutoutBitmap

    fun needsToUpdateLevelOfDetail(): Boolean

    fun updatePan(distanceX: Float, distanceY: Float)

    fun updateZoom(zoomLevel: Float)

    /**
     * Only the pin variant takes a PDF region width along with the view size and aspect ratio.
     */
    fun setInitialCutoutRegionForPinCutout(viewWidth: Float, viewHeight: Float, pdfRegionWidth: Float, aspectRatio: AspectRatio)
    fun setInitialCutoutRegionForPlanCutout(viewWidth: Float, viewHeight: Float, aspectRatio: AspectRatio)
}
