/*
 * Reads and raises the profile-changed flag in the RestSyncAdapter preferences file, which is
 * shared with EntrySyncPreferencesImpl.
 */
package ch.renlevio.jo.device.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import ch.renlevio.jo.data.storages.ProfileSyncStateStorage

class ProfileSyncStateStorageSharedPreferences(applicationContext : Context) : ProfileSyncStateStorage {
    private val profileSyncStatePreferences: SharedPreferences =
            applicationContext.getSharedPreferences("RestSyncAdapter", Context.MODE_PRIVATE)

    override fun isProfileChanged(): Boolean {
        return profileSyncStatePreferences.getBoolean("profile-change", false)
    }

    /**
     * Sets both profile keys in one edit so they are written together; in the code shown, only
     * EntrySyncPreferencesImpl's setters can clear them.
     */
    override fun setProfileChangedFlag() {
        profileSyncStatePreferences.edit()
                .putBoolean("profile-change", true)
                .putBoolean("profile-change-from-sync-settings", true)
                .apply()
    }
}
