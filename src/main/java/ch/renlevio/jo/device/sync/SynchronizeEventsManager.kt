/*
 * Starts and stops delivery of synchronization events to a callback.
 */
package ch.renlevio.jo.device.sync

interface SynchronizeEventsManager {
  fun startListeningSyncEvents(onSyncEvent: (SyncEvent) -> Unit)
  fun stopListeningSyncEvents()
}
