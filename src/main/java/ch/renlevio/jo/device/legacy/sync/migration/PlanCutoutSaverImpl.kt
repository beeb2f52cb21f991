/*
 * Turns a legacy entry map into a stored plan cutout. The legacy bounds are first mapped to a PDF
 * region using the migration parameters. The plan bitmap for that region is then loaded, and two
 * media renderings with the markers are saved. Their uids are linked to a PlanCutout that carries
 * the initial view transform parameters. Finally the cutout and then each marker are persisted, in
 * that order.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import android.graphics.Matrix
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader
import ch.renlevio.jo.app.masterplan.cutout.CutoutInformation
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransform
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformParameters
import ch.renlevio.jo.app.masterplan.cutout.PdfRegion
import ch.renlevio.jo.app.masterplan.cutout.Position
import ch.renlevio.jo.app.masterplan.cutout.Size
import ch.renlevio.jo.app.plan.PlanCutout
import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.models.EntryMapModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanMarkerStorage
import ch.renlevio.jo.device.common.AspectRatio
import java.io.IOException

class PlanCutoutSaverImpl(
    private val cutoutBoundsMapper: CutoutBoundsMapper,
    private val cutoutBitmapLoader: CutoutBitmapLoader,
    private val planCutoutStorage: PlanCutoutStorage,
    private val cutoutStorage: CutoutStorage,
    private val planMarkerStorage: PlanMarkerStorage,

    ) : PlanCutoutSaver {

    @Throws(IOException::class)
    override fun savePlanCutout(
        planCutoutUid: String,
        entryMap: EntryMapModel,
        migrationTransformParameters: MigrationTransformParameters,
        planMarkers: List<PlanMarker>
    ) {
        // The PDF region is computed first because it drives the bitmap load, both media
        // renderings and the transform parameters.
        val cutoutPdfRegion = cutoutBoundsMapper.mapLegacyBoundsToPdfBounds(
            entryMap,
            migrationTransformParameters,
        )
        val mapUid = entryMap.mapUid
        val entryUid = entryMap.entryUid
        val cutoutInformation = cutoutBitmapLoader.loadCutoutBitmapForPlanCutout(
            planUid = mapUid,
            region = cutoutPdfRegion
        )
        // The media must be saved before the PlanCutout is built, because the cutout stores their
        // uids. An IOException here propagates before anything is written to the cutout or marker
        // storages.
        val (mediaCurrent, mediaOld) = saveCutoutMedias(
            cutoutPdfRegion, entryUid, cutoutInformation, planMarkers
        )
        val currentCutoutTransformParameters = getCurrentCutoutTransformParameters(
            cutoutInformation,
            cutoutPdfRegion,
        )
        // The first pair element holds the new markers and the second the old markers; this order
        // must match the two media fields set here.
        val cutout = PlanCutout(
            uid = planCutoutUid,
            entryUid = entryUid,
            planUid = mapUid,
            cutoutTransformParameters = currentCutoutTransformParameters,
            mediaModelWithOldMarkers = mediaOld.uid,
            mediaModelWithNewMarkers = mediaCurrent.uid,
        )

        planCutoutStorage.savePlanCutout(cutout)
        // Markers are saved one at a time after the cutout, so an empty list stores only the
        // cutout.
        planMarkers.forEach {
            planMarkerStorage.savePlanMarker(it)
        }
    }

    /**
     * Builds the starting view state. It applies no zoom, uses a translation that moves the PDF
     * centre onto the cutout region's centre, and sizes the view to the loaded bitmap.
     */
    private fun getCurrentCutoutTransformParameters(
        cutoutInformation: CutoutInformation,
        cutoutPdfRegion: PdfRegion,
    ): CutoutTransformParameters {
        val pdfSize = cutoutInformation.pdfSize
        val aspectRatio = AspectRatio.SQUARE
        val bitmapSize = cutoutInformation.bitmapSize
        val bitmapSizeInitial = cutoutInformation.bitmapSize
        val centerPoint = Position(
            x = cutoutPdfRegion.region.centerX(),
            y = cutoutPdfRegion.region.centerY()
        )
        // The region width, in PDF units, is recorded as pdfRegionWidth.
        val scale = cutoutPdfRegion.region.width()
        // An identity matrix, so the scale transform starts with no zoom applied.
        val cumulativeTransform = CutoutTransform(Matrix())
        // Shifts the PDF centre onto the centre of the cutout region
        val initialTransform = CutoutTransform(
            Matrix().apply {
                // Worked example: a PDF of 800x600 with a region centre of (200,150) gives deltaX
                // -200 and deltaY -150. The PDF centre (400,300) therefore maps to (200,150).
                val deltaX = -(pdfSize.width / 2 - cutoutPdfRegion.region.centerX())
                val deltaY = -(pdfSize.height / 2 - cutoutPdfRegion.region.centerY())
                postTranslate(deltaX, deltaY)
            }
        )

        return CutoutTransformParameters(
            pdfSize = pdfSize,
            aspectRatio = aspectRatio,
            bitmapSize = bitmapSize,
            viewSize = bitmapSizeInitial,
            zoomPdfPosition = centerPoint,
            pdfRegionWidth = scale,
            scaleTransform = cumulativeTransform,
            translateTransform = initialTransform,
        )
    }

    @Throws(IOException::class)
    private fun saveCutoutMedias(
        cutoutPdfRegion: PdfRegion,
        entryUid: String,
        cutoutInformation: CutoutInformation,
        planMarkers: List<PlanMarker>
    ): Pair<MediaModel, MediaModel> {
        // The view size for the media is the region size in PDF units, not the bitmap size used by
        // the transform parameters.
        val size = Size(
            width = cutoutPdfRegion.region.width(),
            height = cutoutPdfRegion.region.height(),
        )


        // Both renderings receive the same bitmap, size, region and markers; only the storage
        // method called differs.
        val mediaCurrent = cutoutStorage.savePlanCutoutNewMarkers(
            entryUid = entryUid,
            cutoutBitmap = cutoutInformation.bitmap,
            viewSize = size,
            currentCutout = cutoutPdfRegion,
            markers = planMarkers
        )
        val mediaOld = cutoutStorage.savePlanCutoutOldMarkers(
            entryUid = entryUid,
            cutoutBitmap = cutoutInformation.bitmap,
            viewSize = size,
            currentCutout = cutoutPdfRegion,
            markers = planMarkers
        )
        // Returned as (new markers, old markers); the caller destructures the pair in that order.
        return Pair(mediaCurrent, mediaOld)
    }
}
