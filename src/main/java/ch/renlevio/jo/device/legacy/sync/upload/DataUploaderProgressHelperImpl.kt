/*
 * Turns upload events into percentages and messages for an optional OnSynchronizerListener by
 * counting steps. calculateSteps adds to stepCount using storage counts for a definition, and each
 * event moves currentStep forward. The percentage is currentStep scaled to 100 over stepCount.
 * Item counts for the current group are tracked separately and sent as upload stats. When the
 * listener is null, every notification is skipped.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import android.content.res.Resources

import ch.renlevio.jo.R
import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.sync.OnSynchronizerListener

import kotlin.math.roundToInt

import timber.log.Timber

class DataUploaderProgressHelperImpl(
    private val tag: String,
    private val resources: Resources,

    private val entryStorage: EntryStorageLegacy,
    private val mediaStorage: MediaStorage,
    private val entryMapStorage: EntryMapStorage,

    private val listener: OnSynchronizerListener?): DataUploaderProgressHelper {

    companion object {
        private const val PER_CENT = 100F
        private const val STEPS_PER_FILE = PER_CENT.toInt()
        /**
         * A new media file is worth 101 steps: one from onUploadAttachment and STEPS_PER_FILE from
         * onUploadFileFinished or onUploadFileDeleted, which allows per-cent transfer progress to
         * fit inside its share.
         */
        private const val STEPS_PER_MEDIA = PER_CENT.toInt() + 1
    }

    private var currentStep = 0
    private var stepCount = 0
    private var itemsUploaded: Int = 0

    /**
     * Example: with 207 steps and currentStep 103, 103 × (100 / 207) = 49.76, which rounds to 50.
     * stepCount must already be above zero, so calculateSteps has to run first.
     */
    private val currentProgress: Int
        get() = (currentStep * (PER_CENT / stepCount)).roundToInt()

    override fun onStarted() {
        Timber.d("progressBarStart tag: %s listener: %s", tag, listener)
        listener?.onStartProgress(tag, "")
    }

    override fun onFinished() {
        Timber.d("progressBarStop tag: %s listener: %s", tag, listener)
        listener?.onStopProgress(tag)
    }

    override fun onEntrySkipped(entryNumber: Int) {
        currentStep++
        progressBarUpdate(
            this.currentProgress,
            resources.getString(R.string.sync_upload_skip_entry, entryNumber),
            false
        )
    }

    override fun onNewEntryUpload() {
        currentStep++
        progressBarUpdate(
            this.currentProgress,
            resources.getString(R.string.sync_upload_new_entry),
            false
        )
    }

    override fun onOldEntryUpload(entryNumber: Int) {
        currentStep++
        progressBarUpdate(
            this.currentProgress,
            resources.getString(R.string.sync_upload_old_entry, entryNumber),
            false
        )
    }

    /**
     * Adds to stepCount instead of replacing it. For example, 4 entries, 2 new media and 1 map add
     * 4 + 2 × 101 + 1 = 207 steps.
     */
    override fun calculateSteps(definitionUid: String) {
        val entriesCount = entryStorage.getCountByDefinition(definitionUid)
        val mediaCount = mediaStorage.getNewMediaCountByDefinition(definitionUid)
        val mapCount = entryMapStorage.getCountByDefinition(definitionUid)

        stepCount += entriesCount
        stepCount += mediaCount * STEPS_PER_MEDIA
        stepCount += mapCount
    }

    override fun onUploadAttachment(fileName: String) {
        currentStep++
        progressBarUpdate(
            this.currentProgress,
            resources.getString(R.string.upload_attachment, fileName),
            true
        )
    }

    override fun onUploadFileFinished(fileName: String) {
        currentStep += STEPS_PER_FILE
        progressBarUpdate(
            this.currentProgress,
            resources.getString(R.string.upload_attachment,fileName),
            false
        )
    }

    override fun onUploadFileDeleted() {
        currentStep += STEPS_PER_FILE
        progressBarUpdate(
            this.currentProgress,
            resources.getString(R.string.upload_file_deleted),
            false
        )
    }

    /**
     * Shows the current file's transfer progress on top of currentStep without storing it, so
     * progress 40 at step 10 of 207 shows 50 × 100 / 207 = 24.
     */
    override fun onUploadFileProgressUpdate(progress: Int) {
        progressBarUpdate(((currentStep + progress) * (PER_CENT / stepCount)).roundToInt())
    }

    override fun onUploadFileProgressStart() {
        progressBarUpdate(this.currentProgress)
    }

    override fun onUploadFileProgressFinished() {
        // some file finished with successful upload
        progressBarUpdate(((currentStep + STEPS_PER_FILE) * (PER_CENT / stepCount)).roundToInt())
    }

    override fun onAllUploadsFinished(fileCount: Int) {
        // Moves forward by the full 101-step share of each file in one jump.
        currentStep += fileCount * STEPS_PER_MEDIA
        progressBarUpdate(this.currentProgress)
    }

    override fun onUploadMap(mapModel: MapModel) {
        currentStep++
        progressBarUpdate(
            this.currentProgress,
            resources.getString(R.string.upload_map, mapModel.name),
            true
        )
    }

    /**
     * Resets the count for a new group and reports 0 of itemCount.
     */
    override fun onItemUploadStart(itemCount: Int) {
        itemsUploaded = 0

        listener?.onItemUploadStats(0, itemCount)
    }

    override fun onItemUploaded(itemCount: Int) {
        itemsUploaded++

        listener?.onItemUploadStats(itemsUploaded, itemCount)
    }

    private fun progressBarUpdate(percent: Int) {
        listener?.onProgress(tag, percent)
    }

    /**
     * The message is sent before the percentage. log is passed to the listener as it is.
     */
    private fun progressBarUpdate(percent: Int, message: String, log: Boolean) {
        listener?.onChangeProgressState(message, log)
        listener?.onProgress(tag, percent)
    }
}
