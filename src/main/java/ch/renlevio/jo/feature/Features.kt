package ch.renlevio.jo.feature

import ch.renlevio.jo.BuildConfig

/**
 * Default toggle values read from build config flags, keyed by name in the map shape
 * initializeFeatureToggles takes.
 */
object Features {
    val buildConfigFeatures: Map<String, Boolean> = mapOf(
            "projectContacts" to BuildConfig.PROJECT_CONTACTS,
            "noMapTiles" to BuildConfig.NO_MAP_TILES,
            "reports" to BuildConfig.REPORTS
    )
}
