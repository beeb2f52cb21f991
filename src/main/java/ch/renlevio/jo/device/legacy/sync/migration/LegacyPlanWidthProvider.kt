/*
 * Declares lookup of a legacy plan's total width in pixels by map uid.
 */
package ch.renlevio.jo.device.legacy.sync.migration

interface LegacyPlanWidthProvider {
    fun getWidthOfLegacyPlan(mapUid: String): Int
}
