/*
 * Announces entry edit start and end as in-app local broadcasts, and both paths share one helper
 * that sends the uid and an in-edit flag.
 */
package ch.renlevio.jo.device.sync

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class EntryInEditEventPublisherImpl(
  val applicationContext: Context
) : EntryInEditEventPublisher {

  override fun publishEntryEditStart(uid: String) {
    sendBroadcast(uid, true)
  }

  override fun publishEntryEditEnd(uid: String) {
    sendBroadcast(uid, false)
  }

  /**
   * ENABLED carries true for an edit start and false for an edit end.
   */
  private fun sendBroadcast(uid: String, inEdit: Boolean) {
    Intent("ch.renlevio.sync.entry.updated")
      .putExtra("UID", uid)
      .putExtra("ENABLED", inEdit)
      .also {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(it);
      }
  }
}
