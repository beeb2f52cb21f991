/*
 * Uploads the files of an entry's pending media one at a time and records each result in media
 * storage. uploadAttachments first keeps only media whose status still awaits upload. For each of
 * these not yet synchronized, it either sends the local file through MediaUploader and sets status
 * 2, or, when the file is missing from disk, flags the media synchronized without sending
 * anything. Progress callbacks surround each file and the whole batch.
 */
package ch.renlevio.jo.device.legacy.sync.upload;

import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.storages.MediaStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AttachmentsUploader {

    private final MediaStorage mediaStorage;
    private final MediaUploader mediaUploader;
    private final DataUploaderProgressHelper progressHelper;

    public AttachmentsUploader(
            MediaStorage mediaStorage,
            MediaUploader mediaUploader,
            DataUploaderProgressHelper progressHelper) {
        this.mediaStorage = mediaStorage;
        this.mediaUploader = mediaUploader;
        this.progressHelper = progressHelper;
    }

    void uploadAttachments(
            MediaUploadConfig config,
            DefinitionModel definitionModel,
            List<MediaModel> allMedia,
            EntryModel entryModel) throws IOException {

        List<MediaModel> newMedia = filterOnlyNewMedia(allMedia);

        // With no pending media nothing is reported at all, not even onAllUploadsFinished.
        if (!newMedia.isEmpty()) {
            // This count covers every pending media, including ones skipped as already
            // synchronized and ones whose file was missing; three pending media with one missing
            // file still report 3.
            int nAttachments = newMedia.size();
            for (MediaModel media : newMedia) {
                if (!media.isSynchronized) {
                    File mediaFile = mediaStorage.getFile(media);
                    if (isNewMedia(media)) {
                        progressHelper.onUploadAttachment(media.getFilename());
                        if (mediaFile.exists()) {
                            mediaUploader.uploadMedia(
                                    definitionModel.transactionId,
                                    entryModel.number,
                                    media,
                                    mediaFile,
                                    config);
                            progressHelper.onUploadFileFinished(media.getFilename());
                            // status code of an uploaded media
                            media.status = 2;
                            // Saving right after each upload keeps status 2 if a later file fails,
                            // so the pending filter skips this media on the next run instead of
                            // sending it again.
                            mediaStorage.save(media, null);
                        } else {
                            progressHelper.onUploadFileDeleted();
                            // The media keeps its pending status but is flagged synchronized, so
                            // the isSynchronized check skips it on later runs.
                            media.isSynchronized = true;
                            mediaStorage.save(media, null);
                        }
                    }
                }
            }
            progressHelper.onAllUploadsFinished(nAttachments);
        }
    }

    private List<MediaModel> filterOnlyNewMedia(List<MediaModel> allMedia) {
        List<MediaModel> newMedia = new ArrayList<>();
        for (MediaModel mediaModel : allMedia) {
            if (isNewMedia(mediaModel)) {
                newMedia.add(mediaModel);
            }
        }
        return newMedia;
    }

    // status codes of media that still await upload
    private boolean isNewMedia(MediaModel media) {
        // status is unboxed here, so a null status throws NullPointerException.
        return media.status.intValue() == 1
                || media.status.intValue() == 4;
    }

}
