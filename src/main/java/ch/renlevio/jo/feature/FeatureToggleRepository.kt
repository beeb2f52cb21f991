/*
 * Declares storage for named feature switches: seeded from a map, read singly or whole, set one at
 * a time.
 */
package ch.renlevio.jo.feature

interface FeatureToggleRepository {
    fun initializeFeatureToggles(features: Map<String, Boolean>)
    fun isFeatureEnabled(featureName: String): Boolean
    fun getFeatureToggles(): Map<String, Boolean>
    fun setFeatureEnabled(featureName: String, enabled: Boolean)
}
