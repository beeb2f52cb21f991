/*
 * Logs entry-download callbacks through Timber: cleanup and per-step progress at debug level, and
 * the final new and changed item counts at info level, with no other side effects.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.device.legacy.sync.download.EntryDownloadProgressListener
import timber.log.Timber

class DebugEntryDownloadProgressListener : EntryDownloadProgressListener {
    override fun onEntryDownloadCleanup() = Timber.d("entry download - cleanup")

    override fun onUpdateEntryDownloadProgress(entriesTotal: Int, entriesDownloaded: Int) {
        Timber.d("entry download $entriesDownloaded/$entriesTotal")
    }

    override fun onEntryDownloadFinished(newItemsCount: Int, changedItemsCount: Int) {
        Timber.i("entry download - finished new $newItemsCount, changed $changedItemsCount")
    }
}
