/*
 * Turns synchronizer callbacks into login events and local broadcasts. Progress callbacks map to
 * LoginEvent values published on the shared stream, while the start and end callbacks send a
 * sync-status broadcast marked with the synchronizer type. Each publishing callback wraps the
 * suspend publish in runBlocking, so the calling thread waits until the stream has taken the
 * event.
 */
package ch.renlevio.jo.device.start

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ch.renlevio.jo.app.start.LoginEvent
import ch.renlevio.jo.device.legacy.sync.BroadcastConstants
import ch.renlevio.jo.device.sync.OnSynchronizerListener

import kotlinx.coroutines.runBlocking

import timber.log.Timber

class LoginSynchronizerListener(
    private val applicationContext: Context,
    private val loginEventsStream: SimpleEventsStream<LoginEvent>
) : OnSynchronizerListener {

    /**
     * Upload counts are ignored, and no event is published for them.
     */
    override fun onItemUploadStats(itemsUploaded: Int, itemsTotal: Int) {
    }

    override fun onChangeProgressState(message: String, log: Boolean) = runBlocking {
        val updatedMessage = message.replace('-','\u2011').replace(' ', '\u00A0') //Non-breaking characters avoid line breaks at hyphens and spaces
        loginEventsStream.publishEvent(LoginEvent.ChangeProgress(updatedMessage))
    }

    /**
     * The message is not forwarded; only the key goes into StartProgress.
     */
    override fun onStartProgress(key: String, message: String) = runBlocking {
        loginEventsStream.publishEvent(LoginEvent.StartProgress(key))
    }

    override fun onProgress(key: String, percent: Int) = runBlocking {
        // Integer.MIN_VALUE marks an indeterminate bar and 0 restarts the bar for that key, so a
        // percent of 0 yields StartProgress rather than DeterminateProgress(key, 0). Any other
        // value, such as 40, becomes DeterminateProgress(key, 40).
        when (percent) {
            Integer.MIN_VALUE -> loginEventsStream.publishEvent(LoginEvent.IndeterminateProgress(key))
            0 -> loginEventsStream.publishEvent(LoginEvent.StartProgress(key))
            else -> loginEventsStream.publishEvent(LoginEvent.DeterminateProgress(key, percent))
        }
    }

    override fun onStopProgress(key: String) = runBlocking {
        // The key is dropped here, because StopProgress carries no key.
        loginEventsStream.publishEvent(LoginEvent.StopProgress)
    }

    override fun onSynchronizerStart() = runBlocking {
        synchronizerStart()
    }

    override fun onSynchronizerEnd() = runBlocking {
        synchronizerEnd()
    }

    private fun synchronizerStart() {
        Timber.w("onSynchronizerStart called")
        // The two broadcasts differ only in the EXTRA_START flag, which is true here and false in
        // synchronizerEnd.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent()
            .setAction("ch.renlevio.journal.services.ACTION_SYNC_STATUS")
            .putExtra("ch.renlevio.journal.services.EXTRA_START", true)
            .putExtra("ch.renlevio.journal.services.EXTRA_TYPE", BroadcastConstants.SyncType.SYNCHRONIZER))
    }

    private fun synchronizerEnd() {
        Timber.w("onSynchronizerEnd called")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent()
            .setAction("ch.renlevio.journal.services.ACTION_SYNC_STATUS")
            .putExtra("ch.renlevio.journal.services.EXTRA_START", false)
            .putExtra("ch.renlevio.journal.services.EXTRA_TYPE", BroadcastConstants.SyncType.SYNCHRONIZER))
    }

}
