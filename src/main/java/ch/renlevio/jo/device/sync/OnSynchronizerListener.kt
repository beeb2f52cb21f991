/*
 * Callbacks a synchronizer invokes to report start, end, status messages, upload counts, and keyed
 * progress indicators with percentages.
 */
package ch.renlevio.jo.device.sync

interface OnSynchronizerListener {
  fun onSynchronizerStart()
  fun onSynchronizerEnd()
  fun onChangeProgressState(message: String, log: Boolean)
  fun onItemUploadStats(itemsUploaded: Int, itemsTotal: Int)
  fun onStartProgress(key: String, message: String)
  fun onStopProgress(key: String)
  fun onProgress(key: String, percent: Int)
}
