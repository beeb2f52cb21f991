/*
 * Callbacks through which entry downloads report progress, completion and cleanup.
 */
package ch.renlevio.jo.device.legacy.sync.download;

public interface EntryDownloadProgressListener {
    void onEntryDownloadFinished(int current, int max);
    void onUpdateEntryDownloadProgress(int current, int max);
    void onEntryDownloadCleanup();
}
