/*
 * Declares plan lookup by uid or definition and plan saving.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.app.plan.Plan

interface PlanStorage {
    fun getPlanByUid(planUid: String): Plan?

    fun getPlansByDefinitionUid(definitionUid: String): List<Plan>

    fun savePlan(plan: Plan): Plan
}
