/*
 * Runs a journal sync as a queued background job and reports its progress through a status-bar
 * notification and local broadcasts. Static starters put a definition UID and an upload-set code
 * into an intent, and onHandleIntent turns that code into an EntryUploadSelection for sync. sync
 * builds a DefinitionAndUploadSynchronizer from the logged-in user's data and blocks background
 * sync while it runs. If SyncStatusHolder reports another sync in progress, it waits until
 * updateSyncState wakes it. The inner SyncListener relays the synchronizer's callbacks to the same
 * notification and to broadcasts.
 */
package ch.renlevio.jo.device.legacy.sync;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.renlevio.jo.R;
import ch.renlevio.jo.app.start.StartActivity;
import ch.renlevio.jo.data.models.UserModel;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.ConnectivityUtils;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;
import ch.renlevio.jo.device.legacy.helpers.SyncNotifier;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.sync.OnSynchronizerListener;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

import timber.log.Timber;

public class SyncService extends DaggerIntentService implements SyncStatusHolder.SyncStatusListener {
    private static final String ACTION_SYNC = "ACTION_SYNC";
    private static final String TAG = "SyncService";
    private static final String EXTRA_DEFINITION_UID = "EXTRA_DEFINITION_UID";
    /**
     * Carries one of the SYNC_SET_* codes, which getEntryUploadSelection maps to an
     * EntryUploadSelection.
     */
    private static final String EXTRA_SYNC_SET = "EXTRA_SYNC_SET";
    private static final int SYNC_SET_ALL = 1;
    private static final int SYNC_SET_NEW = 2;
    private static final int SYNC_SET_CHANGED = 3;
    /**
     * Every notify call in this class uses this ID, so each update replaces the one sync
     * notification.
     */
    private static final int NOTIFICATION_ID = 0;

    private android.app.NotificationManager notificationManager;
    /**
     * One builder per service instance, set up in onCreate and changed in place by each update, so
     * fields set earlier stay unless overwritten.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * DaggerIntentService fills these injected fields during super.onCreate, before any intent is
     * handled.
     */
    @Inject
    RenlevioContext renlevioContext;
    @Inject
    FeatureToggle featureToggle;
    @Inject
    RenlevioApiProvider renlevioApiProvider;
    @Inject
    RenlevioJournalApiProvider renlevioJournalApiProvider;
    @Inject
    MobileApiProvider mobileApiProvider;

    /**
     * The three starters differ only in the set code they put in the intent; the service queues
     * the intents and handles them one at a time.
     */
    public static void startSyncAll(Context context, String definitionUid) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC);
        intent.putExtra(EXTRA_DEFINITION_UID, definitionUid);
        intent.putExtra(EXTRA_SYNC_SET, SYNC_SET_ALL);
        context.startService(intent);
    }

    public static void startSyncNew(Context context, String definitionUid) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC);
        intent.putExtra(EXTRA_DEFINITION_UID, definitionUid);
        intent.putExtra(EXTRA_SYNC_SET, SYNC_SET_NEW);
        context.startService(intent);
    }

    public static void startSyncChanged(Context context, String definitionUid) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC);
        intent.putExtra(EXTRA_DEFINITION_UID, definitionUid);
        intent.putExtra(EXTRA_SYNC_SET, SYNC_SET_CHANGED);
        context.startService(intent);
    }

    public SyncService() {
        // The name is used for the worker thread that runs onHandleIntent.
        super("SyncService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is set up here, once per service instance, before any notification is
        // posted.
        SyncNotifier.createNotificationChannel(getResources(), notificationManager);
        this.notificationBuilder = new NotificationCompat.Builder(this, "default_channel");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SYNC.equals(action)) {
                final String definitionUid = intent.getStringExtra(EXTRA_DEFINITION_UID);
                // An intent without the extra falls back to syncing all entries.
                final int syncSet = intent.getIntExtra(EXTRA_SYNC_SET, SYNC_SET_ALL);
                handleActionSync(definitionUid, syncSet);
            }
        }
    }

    private void handleActionSync(String definitionUid, int syncSet) {
        Timber.i("starting sync action (syncSet %s)", syncSet);
        // setProgress(0, 0, true) shows an indeterminate bar until onItemUploadStats reports real
        // counts.
        notificationBuilder
                .setContentTitle(getString(R.string.renlevio_sync))
                .setContentText(getString(R.string.sync_in_progress))
                .setSmallIcon(R.drawable.ic_sync_black_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.drawable.icon)).setProgress(0, 0, true);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        // sync runs to completion on the worker thread, so "finished" is logged only after
        // success, failure or early return.
        sync(definitionUid, getEntryUploadSelection(syncSet));
        Timber.i("finished sync action");
    }

    /**
     * Unknown codes fall through to Modified, for example 7 gives EntryUploadSelection.Modified,
     * the same as SYNC_SET_CHANGED.
     */
    private EntryUploadSelection getEntryUploadSelection(int syncSet) {
        switch (syncSet) {
            case SYNC_SET_ALL:
                return EntryUploadSelection.All;
            case SYNC_SET_NEW:
                return EntryUploadSelection.New;
            default:
            case SYNC_SET_CHANGED:
                return EntryUploadSelection.Modified;
        }
    }

    /**
     * Marks the start (true) or end (false) of this service's sync, tagged with the SYNC_SERVICE
     * type; the synchronizer's own start and end go out with the SYNCHRONIZER type from
     * SyncListener.
     */
    private void broadcastStatus(boolean start) {
        Timber.d("broadcastStatus ACTION_SYNC_STATUS %s", start);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("ch.renlevio.journal.services.ACTION_SYNC_STATUS").
                putExtra("ch.renlevio.journal.services.EXTRA_START", start).
                putExtra("ch.renlevio.journal.services.EXTRA_TYPE", BroadcastConstants.SyncType.SYNC_SERVICE));
    }

    private void sync(String definitionUid, EntryUploadSelection entryUploadSelection) {
        final SyncStatusHolder syncStatusHolder = SyncStatusHolder.getInstance();
        // The block is cleared in the finally clause, so it is released on success, on exception
        // and on the early no-connection return.
        syncStatusHolder.setBlockBackgroundSync(true);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        try {
            // When no user is logged in, nothing is synced, but the code below still broadcasts
            // ACTION_SYNC_FINISHED and shows the completed notification.
            if (renlevioContext.isLoggedIn()) {
                // Without a connection the notification shows the failure and the method returns;
                // neither the finished nor the failed broadcast is sent.
                if (!ConnectivityUtils.hasInternetConnection(getApplicationContext())) {
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(getString(R.string.sync_failed_notification))
                            .setContentText(getString(R.string.no_internet_connection));
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    return;
                }

                UserModel user = renlevioContext.getUser();


                // The synchronizer gets the user's host, credentials and access token, and the
                // selected definition and entry set. It uploads entries and downloads in
                // JournalDataWithCleaning mode, and reports through a SyncListener.
                final DefinitionAndUploadSynchronizer synchronizer = SynchronizerBuilder.getNewInstance(renlevioContext)
                        .setAndroidContext(getApplicationContext())
                        .setHost(user.host)
                        .setUsername(user.username)
                        .setPassword(user.password)
                        .setContractorAccessToken(user.accessToken)
                        .setUploadDefinitionUid(definitionUid)
                        .setEntryUploadSelection(entryUploadSelection)
                        .setUploadEntries(true)
                        .setDownloadMode(DownloadMode.JournalDataWithCleaning)
                        .setRenlevioApiProvider(renlevioApiProvider)
                        .setRenlevioJournalApiProvider(renlevioJournalApiProvider)
                        .setMobileApiProvider(mobileApiProvider)
                        .setFeatureToggle(featureToggle)
                        .setOnSynchronizerListener(new SyncListener(this))
                        .createDefinitionAndUploadSynchronizer();

                Timber.d("broadcast ACTION_SYNC_STARTED");
                localBroadcastManager.sendBroadcast(new Intent("ch.renlevio.journal.services.ACTION_SYNC_STARTED").putExtra("ch.renlevio.journal.services.EXTRA_DEFINITION_UID", definitionUid));

                SyncStatusHolder.getInstance().setBlockBackgroundSync(true);
                // Another sync is running; this thread waits for it to end so the two do not
                // overlap.
                if (SyncStatusHolder.getInstance().isSynchronizing()) {
                    Timber.d("SyncStatusHolder says somebody is already synchronizing. Wait.");

                    //wait for job to finish
                    SyncStatusHolder.getInstance().addListener(this);
                    synchronized (this) {
                        // The check and wait() both run while holding this monitor, and
                        // updateSyncState needs the same monitor to call notifyAll, so a change
                        // cannot be lost between them. The loop rechecks the state after every
                        // wake-up. An InterruptedException from wait() goes to the catch clause
                        // below.
                        while (SyncStatusHolder.getInstance().isSynchronizing()) {
                            wait();
                        }
                    }
                    Timber.d("Waiting done.");
                    SyncStatusHolder.getInstance().removeListener(this);
                }

                // The SYNC_SERVICE status goes out after any wait, just before the synchronizer
                // runs.
                broadcastStatus(true);
                synchronizer.requestDefinitionAndUploadSync();
                // A set error or a result not marked as succeeded counts as failure. The end
                // status goes out before the throw so listeners still see the pair, and the catch
                // clause handles the rest.
                if (synchronizer.getError() != null || !synchronizer.isSuccededResult()) {
                    broadcastStatus(false);
                    throw synchronizer.getError();
                }
                broadcastStatus(false);
            }

            Timber.d("loginThreadFinished");
            Timber.d("Broadcast ACTION_SYNC_FINISHED");
            localBroadcastManager.sendBroadcast(new Intent("ch.renlevio.journal.services.ACTION_SYNC_FINISHED").putExtra("ch.renlevio.journal.services.EXTRA_DEFINITION_UID", definitionUid));
            Intent resultIntent = new Intent(this, StartActivity.class);
            resultIntent.setAction(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Tapping the notification opens StartActivity as a launcher start.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle(getString(R.string.sync_completed_title))
                    .setContentText(getString(R.string.sync_completed_detail));
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        } catch (Exception e) {
            localBroadcastManager.sendBroadcast(new Intent("ch.renlevio.journal.services.ACTION_SYNC_FAILED").putExtra("ch.renlevio.journal.services.EXTRA_DEFINITION_UID", definitionUid));
            Intent resultIntent = new Intent(this, StartActivity.class);
            resultIntent.setAction(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentTitle(getString(R.string.sync_failed_notification))
                    .setContentText(getString(R.string.sync_failed_detail));
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            ErrorHandlingUtils.reportError(e, TAG, "notified exception: ");
        } finally {
            syncStatusHolder.setBlockBackgroundSync(false);
        }
    }

    @Override
    public void updateSyncState(boolean isSynchronizing) {
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * An inner class, so it updates the outer service's notificationBuilder and notification.
     */
    private class SyncListener implements OnSynchronizerListener {
        private LocalBroadcastManager localBroadcastManager = null;

        private SyncListener(Context context) {
            this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }

        @Override
        public void onItemUploadStats(int itemsUploaded, int itemsTotal) {
            Timber.d("onUploadStats -> itemsUploaded: %s itemsTotal: %s", itemsUploaded, itemsTotal);

            // For example 3 of 10 shows a determinate bar at 3/10 with the counted message. When
            // the upload count reaches or passes the total, including 0 of 0, the bar is removed
            // and the plain message is shown.
            if (itemsUploaded < itemsTotal) {
                notificationBuilder.setProgress(itemsTotal, itemsUploaded, false).setContentText(getApplicationContext().getString(R.string.notification_message_with_count, itemsUploaded, itemsTotal));
            } else {
                notificationBuilder.setProgress(0, 0, false).setContentText(getApplicationContext().getString(R.string.notification_message));
            }

            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }

        @Override
        public void onChangeProgressState(String message, boolean logMessage) {
            if (logMessage) {
                Timber.d("onChangeProgressState -> message: %s", message);
            }

            final Intent intent = new Intent("ch.renlevio.journal.services.ACTION_CHANGE_PROGRESS_STATE").
                    putExtra("ch.renlevio.journal.services.EXTRA_MESSAGE", message);
            intent.putExtra("ch.renlevio.journal.services.LOG_MESSAGE", logMessage);
            localBroadcastManager.sendBroadcast(intent);
        }

        @Override
        public void onStartProgress(String key, String message) {
            Timber.d("onStartProgress -> key: %s  / message: %s", key, message);

            localBroadcastManager.sendBroadcast(new Intent("ch.renlevio.journal.services.ACTION_START_PROGRESS").
                    putExtra("ch.renlevio.journal.services.EXTRA_KEY", key).
                    putExtra("ch.renlevio.journal.services.EXTRA_MESSAGE", message));
        }

        @Override
        public void onProgress(String key, int percent) {
            Timber.d("onProgress -> key: %s / %s percent: ", key, percent);

            localBroadcastManager.sendBroadcast(new Intent("ch.renlevio.journal.services.ACTION_PROGRESS").
                    putExtra("ch.renlevio.journal.services.EXTRA_KEY", key).
                    putExtra("ch.renlevio.journal.services.EXTRA_PERCENT", percent));
        }

        @Override
        public void onStopProgress(String key) {
            Timber.d("onStopProgress -> key: %s", key);

            localBroadcastManager.sendBroadcast(new Intent("ch.renlevio.journal.services.ACTION_STOP_PROGRESS").
                    putExtra("ch.renlevio.journal.services.EXTRA_KEY", key));
        }

        /**
         * Broadcasts the synchronizer's own start on the same status action that broadcastStatus
         * uses, told apart by EXTRA_TYPE.
         */
        @Override
        public void onSynchronizerStart() {
            Timber.d("onSynchronizerStart");
            localBroadcastManager.sendBroadcast(new Intent().setAction("ch.renlevio.journal.services.ACTION_SYNC_STATUS").
                    putExtra("ch.renlevio.journal.services.EXTRA_START", true).
                    putExtra("ch.renlevio.journal.services.EXTRA_TYPE", BroadcastConstants.SyncType.SYNCHRONIZER));
        }

        @Override
        public void onSynchronizerEnd() {
            Timber.d("onSynchronizerEnd");
            localBroadcastManager.sendBroadcast(new Intent().setAction("ch.renlevio.journal.services.ACTION_SYNC_STATUS").
                    putExtra("ch.renlevio.journal.services.EXTRA_START", false).
                    putExtra("ch.renlevio.journal.services.EXTRA_TYPE", BroadcastConstants.SyncType.SYNCHRONIZER));
        }
    }
}
