/*
 * Builds an UploadMediaProgressListener, passing consumedPercent and the progress helper straight
 * to its constructor.
 */
package ch.renlevio.jo.device.legacy.sync.upload

class UploadMediaProgressListenerFactoryImpl : UploadMediaProgressListenerFactory {
    override fun makeUploadMediaProgressListener(
            consumedPercent: Int,
            uploaderProgressHelper: DataUploaderProgressHelper): UploadMediaProgressListener {
        return UploadMediaProgressListener(consumedPercent, uploaderProgressHelper)
    }
}
