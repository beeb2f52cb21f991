/*
 * Listener events: Progress pairs a broadcast status with counts, and Finished names the
 * definition whose manual sync stopped.
 */
package ch.renlevio.jo.device.sync.entry

import ch.renlevio.jo.device.legacy.sync.BroadcastConstants

sealed class SyncUpdateEvent {
    data class Progress(
        val status: BroadcastConstants.SyncProgressStatus,
        val data: ProgressData
    ) : SyncUpdateEvent()

    data class Finished(val definitionUid: String) : SyncUpdateEvent()
}
