/*
 * Sends a single media file to the attachment endpoint as a multipart request, making up to two
 * attempts. Each attempt builds a fresh MultipartUtility with authorization and client headers and
 * with form fields naming the transaction, entry number, offline uid and file name. Each attempt
 * also gets a new progress listener that starts from the percentage the previous attempt reached,
 * so reported progress does not drop back on retry. An IOException on the first attempt is
 * reported and retried; on the last attempt it is reported again and rethrown as an unchecked
 * IllegalStateException.
 */
package ch.renlevio.jo.device.legacy.sync.upload;

import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.MultipartUtility;
import ch.renlevio.jo.device.legacy.sync.download.MultipartUtilityFactory;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class MediaUploader {

    private static final String UPLOAD_ATTACHMENT_ENDPOINT = "/pp/ws/jo-attachment";

    private final DataUploaderProgressHelper progressHelper;
    private final MultipartUtilityFactory multipartUtilityFactory;
    private final UploadMediaProgressListenerFactory uploadMediaProgressListenerFactory;
    private final ErrorReporter errorReporter;

    public MediaUploader(
            DataUploaderProgressHelper progressHelper,
            MultipartUtilityFactory multipartUtilityFactory,
            UploadMediaProgressListenerFactory uploadMediaProgressListenerFactory,
            ErrorReporter errorReporter) {
        this.progressHelper = progressHelper;
        this.multipartUtilityFactory = multipartUtilityFactory;
        this.uploadMediaProgressListenerFactory = uploadMediaProgressListenerFactory;
        this.errorReporter = errorReporter;
    }

    void uploadMedia(String transactionId,
                     int entryNumber,
                     MediaModel mediaModel,
                     File mediaFile,
                     MediaUploadConfig mediaUploadConfig) {

        String endpoint = mediaUploadConfig.getHost().url + UPLOAD_ATTACHMENT_ENDPOINT;
        final int NUMBER_OF_TRIES = 2;
        // Carries the progress reached by a failed attempt into the next attempt's listener; it
        // stays 0 for the first attempt.
        int percentAlreadyTransferred = 0;

        for (int tryNumber = 1; tryNumber <= NUMBER_OF_TRIES; tryNumber++) {
            Timber.d("Uploading media (offline uid %s, entryNumber %s) file %s to endpoint %s; try %s in trans. %s",
                    mediaModel.offlineUid, entryNumber, mediaFile.getName(), endpoint, tryNumber, transactionId);
            // A new listener per attempt is needed because each one starts from its own percentage
            // and tracks its own consumed percent.
            UploadMediaProgressListener uploadMediaProgressListener = uploadMediaProgressListenerFactory.makeUploadMediaProgressListener(
                    percentAlreadyTransferred,
                    progressHelper);

            try {
                MultipartUtility multipart = multipartUtilityFactory.makeMultipartUtility(
                        endpoint);
                multipart.setProgressListener(uploadMediaProgressListener);
                progressHelper.onUploadFileProgressStart();
                multipart.addHeaderField("User-Agent", mediaUploadConfig.getUserAgent());
                multipart.addHeaderField("Installation-ID", mediaUploadConfig.getInstallationId());
                multipart.addHeaderField("Authorization", String.format("Bearer %s", mediaUploadConfig.getAccessToken()));
                multipart.addFormField("transaction_id", transactionId);
                multipart.addFormField("entry_number", String.valueOf(entryNumber));
                multipart.addFormField("offline_uid", mediaModel.offlineUid);
                multipart.addFormField("name", mediaModel.getFilename());
                multipart.addFilePart("file", mediaFile);
                // The break after finish ends the loop, so a successful first attempt is not
                // repeated.
                multipart.finish();
                progressHelper.onUploadFileProgressFinished();
                break;
            } catch (IOException e) {
                errorReporter.reportError(e, getClass().getSimpleName(), "uploadMedia (try: " + tryNumber + "): ");
                // Keeps the last percentage the listener reported, e.g. 40 reached in try 1 makes
                // try 2 report from 40 up to 100.
                percentAlreadyTransferred = uploadMediaProgressListener.getConsumedPercent();
                // Only the final attempt rethrows; an earlier failure falls through to the next
                // iteration.
                if (tryNumber == NUMBER_OF_TRIES) {
                    IllegalStateException ex = new IllegalStateException("could not upload media file", e);
                    errorReporter.reportError(ex, getClass().getName(), "uploadMedia failed, no more retries");
                    throw ex;
                }
            }
        }
    }

}
