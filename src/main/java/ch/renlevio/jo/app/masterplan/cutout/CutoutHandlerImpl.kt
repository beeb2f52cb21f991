/*
 * Runs a cutout editor with two flows: a pin cutout tied to a masterplan and a plan cutout tied to
 * a plan. It keeps the loaded ids, the PDF, bitmap and view sizes, and one transform handler as
 * shared state. A load method must run first, because it fills pdfSize and bitmapSize, which the
 * setInitialCutoutRegion methods pass to the handler factory. Until a region is set, pan, zoom and
 * update calls do nothing. Gestures go to the handler, which picks the PDF region to re-render
 * through the bitmap loader, and saving renders the final region at a fixed width into storage.
 * Plan-cutout markers are held in memory in PDF coordinates and mapped to and from view
 * coordinates through the handler's matrices.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.graphics.Matrix
import ch.renlevio.jo.app.plan.MarkerIcon
import ch.renlevio.jo.app.plan.MarkerType
import ch.renlevio.jo.app.plan.PlanCutout
import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanMarkerStorage
import ch.renlevio.jo.device.common.AspectRatio
import java.util.UUID
import kotlin.math.abs

class CutoutHandlerImpl(
    private val cutoutTransformHandlerFactory: CutoutTransformHandlerFactory,
    private val cutoutBitmapLoader: CutoutBitmapLoader,
    private val cutoutStorage: CutoutStorage,
    private val planCutoutStorage: PlanCutoutStorage,
    private val planMarkerStorage: PlanMarkerStorage,
    private val mediaStorage: MediaStorage
) : CutoutHandler {

    private var masterplanUid: String? = null
    private var entryUid: String? = null
    private var planUid: String? = null
    /**
     * Both sizes stay at zero until loadPlan runs, so a region set before any load hands zeros to
     * the factory.
     */
    private var pdfSize = Size(0f, 0f)
    private var bitmapSize = Size(0f, 0f)
    /**
     * Starting at zero means the first didViewSizeChange check against any real view reports a
     * change.
     */
    private var viewSize = Size(0f, 0f)

    /**
     * Set only in the plan-cutout flow; addNewMarker and createPlanCutout throw while it is null.
     */
    private var planCutout: PlanCutout? = null
    /**
     * Working copy of the cutout's markers in PDF coordinates, persisted only by createPlanCutout;
     * it is never cleared, so a second load on the same instance appends to it.
     */
    private val markers = mutableListOf<PlanMarker>()

    private var cutoutTransformHandler: CutoutTransformHandler? = null

    override fun loadPlanForPinCutout(masterplanUid: String, entryUid: String): CutoutBitmap {
        // The bitmap loads before the ids are stored, so if the loader throws, the previous ids
        // stay.
        val cutoutInformation = cutoutBitmapLoader.loadCutoutBitmapForPinCutout(masterplanUid)
        this.masterplanUid = masterplanUid
        this.entryUid = entryUid
        return loadPlan(cutoutInformation)
    }

    /**
     * A null planCutoutUid creates and saves an empty PlanCutout so new markers have a cutout uid;
     * otherwise the stored cutout and its markers are loaded.
     */
    override fun loadPlanForPlanCutout(entryUid: String, planUid: String, planCutoutUid: String?): CutoutBitmap {
        val cutoutInformation = cutoutBitmapLoader.loadCutoutBitmapForPlanCutout(planUid)
        this.entryUid = entryUid
        this.planUid = planUid

        if (planCutoutUid == null) {
            val planCutout = PlanCutout(
                entryUid = entryUid,
                planUid = planUid,
                mediaModelWithNewMarkers = null,
                mediaModelWithOldMarkers = null
            )
            // Keeps the object returned by storage rather than the local one, since addNewMarker
            // and createPlanCutout read from it.
            this.planCutout = planCutoutStorage.savePlanCutout(planCutout)
        } else {
            this.planCutout = planCutoutStorage.getPlanCutoutByUid(planCutoutUid)

            val existingMarkers = planMarkerStorage.getMarkersByCutoutUid(planCutoutUid)
            markers.addAll(existingMarkers)
        }

        return loadPlan(cutoutInformation)
    }

    private fun loadPlan(cutoutInformation: CutoutInformation): CutoutBitmap {
        pdfSize = cutoutInformation.pdfSize
        val cutoutBitmap = cutoutInformation.bitmap
        // Pixel size of the rendered bitmap, which the factories use next to the PDF size.
        bitmapSize = Size(cutoutBitmap.width.toFloat(), cutoutBitmap.height.toFloat())
        return CutoutBitmap(cutoutBitmap)
    }

    /**
     * Ignored until a setInitialCutoutRegion call has created the handler.
     */
    override fun updatePan(distanceX: Float, distanceY: Float) {
        cutoutTransformHandler?.updatePan(distanceX, distanceY)
    }

    override fun updateZoom(zoomLevel: Float) {
        cutoutTransformHandler?.updateZoom(zoomLevel)
    }

    override fun getCutoutTransform(): CutoutTransform? {
        return cutoutTransformHandler?.getCutoutTransform()
    }

    override fun setInitialCutoutRegionForPinCutout(
        viewWidth: Float,
        viewHeight: Float,
        pdfRegionWidth: Float,
        aspectRatio: AspectRatio
    ) {
        // Rebuilds the handler on the first call, or when the view moved past the tolerance;
        // otherwise the current pan and zoom stay. Nothing happens before loadPlanForPinCutout has
        // set entryUid.
        val didCutoutTransformHandlerAlreadyExist = cutoutTransformHandler != null
        val didViewSizeChange = didViewSizeChange(Size(viewWidth, viewHeight))

        val entryUid = entryUid
        if (entryUid != null && (!didCutoutTransformHandlerAlreadyExist || didViewSizeChange)) {
            // On a rebuild, the current region width carries over so zoom survives a resize; the
            // pdfRegionWidth argument is used only on first creation.
            val existingPdfWidth = cutoutTransformHandler?.getCurrentPdfRegionWidth() ?: pdfRegionWidth
            viewSize = Size(width = viewWidth, height = viewHeight)
            cutoutTransformHandler = cutoutTransformHandlerFactory.makePinCutoutTransformHandler(
                entryUid = entryUid,
                pdfSize = pdfSize,
                bitmapSize = bitmapSize,
                aspectRatio = aspectRatio,
                viewSize = viewSize,
                pdfRegionWidth = existingPdfWidth
            )
        }
    }

    /**
     * Compares against the stored viewSize. Example with tolerance 0.01: 1080x1920 to
     * 1080.005x1920 is no change, but 1080x1920 to 1080x1800 is a change.
     */
    private fun didViewSizeChange(newViewSize: Size): Boolean {
        return abs(newViewSize.width - viewSize.width) > VIEW_CHANGE_TOLERANCE ||
                abs(newViewSize.height - viewSize.height) > VIEW_CHANGE_TOLERANCE
    }

    override fun setInitialCutoutRegionForPlanCutout(viewWidth: Float, viewHeight: Float, aspectRatio: AspectRatio) {
        // Computed before viewSize is overwritten below.
        val didViewSizeChange = didViewSizeChange(Size(viewWidth, viewHeight))

        val planUid = planUid
        if (planUid != null) {
            // The first call creates the handler; later calls only resize it, which keeps pan and
            // zoom.
            if (cutoutTransformHandler == null) {
                viewSize = Size(width = viewWidth, height = viewHeight)
                // Try loading transform parameters from previous cutout first
                val existingTransformParameters = planCutout?.cutoutTransformParameters
                if (existingTransformParameters != null) {
                    initializedCutoutTransformHandlerWithExistingParameters(existingTransformParameters)
                    // The saved ratio overrides the argument so getCurrentAspectRatio matches the
                    // restored cutout.
                    this.aspectRatio = existingTransformParameters.aspectRatio
                } else {
                    initializeCutoutTransformHandlerWithNoExistingParameters(aspectRatio)
                }
            } else if (didViewSizeChange) {
                this.aspectRatio = aspectRatio
                viewSize = Size(width = viewWidth, height = viewHeight)
                cutoutTransformHandler?.updateViewSize(viewSize)
                cutoutTransformHandler?.updateAspectRatio(aspectRatio)
            }
        }
    }

    private fun initializeCutoutTransformHandlerWithNoExistingParameters(aspectRatio: AspectRatio) {
        // The only caller runs while the handler is null, so this falls back to the full PDF width
        // and shows the whole plan; the identity matrices below start without scale or
        // translation.
        val existingPdfWidth = cutoutTransformHandler?.getCurrentPdfRegionWidth() ?: pdfSize.width
        cutoutTransformHandler = cutoutTransformHandlerFactory.makePlanCutoutTransformHandler(
            pdfSize = pdfSize,
            bitmapSize = bitmapSize,
            aspectRatio = aspectRatio,
            viewSize = viewSize,
            pdfRegionWidth = existingPdfWidth,
            scaleTransform = CutoutTransform(matrix = Matrix()),
            translateTransform = CutoutTransform(matrix = Matrix())
        )
    }

    private fun initializedCutoutTransformHandlerWithExistingParameters(
        existingTransformParameters: CutoutTransformParameters
    ) {
        // Uses the saved sizes, not the ones just loaded, so the stored scale and translation keep
        // their meaning.
        cutoutTransformHandler = cutoutTransformHandlerFactory.makePlanCutoutTransformHandler(
            pdfSize = existingTransformParameters.pdfSize,
            bitmapSize = existingTransformParameters.bitmapSize,
            aspectRatio = existingTransformParameters.aspectRatio,
            viewSize = existingTransformParameters.viewSize,
            pdfRegionWidth = existingTransformParameters.pdfRegionWidth,
            scaleTransform = existingTransformParameters.scaleTransform,
            translateTransform = existingTransformParameters.translateTransform
        )
    }

    /**
     * Asks the handler for the region fitting the current zoom and renders it. It then passes the
     * region and the real bitmap size back so the handler's matrices fit the new bitmap. Returns
     * null before a handler or masterplan exists.
     */
    override fun getUpdatedCutoutForPinCutout(): CutoutBitmap? {
        val optimalCutout = cutoutTransformHandler?.getOptimalPdfRegionForCurrentZoomLevel()
        val masterplanUid = masterplanUid
        if (optimalCutout != null && masterplanUid != null) {
            val cutoutInformation = cutoutBitmapLoader.loadCutoutBitmapForPinCutout(masterplanUid, optimalCutout)

            val updatedBitmapSize = cutoutInformation.bitmapSize
            // Must follow the render, because it needs the size of the bitmap actually produced.
            cutoutTransformHandler?.updateTransformParameters(optimalCutout, updatedBitmapSize)

            return CutoutBitmap(cutoutInformation.bitmap)
        }

        return null
    }

    /**
     * Same as the pin variant, but renders from the plan.
     */
    override fun getUpdatedCutoutForPlanCutout(): CutoutBitmap? {
        val optimalCutout = cutoutTransformHandler?.getOptimalPdfRegionForCurrentZoomLevel()
        val planUid = planUid
        if (optimalCutout != null && planUid != null) {
            val cutoutInformation = cutoutBitmapLoader.loadCutoutBitmapForPlanCutout(planUid, optimalCutout)

            val updatedBitmapSize = cutoutInformation.bitmapSize
            cutoutTransformHandler?.updateTransformParameters(optimalCutout, updatedBitmapSize)

            return CutoutBitmap(cutoutInformation.bitmap)
        }

        return null
    }

    /**
     * Starts true so the first check reports an update even when the handler reports none.
     */
    private var forceReload = true

    override fun needsToUpdateLevelOfDetail(): Boolean {
        // Example: the first call returns true because forceReload is true; after that, calls
        // return true only when the handler asks for an update.
        val needsForceReload = (cutoutTransformHandler?.needsToUpdateLevelOfDetail() ?: false) || forceReload
        forceReload = false
        return needsForceReload
    }

    /**
     * Renders the final region 750 pixels wide and saves it for the entry with the current view
     * size. Does nothing if the handler or ids are missing.
     */
    override fun createCutout() {
        val scaledAndTranslatedCutout = cutoutTransformHandler?.getScaledAndTranslatedCutout()
        val masterplanUid = masterplanUid
        val entryUid = entryUid
        if (scaledAndTranslatedCutout != null && masterplanUid != null && entryUid != null) {
            val cutoutInformation = cutoutBitmapLoader.loadCutoutBitmapForPinCutout(
                masterplanUid = masterplanUid,
                region = scaledAndTranslatedCutout,
                bitmapWidth = CUTOUT_WIDTH_FOR_SAVING
            )

            cutoutStorage.saveCutout(entryUid, cutoutInformation.bitmap, viewSize)
        }
    }

    companion object {
        /**
         * View-size difference below which a resize is ignored.
         */
        private const val VIEW_CHANGE_TOLERANCE = 0.01f
        /**
         * Bitmap width used when rendering a cutout for saving.
         */
        private const val CUTOUT_WIDTH_FOR_SAVING = 750
    }

    override fun createPlanCutout() {
        val scaledAndTranslatedCutout = cutoutTransformHandler?.getScaledAndTranslatedCutout()
        val planUid = planUid
        val entryUid = entryUid

        // Order: render, save two new medias, delete the medias the cutout still points to, store
        // the new media uids and transform, then save the markers.
        if (scaledAndTranslatedCutout != null && planUid != null && entryUid != null) {
            // One cutout bitmap is saved as two medias, with old and with new markers
            val cutoutInformation = cutoutBitmapLoader.loadCutoutBitmapForPlanCutout(
                planUid = planUid,
                region = scaledAndTranslatedCutout,
                bitmapWidth = CUTOUT_WIDTH_FOR_SAVING
            )

            val (mediaWithNewMarkers, mediaWithOldMarkers) = savePlanMedias(
                storedEntryUid = entryUid,
                cutoutInformation = cutoutInformation,
                currentCutout = scaledAndTranslatedCutout
            )

            // Throws here only after both new medias have already been saved.
            val loadedCutout = planCutout ?: error("Cutout required")
            // Reads the cutout's old media uids, so it must run before savePlanCutout replaces
            // them.
            removeExistingMedias(loadedCutout)
            savePlanCutout(loadedCutout, mediaWithNewMarkers, mediaWithOldMarkers)
            // Saves every marker in the list, including unchanged ones loaded from storage.
            markers.forEach { marker -> planMarkerStorage.savePlanMarker(marker) }
        }
    }

    private fun savePlanMedias(
        storedEntryUid: String,
        cutoutInformation: CutoutInformation,
        currentCutout: PdfRegion
    ): Pair<MediaModel, MediaModel> {
        // Both medias take the same bitmap, view size, region and marker list; the two storage
        // methods decide how each is drawn.
        val mediaModelWithNewMarkers = cutoutStorage.savePlanCutoutNewMarkers(
            entryUid = storedEntryUid,
            cutoutBitmap = cutoutInformation.bitmap,
            viewSize = viewSize,
            currentCutout = currentCutout,
            markers = markers
        )

        val mediaModelWithOldMarkers = cutoutStorage.savePlanCutoutOldMarkers(
            entryUid = storedEntryUid,
            cutoutBitmap = cutoutInformation.bitmap,
            viewSize = viewSize,
            currentCutout = currentCutout,
            markers = markers
        )

        return mediaModelWithNewMarkers to mediaModelWithOldMarkers
    }

    private fun removeExistingMedias(loadedCutout: PlanCutout) {
        // The uids are null on a fresh cutout; media that getByUid does not find are skipped.
        val existingMediaWithNewMarkers = mediaStorage.getByUid(loadedCutout.mediaModelWithNewMarkers)
        val existingMediaWithOldMarkers = mediaStorage.getByUid(loadedCutout.mediaModelWithOldMarkers)

        // Delete existing media files
        existingMediaWithNewMarkers?.let { mediaStorage.remove(it) }
        existingMediaWithOldMarkers?.let { mediaStorage.remove(it) }
    }

    private fun savePlanCutout(
        loadedCutout: PlanCutout,
        mediaModelWithNewMarker: MediaModel,
        mediaModelWithOldMarker: MediaModel
    ) {
        // Keeps the cutout's other fields. The stored transform parameters let
        // setInitialCutoutRegionForPlanCutout restore pan and zoom next time.
        val updatedPlanCutout = loadedCutout.copy(
            cutoutTransformParameters = cutoutTransformHandler?.getCurrentTransformParameters(),
            mediaModelWithNewMarkers = mediaModelWithNewMarker.uid,
            mediaModelWithOldMarkers = mediaModelWithOldMarker.uid
        )

        planCutoutStorage.savePlanCutout(updatedPlanCutout)
    }

    override fun placeMarker(markerUid: String?, markerType: MarkerType, xInViewCoordinates: Int, yInViewCoordinates: Int) {
        // Mapped in place from view to PDF coordinates; without a handler the raw view coordinates
        // are stored.
        val markerPosition = floatArrayOf(xInViewCoordinates.toFloat(), yInViewCoordinates.toFloat())
        cutoutTransformHandler?.getViewCoordinatesToTransformedPdfCoordinates()
            ?.matrix?.mapPoints(markerPosition)
        // A null uid adds a marker; otherwise the matching marker moves.
        if (markerUid == null) {
            addNewMarker(markerType, markerPosition)
        } else {
            updateMarkerPosition(markerUid, markerPosition)
        }
    }

    private fun addNewMarker(markerType: MarkerType, markerPosition: FloatArray) {
        val markerUid = generateUidForNewMarker()
        // Throws when no plan cutout is loaded, as in the pin flow.
        val cutoutUid = planCutout?.uid ?: error("No cutout loaded")
        markers.add(PlanMarker(
            uid = markerUid,
            planCutoutUid = cutoutUid,
            markerType = markerType,
            xPdfPosition = markerPosition[0],
            yPdfPosition = markerPosition[1])
        )
    }

    private fun generateUidForNewMarker() = UUID.randomUUID().toString()

    /**
     * An unknown uid is ignored. The moved marker goes to the end of the list, so its order
     * changes.
     */
    private fun updateMarkerPosition(markerUid: String, markerPosition: FloatArray) {
        val existingMarker = markers.find { marker -> marker.uid == markerUid }
        val updatedMarker = existingMarker?.copy(
            xPdfPosition = markerPosition[0],
            yPdfPosition = markerPosition[1]
        )
        if (existingMarker != null && updatedMarker != null) {
            markers.remove(existingMarker)
            markers.add(updatedMarker)
        }
    }

    override fun getCurrentMarkers(): List<MarkerIcon> {
        // Maps each stored PDF position to view coordinates; without a handler positions pass
        // through unchanged, and a null uid becomes an empty string.
        val markerCoordinates = cutoutTransformHandler?.getTransformedPdfCoordinatesToViewCoordinates()
        return markers.map {
            val markerPosition = floatArrayOf(it.xPdfPosition, it.yPdfPosition)
            markerCoordinates?.matrix?.mapPoints(markerPosition)
            return@map MarkerIcon(it.uid ?: "", it.markerType, markerPosition[0], markerPosition[1])
        }
    }

    /**
     * Only the plan flow assigns this, so pin cutouts always report SQUARE.
     */
    private var aspectRatio = AspectRatio.SQUARE

    override fun getCurrentAspectRatio(): AspectRatio {
        return aspectRatio
    }
}
