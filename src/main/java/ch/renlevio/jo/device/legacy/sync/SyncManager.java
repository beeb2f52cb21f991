/*
 * Controls the Android sync framework's scheduling for one account and content authority, and
 * reports sync activity to callers. Each enable or disable call first removes the existing
 * schedules and marks the pair syncable. Enabling then adds a five-minute schedule with automatic
 * sync, unless the process-wide forbid flag was set before the call. Manual requests start an
 * expedited sync and can attach a SyncObserver. Each observer is tied to a status-change listener
 * handle kept in the map, and the shared inner listener calls it back and unregisters it once the
 * sync is neither active nor pending.
 */
package ch.renlevio.jo.device.legacy.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.PeriodicSync;
import android.content.SyncInfo;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SyncManager {

    public static final String TAG = "SyncManager";
    /**
     * Static, so one call to forbidPeriodicSync affects every instance in the process. Nothing
     * here resets it, and it is read only inside enablePeriodicSync, so it must be set before that
     * call to have any effect.
     */
    private static boolean periodicSyncForbidden = false;
    private Account account = null;
    private String authority = null;
    /**
     * Maps each handle returned by addStatusChangeListener to the observer it serves; the handle
     * is what removeStatusChangeListener needs to drop exactly that registration.
     */
    private Map<Object, SyncObserver> syncStatusHandlerSet;
    /**
     * Created lazily on the first addSyncObserver and then reused, so every handle in the map
     * refers to this same listener object.
     */
    private MySyncStatusObserver mySyncStatusObserver;

    /**
     * Account and authority are fixed here and passed to every ContentResolver call, so one
     * instance always manages a single account and authority pair.
     */
    public SyncManager(Account account, String authority) {
        this.account = account;
        this.authority = authority;
        this.syncStatusHandlerSet = new HashMap<>();
    }

    public void enablePeriodicSync() {

        Timber.w("enablePeriodicSync");
        List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, authority);
        // Each pass removes the schedule registered with empty extras for this pair; the fetched
        // list only decides how many removal calls happen and what gets logged.
        for (PeriodicSync periodicSync : periodicSyncs) {
            Timber.w("available periodic sync old: %s", periodicSync);
            ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY);
        }
        // Syncable state 1 is set before either branch below, so it also holds when automatic sync
        // is switched off.
        ContentResolver.setIsSyncable(account, authority, 1);

        // When forbidden, no schedule is added and automatic sync is turned off; otherwise the
        // period passed is in seconds, 5 * 60 = 300.
        if (periodicSyncForbidden) {
            ContentResolver.setSyncAutomatically(account, authority, false);
        } else {
            // Sync every 5 minutes
            ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, 5 * 60);
            ContentResolver.setSyncAutomatically(account, authority, true);
        }
        // Read again only so the resulting schedule list appears in the log.
        periodicSyncs = ContentResolver.getPeriodicSyncs(account, authority);
        for (PeriodicSync periodicSync : periodicSyncs) {
            Timber.i("available periodic sync new: %s", periodicSync);
        }

    }

    /**
     * Disables the periodic sync.
     */
    public void disablePeriodicSync() {

        Timber.w("disablePeriodicSync");
        List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, authority);
        for (PeriodicSync periodicSync : periodicSyncs) {
            Timber.w("disable periodic sync: %s", periodicSync);
            ContentResolver.removePeriodicSync(account, authority, Bundle.EMPTY);
        }
        // Syncable stays 1 while automatic sync is switched off, so requestManualSync still
        // targets a syncable pair after disabling.
        ContentResolver.setIsSyncable(account, authority, 1);

        ContentResolver.setSyncAutomatically(account, authority, false);
    }

    public interface SyncObserver {
        void onSyncStart();

        void onSyncStop();
    }

    public void requestManualSync() {

        Timber.d("requestManualSync");

        // Passes an observer that only logs, so a status listener is still attached for this
        // request and removed the same way when the sync ends.
        requestManualSync(new SyncObserver() {

            @Override
            public void onSyncStart() {
                Timber.d("onSyncStart");
            }

            @Override
            public void onSyncStop() {
                Timber.d("onSyncStop");
            }
        });
    }

    public void requestManualSync(SyncObserver syncObserver) {

        // The manual, ignore-settings and ignore-backoff extras let the request run even with
        // automatic sync off or a backoff in effect; the expedited extra asks the framework to run
        // it ahead of queued syncs.
        Bundle settingsBundle = new Bundle();
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_IGNORE_BACKOFF, true);
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_IGNORE_SETTINGS, true);
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_OVERRIDE_TOO_MANY_DELETIONS, true);
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        // A null observer skips listener registration, so nothing is called back for this request.
        if (syncObserver != null) {
            addSyncObserver(syncObserver);
        }

        Timber.w("request immediate sync...");
        ContentResolver.requestSync(account, authority, settingsBundle);
    }

    /**
     * Each call registers the shared listener again for active-sync changes and gets a new handle,
     * so two observers mean two registrations and two map entries.
     */
    public void addSyncObserver(SyncObserver syncObserver) {

        if (mySyncStatusObserver == null) {
            mySyncStatusObserver = new MySyncStatusObserver();
        }

        Object handle = ContentResolver
                .addStatusChangeListener(
                        ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, mySyncStatusObserver);
        syncStatusHandlerSet.put(handle, syncObserver);
    }

    private void removeSyncStatusHandler(Object handle) {

        // Handles not in the map are ignored, so removing the same handle twice calls
        // removeStatusChangeListener only once.
        if (syncStatusHandlerSet.containsKey(handle)) {
            ContentResolver.removeStatusChangeListener(handle);
            syncStatusHandlerSet.remove(handle);
        }
    }

    private class MySyncStatusObserver implements SyncStatusObserver {

        @Override
        public void onStatusChanged(int which) {

            // Reads the state of this account and authority only; the which argument and the sync
            // that caused the callback are not consulted.
            boolean isMySyncPending = ContentResolver.isSyncPending(account, authority);
            boolean isMySyncActive = ContentResolver.isSyncActive(account, authority);
            Timber.d("onStatusChanged: isMySyncPending %s, isMySyncActive: %s", isMySyncPending, isMySyncActive);

            logActiveSyncInfo();

            // iterate over a copy, handlers are removed inside the loop
            for (Object handle : new ArrayList<>(syncStatusHandlerSet.keySet())) {
                // While the sync is active, every stored observer gets onSyncStart on each
                // callback. Once it is neither active nor pending, each observer gets onSyncStop
                // and is unregistered. A pending but inactive sync leaves the observers untouched.
                if (isMySyncActive) {
                    syncStatusHandlerSet.get(handle).onSyncStart();
                } else if (!isMySyncPending) {
                    syncStatusHandlerSet.get(handle).onSyncStop();
                    removeSyncStatusHandler(handle);
                }
            }

        }

    }

    public boolean isSyncRunning() {
        return ContentResolver.isSyncActive(account, authority);
    }

    /**
     * Only sets the static flag; schedules already added stay in place until enablePeriodicSync or
     * disablePeriodicSync runs.
     */
    public static void forbidPeriodicSync() {

        Timber.i("forbidPeriodicSync");

        periodicSyncForbidden = true;
    }

    /**
     * Logs every sync currently running, not only this authority's, with the current
     * elapsed-realtime clock printed beside each start time.
     */
    private void logActiveSyncInfo() {
        List<SyncInfo> syncInfoList = ContentResolver.getCurrentSyncs();
        for (SyncInfo syncInfo : syncInfoList) {
            Timber.d("Active sync: authority: %s,  startTime %s (now: %s)", syncInfo.authority, syncInfo.startTime, SystemClock.elapsedRealtime());
        }
    }
}
