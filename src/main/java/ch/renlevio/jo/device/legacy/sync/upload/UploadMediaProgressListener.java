/*
 * Turns byte counts from a multipart upload into a percentage for the progress helper. The
 * percentage is scaled into the range above a starting value, so a retried upload continues from
 * where the last attempt stopped. The last value sent is kept for getConsumedPercent.
 */
package ch.renlevio.jo.device.legacy.sync.upload;

import ch.renlevio.jo.device.legacy.helpers.MultipartUtility;

public class UploadMediaProgressListener implements MultipartUtility.ProgressListener {

    private final DataUploaderProgressHelper dataUploaderProgressHelper;

    private int consumedPercent = 0;
    private int startConsumedPercent;

    public UploadMediaProgressListener(int startConsumedPercent, DataUploaderProgressHelper dataUploaderProgressHelper) {
        this.startConsumedPercent = startConsumedPercent;
        this.dataUploaderProgressHelper = dataUploaderProgressHelper;
    }

    @Override
    public void transferred(long uploadedSize, long totalSize) {
        // A total of zero or less is ignored, which also avoids dividing by zero.
        if (totalSize > 0) {
            int percentDoneOfTotal = (int) ((uploadedSize / (float) totalSize) * 100);
            // With start 40 and half the bytes sent: 50 times 0.6 gives 30, so 70 is reported and
            // stored.
            float multiplicationFactor = (100 - startConsumedPercent) / 100f;
            int sizePercent = (int) (percentDoneOfTotal * multiplicationFactor);
            dataUploaderProgressHelper.onUploadFileProgressUpdate(startConsumedPercent + sizePercent);
            consumedPercent = startConsumedPercent + sizePercent;
        }
    }

    /**
     * Returns the start value only if transferred never reported a value; before the first report
     * it is 0.
     */
    public int getConsumedPercent() {
        return consumedPercent;
    }

}
