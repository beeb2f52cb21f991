/*
 * Builds the migration transform parameters for an entry map from three sources: the plan's PDF
 * size from the cutout loader, the width of the legacy plan, and the tile offsets stored for the
 * entry map. The scale is the PDF width divided by the legacy width. The PDF height and both
 * offsets are passed through unchanged, so the result describes how legacy plan positions line up
 * with the plan PDF.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader
import ch.renlevio.jo.app.masterplan.cutout.CutoutInformation
import ch.renlevio.jo.data.models.EntryMapModel
import ch.renlevio.jo.data.storages.MapTileStorage

class MigrationTransformParametersProviderImpl(
    private val cutoutBitmapLoader: CutoutBitmapLoader,
    private val mapTileStorage: MapTileStorage,
    private val legacyPlanWidthProvider: LegacyPlanWidthProvider,
) : MigrationTransformParametersProvider {
    override fun getMigrationTransformParameters(entryMap: EntryMapModel): MigrationTransformParameters {
        // Called without a region; only the PDF size of the result is used, feeding both the scale
        // and pdfHeight.
        val planInformation = cutoutBitmapLoader.loadCutoutBitmapForPlanCutout(
            planUid = entryMap.mapUid,
        )
        val imageToPdfScaling = getImageToPdfScaling(entryMap.mapUid, planInformation)
        val (offsetX, offsetY) = getMapOffsets(entryMap)
        return MigrationTransformParameters(
            imageToPdfScale = imageToPdfScaling,
            offsetX = offsetX,
            offsetY = offsetY,
            pdfHeight = planInformation.pdfSize.height,
        )
    }

    private fun getImageToPdfScaling(mapUid: String, planInformation: CutoutInformation): Float {
        // Converts legacy plan units to PDF units: a PDF width of 842 over a legacy width of 1684
        // gives 0.5. The division is floating-point, so a legacy width of zero yields Infinity or
        // NaN rather than an exception.
        return planInformation.pdfSize.width / legacyPlanWidthProvider.getWidthOfLegacyPlan(mapUid)
    }

    private fun getMapOffsets(entryMap: EntryMapModel): Pair<Int, Int> {
        // The offsets come from the tile record stored for this entry map and are returned as an
        // (x, y) pair.
        val offsets = mapTileStorage.getByEntryMap(entryMap)
        return Pair(offsets.offsetX, offsets.offsetY)
    }
}
