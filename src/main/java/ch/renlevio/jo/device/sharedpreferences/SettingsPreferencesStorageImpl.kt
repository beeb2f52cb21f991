/*
 * Reads a user's sync frequency, which is stored as a string, and parses it to an Int. When the
 * value is absent it falls back to "1".
 */
package ch.renlevio.jo.device.sharedpreferences

import android.content.SharedPreferences

class SettingsPreferencesStorageImpl(
        username: String,
        private val sharedPreferences: SharedPreferences
) : SettingsPreferencesStorage {

    /**
     * For username u1 the key is pref_sync_u1.
     */
    override val synchronisationFrequencyKey = "pref_sync_$username"

    override val synchronisationFrequency: Int
        get() {
            val syncPrefString = sharedPreferences.getString(synchronisationFrequencyKey, SYNC_FREQUENCY_DEF_VALUE)
            // A stored string that is not a number makes parseInt throw NumberFormatException.
            return Integer.parseInt(syncPrefString ?: SYNC_FREQUENCY_DEF_VALUE)
        }

    private var listener: SettingsPreferencesStorage.ChangeListener? = null

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a listener
     * held nowhere else could be collected and stop firing.
     */
    private val sharedPreferencesListener =
        object : SharedPreferences.OnSharedPreferenceChangeListener {
            // Fires for any key in the shared file, including other users' keys, so the callback
            // can receive an unchanged value.
            override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
                listener?.onChange(getSyncFrequencyValue(preferences))
            }
        }

    private fun getSyncFrequencyValue(sharedPreferences: SharedPreferences): Int {
        val value = sharedPreferences.getString(synchronisationFrequencyKey, null) ?: SYNC_FREQUENCY_DEF_VALUE
        return Integer.parseInt(value)
    }


    override fun startListening(changeListener: SettingsPreferencesStorage.ChangeListener) {
        this.listener = changeListener
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
    }

    override fun stopListening() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferencesListener)
    }

    companion object {
        const val SYNC_FREQUENCY_DEF_VALUE = "1"
    }
}
