/*
 * SyncType names the kinds of sync that SyncStatusHolder tracks separately, and SyncProgressStatus
 * names the steps of sync progress.
 */
package ch.renlevio.jo.device.legacy.sync;

public class BroadcastConstants {

    public enum SyncType {
        REST_SYNC_ADAPTER,
        SYNC_SERVICE,
        SYNCHRONIZER
    }

    public enum SyncProgressStatus {
        SYNC_PROGRESS_STATUS_START,
        SYNC_PROGRESS_STATUS_UPDATE,
        SYNC_PROGRESS_STATUS_SUMMARY,
        SYNC_PROGRESS_STATUS_CLEANUP,
        SYNC_PROGRESS_STATUS_OPTIMIZE,
        SYNC_PROGRESS_STATUS_EXECPTION
    }
}
