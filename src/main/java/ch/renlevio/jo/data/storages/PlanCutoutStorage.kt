/*
 * Declares plan cutout storage with uid, entry and media model lookups, plus single or per-entry
 * inactivation and a bulk delete of inactive cutouts.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.app.plan.PlanCutout

interface PlanCutoutStorage {
    fun savePlanCutout(planCutout: PlanCutout): PlanCutout?

    fun getPlanCutoutsByEntryUid(entryUid: String): List<PlanCutout>

    fun inactivatePlanCutout(planCutout: PlanCutout)

    fun markAllCutoutsForEntryAsInactive(entryUid: String)

    fun getPlanCutoutByMediaModelWithNewMarkers(mediaModelUid: String): PlanCutout?

    fun getPlanCutoutByUid(planCutoutUid: String): PlanCutout?

    fun deleteInactivePlanCutouts()
}
