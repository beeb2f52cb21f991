/*
 * Checks SharedPrefsFeatureToggleRepository together with FeatureToggleImpl on Robolectric's
 * SharedPreferences. Defaults given to initializeFeatureToggles are served by name, and names that
 * are not known read as disabled. An override set with setFeatureEnabled survives a new repository
 * with the same app version. A repository with a different version code falls back to the
 * defaults.
 */
package ch.renlevio.jo.feature

import android.app.Application
import android.content.Context

import ch.renlevio.jo.BuildConfig

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefsFeatureToggleRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call makes a new repository over the same application context, which stands for an app
     * restart; the version code decides whether stored overrides are kept.
     */
    private fun repository(versionCode: Long) = SharedPrefsFeatureToggleRepository(context, object : AppVersion {
        override val versionCode = versionCode
    })

    @Test
    fun buildConfigDefaultsAreServedUnderTheNamesTheCodeAsks() {
        val featureToggle = FeatureToggleImpl(repository(1).apply { initializeFeatureToggles(Features.buildConfigFeatures) })

        // Each BuildConfig flag must be reachable under the string the feature code asks for.
        assertEquals(BuildConfig.PROJECT_CONTACTS, featureToggle.isFeatureEnabled("projectContacts"))
        assertEquals(BuildConfig.NO_MAP_TILES, featureToggle.isFeatureEnabled("noMapTiles"))
        assertEquals(BuildConfig.REPORTS, featureToggle.isFeatureEnabled("reports"))
        assertFalse(featureToggle.isFeatureEnabled("unknownFeature"))
    }

    @Test
    fun storedOverrideWinsOverDefaultUntilTheAppVersionChanges() {
        val defaults = mapOf("reports" to true, "noMapTiles" to false)
        repository(1).apply {
            initializeFeatureToggles(defaults)
            setFeatureEnabled("reports", false)
        }

        val restarted = repository(1).apply { initializeFeatureToggles(defaults) }
        assertFalse(FeatureToggleImpl(restarted).isFeatureEnabled("reports"))
        // getFeatureToggles gives the combined view: the stored false for reports next to the
        // untouched default for noMapTiles.
        assertEquals(mapOf("noMapTiles" to false, "reports" to false), restarted.getFeatureToggles())

        // Version code 2 differs from the stored 1, so the override is dropped and reports goes
        // back to its default of true.
        val updated = repository(2).apply { initializeFeatureToggles(defaults) }
        assertTrue(FeatureToggleImpl(updated).isFeatureEnabled("reports"))
    }
}
