/*
 * Contract for listening to sync events, starting or restarting an entry download, and stopping
 * listening.
 */
package ch.renlevio.jo.device.sync.entry

interface DefinitionAndEntriesDownloadManager {

    fun startListeningSyncUpdateEvents(onSyncUpdateEvent: (SyncUpdateEvent) -> Unit)

    fun downloadEntriesForSynchronization(definitionUid: String)

    fun restartDownload()

    fun stopListeningSyncUpdateEvents()
}
