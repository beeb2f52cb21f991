/*
 * Turns legacy sync activity into SyncUpdateEvent values for one listener callback. Local
 * broadcasts with action SYNC_PROGRESS_ACTION become Progress events through the receiver, while a
 * Finished event comes from the observer attached to each manual sync request. Both paths publish
 * through the shared onSyncUpdateEvent field, so a listener only gets events between
 * startListeningSyncUpdateEvents and stopListeningSyncUpdateEvents. While a manual sync runs,
 * mobile-connection sync is allowed, and that preference is cleared when the sync stops.
 */
package ch.renlevio.jo.device.sync.entry

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.renlevio.jo.device.legacy.sync.BroadcastConstants
import ch.renlevio.jo.device.legacy.sync.SyncManager
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences

import timber.log.Timber

class DefinitionAndEntriesDownloadManagerImpl(
    private val applicationContext: Context,
    private val syncManager: SyncManager,
    private val entrySyncPreferences: EntrySyncPreferences,
) : DefinitionAndEntriesDownloadManager {

    /**
     * Null until startListeningSyncUpdateEvents and again after stopListeningSyncUpdateEvents;
     * publishEvent drops events while it is null.
     */
    private var onSyncUpdateEvent: ((SyncUpdateEvent) -> Unit)? = null

    private var syncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra, or one of another type, gives null, and the broadcast is then
            // ignored even if it carries counts.
            val status = intent.getSerializableExtra("SYNC_PROGRESS_TYPE") as? BroadcastConstants.SyncProgressStatus
            val progressData = getProgressData(intent)

            if (status != null) {

                publishEvent(
                    SyncUpdateEvent.Progress(
                        status = status,
                        data = progressData,
                    ),
                )
            }
        }

        // Each absent count extra defaults to 0, so a broadcast with only a status yields
        // ProgressData(0, 0, 0, 0).
        private fun getProgressData(intent: Intent) =
            ProgressData(
                syncedEntries = intent.getIntExtra("ITEMS_SYNCED", 0),
                totalEntries = intent.getIntExtra("ITEMS_TOTAL", 0),
                newEntries = intent.getIntExtra("ITEMS_NEW", 0),
                changedEntries = intent.getIntExtra("ITEMS_CHANGED", 0)
            )
    }

    override fun startListeningSyncUpdateEvents(onSyncUpdateEvent: (SyncUpdateEvent) -> Unit) {

        this.onSyncUpdateEvent = onSyncUpdateEvent

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            syncReceiver,
            IntentFilter("SYNC_PROGRESS_ACTION")
        )
    }

    override fun downloadEntriesForSynchronization(definitionUid: String) {
        // If a sync is already running, the manual request waits until that sync reports stop;
        // otherwise it is requested at once.
        if (syncManager.isSyncRunning()) {

            Timber.i("synchronizeEntries -> background sync is running, schedule")
            scheduleAfterPeriodicSyncFinishes {

                Timber.i("requestManualSync after sync finished")
                requestManualSync(definitionUid)
            }
        } else {
            requestManualSync(definitionUid)
        }
    }

    /**
     * Sets both profile-changed flags, then enables periodic sync and requests a manual sync
     * without an observer, so this path publishes no Finished event.
     */
    override fun restartDownload() {
        setFlagToIndicateProfileChanged()
        syncManager.enablePeriodicSync()
        syncManager.requestManualSync()
    }

    override fun stopListeningSyncUpdateEvents() {

        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(syncReceiver)
        // Clearing the callback as well means a manual sync that stops later no longer reaches the
        // old listener.
        onSyncUpdateEvent = null
    }

    private fun setFlagToIndicateProfileChanged() {
        entrySyncPreferences.profileChanged = true
        entrySyncPreferences.profileChangedFromSyncSettings = true
    }

    private fun publishEvent(event: SyncUpdateEvent) = onSyncUpdateEvent?.invoke(event)

    /**
     * A fresh observer per request captures definitionUid, so the Finished event names the
     * definition that was requested.
     */
    private fun getManualSyncObserver(definitionUid: String): SyncManager.SyncObserver {
        return object : SyncManager.SyncObserver {
            override fun onSyncStart() {
                onManualSyncStart()
            }

            override fun onSyncStop() {
                onManualSinceStop(definitionUid)
            }
        }
    }

    private fun onManualSyncStart() {
        entrySyncPreferences.syncOnMobileConnectionAllowed = true
    }

    private fun onManualSinceStop(definitionUid: String) {
        entrySyncPreferences.syncOnMobileConnectionAllowed = false
        publishEvent(SyncUpdateEvent.Finished(definitionUid))
    }

    // Runs the task once the currently running sync reports that it stopped
    private fun scheduleAfterPeriodicSyncFinishes(task: () -> Unit) {

        syncManager.addSyncObserver(
            object : SyncManager.SyncObserver {
                override fun onSyncStart()
                {}

                override fun onSyncStop() {
                    task()
                }
            },
        )
    }

    private fun requestManualSync(definitionUid: String) {

        syncManager.requestManualSync(
            getManualSyncObserver(definitionUid),
        )
    }
}
