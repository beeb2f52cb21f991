/*
 * Turns local sync broadcasts into SyncEvent values on a shared event stream. The caller supplies
 * a callback to startListeningSyncEvents, which subscribes it to syncEventsStream and registers
 * this receiver for seven actions. Each matching broadcast goes through onReceive to a private
 * handler, which publishes one event that the stream hands back to the callback.
 * stopListeningSyncEvents undoes both steps, so the two calls are meant to be paired.
 */
package ch.renlevio.jo.device.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.renlevio.jo.device.start.SimpleEventsStream

import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * One instance serves as both the registered receiver and the stream subscriber, and it always
 * uses the same fixed subscription key.
 */
class SynchronizeEventsManagerImpl(
    private val applicationContext: Context,
    private val syncEventsStream: SimpleEventsStream<SyncEvent>
) : SynchronizeEventsManager,
    BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {
        // A null intent, an intent with no action, or an action not listed below is ignored.
        intent?.action?.let {
            when (it) {
                "ch.renlevio.journal.services.ACTION_SYNC_STARTED" -> onSyncStarted()
                "ch.renlevio.journal.services.ACTION_SYNC_FINISHED" -> onSyncFinished()
                "ch.renlevio.journal.services.ACTION_SYNC_FAILED" -> onSyncFailed()

                "ch.renlevio.journal.services.ACTION_CHANGE_PROGRESS_STATE" -> onMessageUpdate(intent.extras?.getString("ch.renlevio.journal.services.EXTRA_MESSAGE"))

                "ch.renlevio.journal.services.ACTION_START_PROGRESS" -> onProgressStart(intent.extras?.getString("ch.renlevio.journal.services.EXTRA_KEY"))
                "ch.renlevio.journal.services.ACTION_PROGRESS" -> onProgress(intent.extras?.getString("ch.renlevio.journal.services.EXTRA_KEY"), intent.extras?.getInt("ch.renlevio.journal.services.EXTRA_PERCENT"))
                "ch.renlevio.journal.services.ACTION_STOP_PROGRESS" -> onProgressStop(intent.extras?.getString("ch.renlevio.journal.services.EXTRA_KEY"))
            }
        }
    }

    /**
     * The callback is subscribed before the receiver is registered, so a broadcast that arrives
     * right after registration already has a listener.
     */
    override fun startListeningSyncEvents(onSyncEvent: (SyncEvent) -> Unit) {
        syncEventsStream.subscribe("SynchronizeManagerImpl") { onSyncEvent(it) }

        // These actions must match the branches in onReceive; an action left out here never
        // reaches the receiver.
        val filter = IntentFilter()
        filter.addAction("ch.renlevio.journal.services.ACTION_SYNC_STARTED")
        filter.addAction("ch.renlevio.journal.services.ACTION_SYNC_FINISHED")
        filter.addAction("ch.renlevio.journal.services.ACTION_SYNC_FAILED")
        filter.addAction("ch.renlevio.journal.services.ACTION_CHANGE_PROGRESS_STATE")
        filter.addAction("ch.renlevio.journal.services.ACTION_START_PROGRESS")
        filter.addAction("ch.renlevio.journal.services.ACTION_PROGRESS")
        filter.addAction("ch.renlevio.journal.services.ACTION_STOP_PROGRESS")

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(this, filter)
    }

    override fun stopListeningSyncEvents() {
        // Unregistering first stops new broadcasts before the subscription under the shared key is
        // removed.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(this)
        syncEventsStream.unsubscribe("SynchronizeManagerImpl")
    }

    private fun onSyncStarted() {
        Timber.d("onSyncStarted")
        // runBlocking holds the receiving thread until publishEvent returns, so the handler
        // finishes only after its event is published.
        runBlocking { syncEventsStream.publishEvent(SyncEvent.Start) }
    }

    private fun onSyncFinished() {
        Timber.d("onSyncFinished with success:")
        runBlocking { syncEventsStream.publishEvent(SyncEvent.SuccessfulCompletion) }
    }

    private fun onSyncFailed() {
        Timber.d("onSyncFailed")
        runBlocking { syncEventsStream.publishEvent(SyncEvent.SyncFailed) }
    }

    private fun onMessageUpdate(message: String?) {
        runBlocking {
            // A missing message is published as an empty string.
            syncEventsStream.publishEvent(SyncEvent.UpdateStatus(message.orEmpty()))
        }
    }

    private fun onProgressStart(key: String?) {
        Timber.d("onProgressStart $key")
        runBlocking { syncEventsStream.publishEvent(SyncEvent.StartProgress) }
    }

    private fun onProgress(
        key: String?,
        percent: Int?
    ) {
        runBlocking {
            // Int.MIN_VALUE marks progress without a known percentage
            if (percent == Int.MIN_VALUE) {
                syncEventsStream.publishEvent(SyncEvent.IndeterminateProgressUpdate)
            } else {
                // Bundle.getInt gives 0 for a missing extra, and missing extras give null, which
                // also becomes 0; for example, 42 publishes DeterminateProgressUpdate(42).
                syncEventsStream.publishEvent(SyncEvent.DeterminateProgressUpdate(percent ?: 0))
            }
        }
    }

    private fun onProgressStop(key: String?) {
        // The key is logged here, but the published event does not carry it.
        Timber.d("onProgressStop $key")
        runBlocking { syncEventsStream.publishEvent(SyncEvent.HideProgress) }
    }
}
