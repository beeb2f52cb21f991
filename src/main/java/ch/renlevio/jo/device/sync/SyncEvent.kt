/*
 * Closed set of sync events: start, success, failure, status text, and progress that is started,
 * indeterminate, determinate with a value, or hidden.
 */
package ch.renlevio.jo.device.sync

sealed class SyncEvent {
  object Start : SyncEvent()
  object SuccessfulCompletion : SyncEvent()
  object SyncFailed : SyncEvent()
  data class UpdateStatus(val message: String) : SyncEvent()
  object StartProgress : SyncEvent()
  object IndeterminateProgressUpdate : SyncEvent()
  data class DeterminateProgressUpdate(val progress: Int) : SyncEvent()
  object HideProgress : SyncEvent()
}
