/*
 * Reacts to sync status broadcasts by reading its flags from intent extras, and reaches the
 * application context through the closure that created it. It acts only when a sync stop is
 * reported, the profile-changed flag is set and the sync was not ignored.
 */
package ch.renlevio.jo.device.start

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import ch.renlevio.jo.R

/**
 * Resets the profile-change flag and shows a toast once a sync triggered by a profile change has stopped.
 */
class LoginManagerImplBroadcastReceiver internal constructor(
        private val provider: LoginManagerImplBroadcastReceiverClosure2
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both arguments are nullable in this override; without either there is nothing to read or
        // show, so the broadcast is dropped.
        if (context == null || intent == null) {
            return
        }

        val syncProfileHasChanged = intent.getBooleanExtra("SYNC_PROFILE_CHANGED", false)
        val syncStatus = intent.getStringExtra("SYNC_STATUS")
        val syncFailed = intent.getBooleanExtra("SYNC_FAILED", false)
        val syncIgnored = intent.getBooleanExtra("SYNC_IGNORED", false)

        if (!syncIgnored && syncProfileHasChanged && "STOP" == syncStatus) {
            provider.loginManager.applicationContext.getSharedPreferences("RestSyncAdapter", 0).edit()
                    .putBoolean("profile-change-from-sync-settings", false).apply()

            var finishedPrefix = if (syncFailed) R.string.profile_changed_download_failed else R.string.profile_changed_download_finished
            Toast.makeText(context, context.getString(finishedPrefix), Toast.LENGTH_SHORT).show()
        }
    }
}
