/*
 * Drives one SyncNotifier through a whole sync run under Robolectric and checks both of its
 * outputs. The first is local broadcasts on "SYNC_PROGRESS_ACTION", whose "SYNC_PROGRESS_TYPE"
 * extra carries a SyncProgressStatus and whose count extras carry the numbers passed in. The
 * second is notifications posted to the system NotificationManager. The test expects one broadcast
 * per call, in call order. The posted notifications stay a single entry that later calls replace
 * and that removeNotifications clears.
 */
package ch.renlevio.jo.device.legacy.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.renlevio.jo.device.legacy.sync.BroadcastConstants.SyncProgressStatus;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncNotifierTest {

    @Test
    public void everyStepIsBroadcastWithItsStatusAndCountsAndShownAsOneNotification() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        // Collects every intent in arrival order, so list positions map to notifier calls: index 1
        // is updateSyncNotification(3, 10) and index 4 is showSummaryNotification(4, 2).
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("SYNC_PROGRESS_ACTION"));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        SyncNotifier notifier = new SyncNotifier(context);
        notifier.showSyncNotification();
        notifier.updateSyncNotification(3, 10);
        notifier.showCleanupNotification();
        notifier.showOptimizeDatabaseNotification();
        notifier.showSummaryNotification(4, 2);
        // Five show and update calls still leave one notification, so each call must replace the
        // previous one rather than add another.
        assertEquals(1, shadowOf(notificationManager).size());
        notifier.showExceptionNotification("boom");
        // LocalBroadcastManager delivers through the main looper, so it is idled before the
        // received list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<Object> statuses = new ArrayList<>();
        for (Intent intent : received) {
            statuses.add(intent.getSerializableExtra("SYNC_PROGRESS_TYPE"));
        }
        // The order must match the call order exactly, including the exception broadcast sent
        // after the notification count was checked.
        assertEquals(Arrays.asList(
                SyncProgressStatus.SYNC_PROGRESS_STATUS_START,
                SyncProgressStatus.SYNC_PROGRESS_STATUS_UPDATE,
                SyncProgressStatus.SYNC_PROGRESS_STATUS_CLEANUP,
                SyncProgressStatus.SYNC_PROGRESS_STATUS_OPTIMIZE,
                SyncProgressStatus.SYNC_PROGRESS_STATUS_SUMMARY,
                SyncProgressStatus.SYNC_PROGRESS_STATUS_EXECPTION), statuses);
        assertEquals(3, received.get(1).getIntExtra("ITEMS_SYNCED", -1));
        assertEquals(10, received.get(1).getIntExtra("ITEMS_TOTAL", -1));
        assertEquals(4, received.get(4).getIntExtra("ITEMS_NEW", -1));
        assertEquals(2, received.get(4).getIntExtra("ITEMS_CHANGED", -1));
        // The exception message ends up in the notification's text extra, on the one notification
        // that is left after replacing the summary.
        assertEquals("boom", shadowOf(notificationManager).getAllNotifications().get(0)
                .extras.getCharSequence("android.text").toString());

        // Clearing must remove the single notification left over from the run.
        notifier.removeNotifications();
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
