/*
 * Declares how to make a settings storage for a given username.
 */
package ch.renlevio.jo.device.sharedpreferences

interface SettingsPreferencesStorageFactory {
    fun makePreferencesForUser(username: String): SettingsPreferencesStorage
}
