/*
 * Builds a plan marker from a legacy marker. It gets a new random uid and the given cutout uid.
 * Its direction is looked up from the linked map marker's label position, and its PDF position
 * comes from the legacy left and top pixel values via the coordinates mapper.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.app.plan.MarkerType
import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.models.EntryMapMarkerModel
import ch.renlevio.jo.data.storages.MapMarkerStorage
import java.util.UUID

class LegacyMarkerToPlanMarkerMapperImpl(
    private val mapMarkerStorage: MapMarkerStorage,
    private val coordinatesMapper: CoordinatesMapper
) : LegacyMarkerToPlanMarkerMapper {

    override fun mapLegacyMarkerToPlanMarker(
        legacyMarker: EntryMapMarkerModel,
        planCutoutUid: String,
        migrationTransformParameters: MigrationTransformParameters
    ): PlanMarker {
        return PlanMarker(
            uid = UUID.randomUUID().toString(),
            planCutoutUid = planCutoutUid,
            markerType = getMarkerType(legacyMarker),
            xPdfPosition = coordinatesMapper.xPixelPositionToPdfX(
                legacyMarker.left, migrationTransformParameters
            ),
            yPdfPosition = coordinatesMapper.yPixelPositionToPdfY(
                legacyMarker.top, migrationTransformParameters
            )
        )
    }

    private fun getMarkerType(entryMapMarkerModel: EntryMapMarkerModel): MarkerType {
        val mapMarker = mapMarkerStorage.getByUid(entryMapMarkerModel.mapMarkerUid)
        // Label positions 1 to 4 map to down, left, up and right arrows. Any other value falls
        // back to a down arrow, the same as 1.
        return when (mapMarker.labelPosition) {
            3 -> MarkerType.UpArrow
            1 -> MarkerType.DownArrow
            2 -> MarkerType.LeftArrow
            4 -> MarkerType.RightArrow
            else -> {
                MarkerType.DownArrow
            }
        }
    }
}
