package ch.renlevio.jo.feature

/**
 * Supplies the installed version code, which SharedPrefsFeatureToggleRepository compares to decide
 * on resetting toggles.
 */
interface AppVersion {
    val versionCode: Long
}
