/*
 * Answers whether a named feature is switched on, given only its name.
 */
package ch.renlevio.jo.feature

interface FeatureToggle {
    fun isFeatureEnabled(featureName: String): Boolean
}
