/*
 * Contract for persisting a plan cutout, its rendered media and its markers for an entry map;
 * IOException may escape to the caller.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.app.plan.PlanMarker
import ch.renlevio.jo.data.models.EntryMapModel
import java.io.IOException

interface PlanCutoutSaver {
    @Throws(IOException::class)
    fun savePlanCutout(planCutoutUid: String, entryMap: EntryMapModel, migrationTransformParameters: MigrationTransformParameters, planMarkers: List<PlanMarker>)
}
