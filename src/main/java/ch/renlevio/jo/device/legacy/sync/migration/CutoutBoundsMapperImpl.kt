/*
 * Converts an entry map's cropped rectangle from legacy pixels into a PdfRegion. Each edge passes
 * through the coordinates mapper, with x edges using the x method and y edges the y method.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import android.graphics.RectF
import ch.renlevio.jo.app.masterplan.cutout.PdfRegion
import ch.renlevio.jo.data.models.EntryMapModel

class CutoutBoundsMapperImpl(private val coordinatesMapper: CoordinatesMapper) :
    CutoutBoundsMapper {

    override fun mapLegacyBoundsToPdfBounds(
        entryMap: EntryMapModel, migrationTransformParameters: MigrationTransformParameters
    ): PdfRegion {
        val croppedRectangle = entryMap.croppedRectangle
        // Because y is flipped against the page height, top ends up numerically above bottom for a
        // positive scale. Pixel top 0 and bottom 100 on an 800 high page, with no offset and scale
        // 1, give top 800 and bottom 700, so this RectF is not normalized.
        return PdfRegion(
            RectF(
                coordinatesMapper.xPixelPositionToPdfX(
                    croppedRectangle.left, migrationTransformParameters
                ),
                coordinatesMapper.yPixelPositionToPdfY(
                    croppedRectangle.top, migrationTransformParameters
                ),
                coordinatesMapper.xPixelPositionToPdfX(
                    croppedRectangle.right, migrationTransformParameters
                ),
                coordinatesMapper.yPixelPositionToPdfY(
                    croppedRectangle.bottom, migrationTransformParameters
                )
            )
        )
    }
}
