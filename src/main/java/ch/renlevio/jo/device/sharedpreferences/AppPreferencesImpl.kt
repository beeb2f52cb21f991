/*
 * Backs AppPreferences with named SharedPreferences files opened once at construction. Every write
 * goes through apply, which updates the in-memory value at once and writes to disk in the
 * background. getErrorPreferences and getLastSessionFinishedWithError read the same file and key,
 * so they always return the same value. The error flag changes only through setErrorPreference and
 * clearErrorPreference.
 */
package ch.renlevio.jo.device.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

class AppPreferencesImpl(applicationContext: Context) : AppPreferences {

    /**
     * Mode 0 is MODE_PRIVATE, so each file is readable only by this app.
     */
    private val errorPreferences: SharedPreferences = applicationContext.getSharedPreferences(ERROR_SHARED_PREFS, 0)
    private val showAllServersPreferences: SharedPreferences = applicationContext.getSharedPreferences(SHARED_PREFS_NAME, 0)
    private val filenamePreferences: SharedPreferences = applicationContext.getSharedPreferences(PREFERENCES_FILENAME, 0)
    private val appPreferences: SharedPreferences = applicationContext.getSharedPreferences(APP_PREFERENCES, 0)

    override fun setErrorPreference() {
        errorPreferences.edit().putBoolean(ERROR_PREF, true).apply()
    }

    override fun clearErrorPreference() {
        errorPreferences.edit().putBoolean(ERROR_PREF, false).apply()

    }

    /**
     * Returns false until setShowAllServers has been called once; nothing in this class sets it
     * back to false.
     */
    override fun getShowAllServers(): Boolean = showAllServersPreferences.getBoolean(PREF_SHOW_ALL_SERVERS, false)

    override fun setShowAllServers() {
        showAllServersPreferences.edit().putBoolean(PREF_SHOW_ALL_SERVERS, true).apply()
    }

    override fun getErrorPreferences(): Boolean = errorPreferences.getBoolean(ERROR_PREF, false)

    override var isLocationAlwaysDenied: Boolean
        get() = appPreferences.getBoolean(IS_LOCATION_ALWAYS_DENIED, false)
        set(value) {
            appPreferences.edit().putBoolean(IS_LOCATION_ALWAYS_DENIED, value).apply()
        }

    override var legacyAppId: String?
        get() = appPreferences.getString(LEGACY_APP_ID_PREF, null)
        set(value) {
            // Passing null to putString removes the key, so the getter then returns its null
            // default again.
            appPreferences.edit().putString(LEGACY_APP_ID_PREF, value).apply()
        }

    override fun getLastSessionFinishedWithError(): Boolean = errorPreferences.getBoolean(ERROR_PREF, false)

    companion object {
        private const val SHARED_PREFS_NAME = "LoginActivity"
        // The error file and the key inside it share one name; changing either constant moves
        // where the flag is read and written.
        private const val ERROR_SHARED_PREFS = "error"
        private const val ERROR_PREF = "error"
        private const val PREF_SHOW_ALL_SERVERS = "showAllServers"
        private const val PREFERENCES_FILENAME = "journal"
        private const val APP_PREFERENCES = "appPreferences"
        private const val LEGACY_APP_ID_PREF = "legacyAppId"
        private const val IS_LOCATION_ALWAYS_DENIED = "isLocationAlwaysDenied"
    }
}
