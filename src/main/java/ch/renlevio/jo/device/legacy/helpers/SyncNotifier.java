/*
 * Every sync stage replaces one notification under a fixed id and sends a local broadcast with the
 * same action, whose type extra names the stage; progress and summary broadcasts also carry
 * counts. The constructor creates the notification channel, which Android 8 and later need before
 * posting. Indeterminate stages and progress stay ongoing, so the user cannot swipe them away,
 * while the summary and failure notifications cancel on tap. removeNotifications clears whichever
 * is showing.
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.renlevio.jo.R;
import ch.renlevio.jo.device.legacy.sync.BroadcastConstants.SyncProgressStatus;

/**
 * Shows the progress of the entry download as notification and broadcasts it locally
 * ("SYNC_PROGRESS_ACTION") for the screens following the sync.
 */
public class SyncNotifier {

    /**
     * The channel every notification of this class is posted to.
     */
    private static final String CHANNEL_ID = "default_channel";
    /**
     * A single id, so each call replaces the notification shown before.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Receivers filter on this action and tell the stages apart by EXTRA_SYNC_PROGRESS_TYPE.
     */
    private static final String ACTION_SYNC_PROGRESS = "SYNC_PROGRESS_ACTION";
    private static final String EXTRA_SYNC_PROGRESS_TYPE = "SYNC_PROGRESS_TYPE";
    /**
     * Progress extras, sent only by updateSyncNotification.
     */
    private static final String EXTRA_ITEMS_SYNCED = "ITEMS_SYNCED";
    private static final String EXTRA_ITEMS_TOTAL = "ITEMS_TOTAL";
    /**
     * Summary extras, sent only by showSummaryNotification.
     */
    private static final String EXTRA_ITEMS_NEW = "ITEMS_NEW";
    private static final String EXTRA_ITEMS_CHANGED = "ITEMS_CHANGED";

    private final Context context;
    private final NotificationManager notificationManager;

    public SyncNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel(context.getResources(), notificationManager);
    }

    /**
     * Static so it can run without an instance; it does nothing below Android 8, and low
     * importance posts without sound.
     */
    public static void createNotificationChannel(Resources res, NotificationManager nm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, res.getString(R.string.renlevio_sync),
                    NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
        }
    }

    public void showSyncNotification() {
        // setProgress(0, 0, true) shows an indeterminate bar while the total is unknown.
        notify(builder(context.getString(R.string.entries_are_syncing)).setProgress(0, 0, true).setOngoing(true));
        broadcast(new Intent(ACTION_SYNC_PROGRESS), SyncProgressStatus.SYNC_PROGRESS_STATUS_START);
    }

    /**
     * done 30 of ofTotal 120 fills a quarter of the bar; both numbers are also the format
     * arguments of the text.
     */
    public void updateSyncNotification(int done, int ofTotal) {
        notify(builder(context.getString(R.string.entries_are_syncing_with_percent, done, ofTotal))
                .setProgress(ofTotal, done, false).setOngoing(true));
        broadcast(new Intent(ACTION_SYNC_PROGRESS)
                .putExtra(EXTRA_ITEMS_SYNCED, done)
                .putExtra(EXTRA_ITEMS_TOTAL, ofTotal), SyncProgressStatus.SYNC_PROGRESS_STATUS_UPDATE);
    }

    public void showCleanupNotification() {
        notify(builder(context.getString(R.string.entries_are_cleaned_up)).setProgress(0, 0, true).setOngoing(true));
        broadcast(new Intent(ACTION_SYNC_PROGRESS), SyncProgressStatus.SYNC_PROGRESS_STATUS_CLEANUP);
    }

    public void showOptimizeDatabaseNotification() {
        notify(builder(context.getString(R.string.optimize_database_access)).setProgress(0, 0, true).setOngoing(true));
        broadcast(new Intent(ACTION_SYNC_PROGRESS), SyncProgressStatus.SYNC_PROGRESS_STATUS_OPTIMIZE);
    }

    /**
     * Without setProgress or setOngoing the summary has no bar, and it disappears on tap.
     */
    public void showSummaryNotification(int amountNew, int amountChanged) {
        notify(builder(context.getString(R.string.entries_sync_summary, amountNew, amountChanged)).setAutoCancel(true));
        broadcast(new Intent(ACTION_SYNC_PROGRESS)
                .putExtra(EXTRA_ITEMS_NEW, amountNew)
                .putExtra(EXTRA_ITEMS_CHANGED, amountChanged), SyncProgressStatus.SYNC_PROGRESS_STATUS_SUMMARY);
    }

    public void showExceptionNotification(String message) {
        // The message becomes the text, and the title is replaced by the failure title.
        notify(builder(message).setContentTitle(context.getString(R.string.sync_failed_notification)).setAutoCancel(true));
        broadcast(new Intent(ACTION_SYNC_PROGRESS), SyncProgressStatus.SYNC_PROGRESS_STATUS_EXECPTION);
    }

    public void removeNotifications() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * setOnlyAlertOnce keeps updates under the same id from alerting again.
     */
    private NotificationCompat.Builder builder(String text) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_sync_black_24dp)
                .setContentTitle(context.getString(R.string.renlevio_sync))
                .setContentText(text)
                .setOnlyAlertOnce(true);
    }

    private void notify(NotificationCompat.Builder builder) {
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void broadcast(Intent intent, SyncProgressStatus status) {
        // The stage enum goes in as a serializable extra, and the local broadcast stays within the
        // app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra(EXTRA_SYNC_PROGRESS_TYPE, status));
    }
}
