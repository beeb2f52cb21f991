/*
 * Keeps the feature toggles in one preferences file and, in another, the version code that last
 * initialized them. After a version change, initializeFeatureToggles resets every toggle to the
 * given defaults; otherwise it only adds toggles that are not yet stored. Reads give false for any
 * unknown name.
 */
package ch.renlevio.jo.feature

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsFeatureToggleRepository(
        context: Context,
        private val appVersion: AppVersion
) : FeatureToggleRepository {

    private val featurePreferences: SharedPreferences = context.getSharedPreferences(FEATURE_PREFERENCES, Context.MODE_PRIVATE)
    private val versionPreferences: SharedPreferences = context.getSharedPreferences(VERSION_PREFERENCES, Context.MODE_PRIVATE)

    override fun initializeFeatureToggles(features: Map<String, Boolean>) {
        val versionCode = appVersion.versionCode
        // No stored version reads as NO_VERSION, so the first start counts as a new version too.
        val isNewAppVersion = versionPreferences.getLong(VERSION_CODE, NO_VERSION) != versionCode

        // toggles switched in an older app version fall back to the defaults of the installed build
        val editor = featurePreferences.edit()
        if (isNewAppVersion) {
            editor.clear()
        }
        // On the same version, a stored toggle keeps its switched value and only new names get
        // their default. Names missing from features are never removed.
        features.filterKeys { isNewAppVersion || !featurePreferences.contains(it) }
                .forEach { (name, enabled) -> editor.putBoolean(name, enabled) }
        editor.apply()

        versionPreferences.edit().putLong(VERSION_CODE, versionCode).apply()
    }

    override fun isFeatureEnabled(featureName: String): Boolean = featurePreferences.getBoolean(featureName, false)

    /**
     * Casts each entry to Boolean, which holds because only putBoolean writes to this file here.
     * Returns a copy sorted by name.
     */
    override fun getFeatureToggles(): Map<String, Boolean> =
            featurePreferences.all.mapValues { it.value as Boolean }.toSortedMap()

    override fun setFeatureEnabled(featureName: String, enabled: Boolean) {
        featurePreferences.edit().putBoolean(featureName, enabled).apply()
    }

    private companion object {
        private const val FEATURE_PREFERENCES = "featureToggles"
        private const val VERSION_PREFERENCES = "featureTogglesVersion"
        private const val VERSION_CODE = "versionCode"
        private const val NO_VERSION = -1L
    }
}
