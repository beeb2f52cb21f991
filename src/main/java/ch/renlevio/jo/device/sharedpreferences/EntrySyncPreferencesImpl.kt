/*
 * Stores three sync flags in the RestSyncAdapter preferences file, each defaulting to false. It
 * reports whether a sync is running from a shared status holder rather than from storage.
 * ProfileSyncStateStorageSharedPreferences uses the same file and profile keys, so a change
 * through either class is seen by the other.
 */
package ch.renlevio.jo.device.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder

class EntrySyncPreferencesImpl(applicationContext: Context) : EntrySyncPreferences {

    private val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences("RestSyncAdapter", 0)

    override var profileChanged: Boolean
        get() = sharedPreferences.getBoolean("profile-change", false)
        set(value) {
            sharedPreferences.edit().putBoolean("profile-change", value).apply()
        }

    override var profileChangedFromSyncSettings: Boolean
        get() = sharedPreferences.getBoolean("profile-change-from-sync-settings", false)
        set(value) {
            sharedPreferences.edit().putBoolean("profile-change-from-sync-settings", value).apply()
        }

    override var syncOnMobileConnectionAllowed: Boolean
        get() = sharedPreferences.getBoolean("mobile-connection-allowed", false)
        set(value) {
            sharedPreferences.edit().putBoolean("mobile-connection-allowed", value).apply()
        }

    /**
     * Not persisted; it is read afresh from the holder on each access.
     */
    override val syncActive: Boolean
        get() = SyncStatusHolder.getInstance().isSynchronizing
}
