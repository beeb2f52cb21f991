package ch.renlevio.jo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentResolver;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.content.SyncStatusObserver;

import ch.renlevio.jo.device.legacy.sync.RestSyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Plays Android's sync framework under Robolectric, which records ContentResolver.requestSync but keeps no status
 * observers: a requested sync is run by RestSyncService's adapter on a thread of its own as the system runs it, and
 * the observers hear that it became active and then stopped. Use with @Config(shadows = SyncFramework.class).
 */
@Implements(ContentResolver.class)
public class SyncFramework extends ShadowContentResolver {
    /**
     * The list is static and copy-on-write, so observers can be added or removed while the sync
     * thread notifies them.
     */
    private static final List<SyncStatusObserver> observers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        observers.add(callback);
        // The handle is the callback itself, which is what removeStatusChangeListener takes.
        return callback;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        observers.remove(handle);
    }

    @Implementation
    protected static boolean isSyncPending(Account account, String authority) {
        // Always false: a requested sync runs only through runRequestedSync.
        return false;
    }

    /** Android hands out a new list over the binder on each call; Robolectric's own list would change under a loop. */
    @Implementation
    protected static List<PeriodicSync> getPeriodicSyncs(Account account, String authority) {
        return new ArrayList<>(ShadowContentResolver.getPeriodicSyncs(account, authority));
    }

    @Resetter
    public static void reset() {
        observers.clear();
        ShadowContentResolver.reset();
    }

    /** Runs the sync the app requested for its account, if any; returns whether there was one. */
    public static boolean runRequestedSync(AppHost host) throws Exception {
        String authority = BuildConfig.CONTENT_AUTHORITY;
        Account[] accounts = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(BuildConfig.ACCOUNT_TYPE);
        // This only works with exactly one account of the app's type; with any other number it
        // returns false.
        Status status = accounts.length == 1 ? getStatus(accounts[0], authority, false) : null;
        // Returning false when nothing was requested lets host.until keep polling until the app
        // asks.
        if (status == null || status.syncRequests == 0) return false;
        // The observers are told before the run, so they see the sync as active.
        notifyObservers();
        // the service gives the system its adapter's binder; the system's sync thread then calls onPerformSync
        Robolectric.buildService(RestSyncService.class).create();
        Field field = RestSyncService.class.getDeclaredField("restSyncAdapter");
        field.setAccessible(true);
        // The service's create() stores the adapter in this static field.
        AbstractThreadedSyncAdapter adapter = (AbstractThreadedSyncAdapter) field.get(null);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                adapter.onPerformSync(accounts[0], status.syncExtras, authority, null, new SyncResult());
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "SyncAdapterThread");
        thread.start();
        host.until(180_000, activity -> !thread.isAlive());
        // A failure on the sync thread is rethrown here so that it fails the test.
        if (failure.get() != null) throw new AssertionError("sync failed", failure.get());
        // Resetting the count makes later calls return false until the app requests a sync again.
        status.syncRequests = 0;
        notifyObservers();
        return true;
    }

    private static void notifyObservers() {
        // The active type is always reported; observers read the current state themselves.
        for (SyncStatusObserver observer : observers) observer.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE);
    }
}
