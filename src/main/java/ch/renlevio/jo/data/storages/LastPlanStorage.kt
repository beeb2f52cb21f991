/*
 * Declares saving and definition-based lookup of the last plan.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.app.plan.LastPlan

interface LastPlanStorage {
    fun saveLastPlan(lastPlan: LastPlan): LastPlan?

    fun getByDefinitionUid(definitionUid: String): LastPlan?
}
