/*
 * Receives progress events from the upload code: overall start and finish, steps for entries,
 * attachments and maps, per-cent progress of each file transfer, and item counts for each group.
 */
package ch.renlevio.jo.device.legacy.sync.upload

import ch.renlevio.jo.data.models.MapModel

interface DataUploaderProgressHelper {
    fun onEntrySkipped(entryNumber: Int)

    fun onStarted()

    fun onFinished()

    fun onNewEntryUpload()

    fun onOldEntryUpload(entryNumber: Int)

    fun calculateSteps(definitionUid: String)

    fun onUploadAttachment(fileName: String)

    fun onUploadFileFinished(fileName: String)

    fun onUploadFileDeleted()

    fun onUploadFileProgressUpdate(progress: Int)

    fun onUploadFileProgressStart()

    fun onUploadFileProgressFinished()

    fun onAllUploadsFinished(fileCount: Int)

    fun onUploadMap(mapModel: MapModel)

    fun onItemUploadStart(itemCount: Int)

    fun onItemUploaded(itemCount: Int)
}
