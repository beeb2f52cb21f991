package ch.renlevio.jo.device.start

import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder

import timber.log.Timber

/**
 * This class is responsible for synchronizer background sync and sync from login so that they don't
 * run at the same time.
 * It will make sure that only one of them is running at a time.
 */
class BackgroundSyncInProgressGuard {

    /**
     * Monitor used only to wake waiters when the sync state changes.
     */
    private val lock = Object()

    private val syncListener: SyncStatusHolder.SyncStatusListener =
        object : SyncStatusHolder.SyncStatusListener {
            override fun updateSyncState(isSyncInProgress: Boolean) {
                synchronized(lock) {
                    lock.notifyAll()
                }
            }
        }

    /**
     * Blocks the calling thread rather than suspending. Background sync stays blocked until
     * allowBackgroundSync is called, even when no sync was running.
     */
    fun waitForBackgroundSyncInProgressToFinish() {
        SyncStatusHolder.getInstance().blockBackgroundSync = true

        if (SyncStatusHolder.getInstance().isSynchronizing) {
            Timber.i("waiting fro background sync to be finished")
            SyncStatusHolder.getInstance().addListener(syncListener)
            synchronized(lock) {
                // Rechecked after every wake-up, so a notification only ends the wait once
                // isSynchronizing is false.
                while (SyncStatusHolder.getInstance().isSynchronizing) {
                    lock.wait()
                }
            }
            SyncStatusHolder.getInstance().removeListener(syncListener)
        }
    }

    fun allowBackgroundSync() {
        SyncStatusHolder.getInstance().blockBackgroundSync = false
    }
}
