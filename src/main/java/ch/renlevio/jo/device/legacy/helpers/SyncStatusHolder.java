/*
 * Tracks which sync types are running and tells registered listeners whenever that set changes.
 * The set and the listener list are guarded by the singleton's monitor. Listeners are called
 * outside the lock, on a copy of the list, so a listener may add or remove listeners while being
 * notified. A separate volatile flag records whether background syncs should be blocked; no method
 * of this class reads that flag.
 */
package ch.renlevio.jo.device.legacy.helpers;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import ch.renlevio.jo.device.legacy.sync.BroadcastConstants;

/**
 * Keeps track of the syncs running in the app (fed by the ACTION_SYNC_STATUS broadcast)
 * and tells the listeners whenever that changes.
 */
public class SyncStatusHolder {

    public interface SyncStatusListener {
        void updateSyncState(boolean isSynchronizing);
    }

    private static SyncStatusHolder instance;

    private final Set<BroadcastConstants.SyncType> runningSyncs = EnumSet.noneOf(BroadcastConstants.SyncType.class);
    private final List<SyncStatusListener> listeners = new ArrayList<>();
    private volatile boolean blockBackgroundSync = false;

    public static synchronized SyncStatusHolder getInstance() {
        if (instance == null) {
            instance = new SyncStatusHolder();
        }
        return instance;
    }

    public synchronized boolean isSynchronizing() {
        return !runningSyncs.isEmpty();
    }

    public void setIsSynchronizing(boolean start, BroadcastConstants.SyncType type) {
        boolean synchronizing;
        List<SyncStatusListener> toNotify;
        synchronized (this) {
            // Only a real change notifies: starting a type that is already running, or stopping
            // one that is not running, returns early. A change need not flip the overall state:
            // starting SYNC_SERVICE while SYNCHRONIZER runs still notifies with true.
            boolean changed = start ? runningSyncs.add(type) : runningSyncs.remove(type);
            if (!changed) {
                return;
            }
            synchronizing = !runningSyncs.isEmpty();
            toNotify = new ArrayList<>(listeners);
        }
        for (SyncStatusListener listener : toNotify) {
            listener.updateSyncState(synchronizing);
        }
    }

    public boolean isBlockBackgroundSync() {
        return blockBackgroundSync;
    }

    public boolean getBlockBackgroundSync() {
        return blockBackgroundSync;
    }

    public void setBlockBackgroundSync(boolean blockBackgroundSync) {
        this.blockBackgroundSync = blockBackgroundSync;
    }

    /**
     * Compares by equals and skips a listener that is already registered, so each listener gets
     * one call per change.
     */
    public synchronized void addListener(SyncStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(SyncStatusListener listener) {
        listeners.remove(listener);
    }
}
