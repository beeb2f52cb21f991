/*
 * Builds a media upload progress listener from a consumed percentage and helper.
 */
package ch.renlevio.jo.device.legacy.sync.upload

interface UploadMediaProgressListenerFactory {
    fun makeUploadMediaProgressListener(
            consumedPercent: Int,
            uploaderProgressHelper: DataUploaderProgressHelper): UploadMediaProgressListener
}
