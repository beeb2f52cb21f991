/*
 * Declares conversion of one legacy entry map marker into a plan marker attached to the given
 * cutout uid, positioned using the transform parameters.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.models.EntryMapMarkerModel

interface LegacyMarkerToPlanMarkerMapper {

    fun mapLegacyMarkerToPlanMarker(
        legacyMarker: EntryMapMarkerModel,
        planCutoutUid: String,
        migrationTransformParameters: MigrationTransformParameters
    ): PlanMarker
}
