/*
 * Maps an EntryUploadSelection to the matching SyncService start call for one definition.
 */
package ch.renlevio.jo.device.sync.entry

import android.content.Context

import ch.renlevio.jo.device.legacy.sync.SyncService
import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection

class EntriesUploadManagerImpl(private val applicationContext: Context) : EntriesUploadManager {
    override fun uploadEntries(definitionUid: String, entrySelection: EntryUploadSelection) {
        // New, Modified and All each start their own sync kind with the same definitionUid; any
        // other selection does nothing.
        when (entrySelection) {
            EntryUploadSelection.New -> SyncService.startSyncNew(applicationContext, definitionUid)
            EntryUploadSelection.Modified -> SyncService.startSyncChanged(applicationContext, definitionUid)
            EntryUploadSelection.All -> SyncService.startSyncAll(applicationContext, definitionUid)
            else -> {} // nop
        }
    }
}
