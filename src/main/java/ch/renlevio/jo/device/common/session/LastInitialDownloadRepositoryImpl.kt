/*
 * Decides whether to download by combining the caller's force flag, the user's synchronisation
 * frequency setting and a timestamp kept in its own preferences file. The once-a-day gate only has
 * an effect if updateLastSyncTimestamp is called after each download, since that is the only place
 * the timestamp is written.
 */
package ch.renlevio.jo.device.common.session

import android.content.Context
import android.content.SharedPreferences

import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory

import java.util.Calendar

import timber.log.Timber

/**
 * Keeps track of the last initial data download, so that it runs at most once a day when the
 * user settings ask for it.
 */
class LastInitialDownloadRepositoryImpl(
    private val applicationContext: Context,
    private val settingsPreferencesStorageFactory: SettingsPreferencesStorageFactory
) : LastInitialDownloadRepository {

    companion object {
        private const val LAST_SYNC_TIMESTAMP_KEY = "timestamp"
        private const val SHARED_PREFERENCES = "TRAC6032"
    }

    /**
     * Opened lazily on first use rather than at construction.
     */
    private val sharedPreferences by lazy {
        applicationContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Any nonzero frequency, or forceReload, returns true without reading the timestamp; only
     * frequency 0 applies the daily limit.
     */
    override fun isInitialDownloadRequired(user: UserModel, forceReload: Boolean): Boolean {
        val synchronisationFrequency = settingsPreferencesStorageFactory.makePreferencesForUser(user.username)
            .synchronisationFrequency
        return if (forceReload || synchronisationFrequency != 0) {
            true
        } else {
            // With no stored timestamp the default 0 puts the threshold at midnight after the
            // epoch, so the first check always allows a download.
            val lastSync = sharedPreferences.getLong(LAST_SYNC_TIMESTAMP_KEY, 0)
            val download = System.currentTimeMillis() > calculateOneDayAfterLastSync(lastSync).timeInMillis
            Timber.d("Download only once a day requested, will download? $download")
            download
        }
    }

    override fun updateLastSyncTimestamp() {
        val editor = sharedPreferences.edit()
        editor.run {
            putLong(
                LAST_SYNC_TIMESTAMP_KEY,
                System.currentTimeMillis()
            )
            apply()
        }
    }

    /**
     * Returns midnight at the start of the day after the last sync, in the device's default time
     * zone, not 24 hours later. Example: a sync at 15:30 gives a threshold of 00:00:00 the next
     * day, so a check at 00:05 already allows a download.
     */
    private fun calculateOneDayAfterLastSync(lastSync: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastSync
        calendar.add(Calendar.DAY_OF_MONTH, 1) // Always set the sync on the next day
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar
    }
}
