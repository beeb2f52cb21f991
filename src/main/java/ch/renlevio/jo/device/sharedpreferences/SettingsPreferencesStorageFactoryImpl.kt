/*
 * Builds a new SettingsPreferencesStorageImpl on every call over one shared preferences object, so
 * every user's key sits in the same file.
 */
package ch.renlevio.jo.device.sharedpreferences

import android.content.SharedPreferences

class SettingsPreferencesStorageFactoryImpl(
        private val sharedPreferences: SharedPreferences
) : SettingsPreferencesStorageFactory {

    override fun makePreferencesForUser(username: String): SettingsPreferencesStorage {
        return SettingsPreferencesStorageImpl(username, sharedPreferences)
    }
}
