/*
 * Declares plan marker storage by cutout uid, with single inactivation and bulk deletion of
 * inactive markers.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.app.plan.PlanMarker

interface PlanMarkerStorage {
    fun savePlanMarker(planMarker: PlanMarker): PlanMarker?

    fun getMarkersByCutoutUid(planCutoutUid: String): List<PlanMarker>

    fun inactivateMarker(marker: PlanMarker)

    fun deleteInactiveMarkers()
}
