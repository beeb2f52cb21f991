/*
 * Turns the attachments of downloaded items into MediaModel records and makes sure their files
 * exist locally. processAttachments walks the items; for each item whose attachments all report a
 * nonzero size, it appends one media model per attachment to the caller's medias map, keyed by
 * entry uid. Attachments whose file is not yet stored are streamed from the API into temp files,
 * which are recorded in newlyDownloadedAttachments by media uid. Both maps are changed in place.
 * The returned map tells, for each handled item, whether it had any attachments.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.DateFormat;

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.apilegacy.client.common.LegacyApiException;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.storages.IOStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;
import ch.renlevio.jo.device.legacy.helpers.FileHelper;
import ch.renlevio.jo.device.legacy.helpers.TimeHelper;
import ch.renlevio.jo.device.network.data.item.Attachment;
import ch.renlevio.jo.device.network.data.item.Item;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntryAttachmentsDownloader {
    private final ProjectsApi projectsApi;
    private final Context applicationContext;
    private final MediaStorage mediaStorage;

    public EntryAttachmentsDownloader(ProjectsApi projectsApi, Context applicationContext, MediaStorage mediaStorage) {
        this.projectsApi = projectsApi;
        this.applicationContext = applicationContext;
        this.mediaStorage = mediaStorage;
    }

    /**
     * After each item, including skipped ones, the listener receives positionInLoop and
     * attachmentMaxProgress plus the item index; for example, a base of 10 and three items gives
     * 10, 11 and 12. Items with a zero-size attachment get no key in the returned map.
     */
    Map<String, Boolean> processAttachments(EntryDownloadProgressListener progressListener, List<Item> items, final Map<String, List<MediaModel>> medias,
                                            Map<String, File> newlyDownloadedAttachments, int positionInLoop, int attachmentMaxProgress)
            throws IOException, LegacyApiException {

        Map<String, Boolean> entryUidsToAttachments = new HashMap<>();
        int currentAttachmentProgress = 0;

        for (Item item : items) {
            // An empty attachment list counts as ready, so such an item is stored with false.
            if (areAttachmentsReady(item.getValueAttachments())) {
                boolean hasAttachments = preCheckAndDownloadAttachments(medias, newlyDownloadedAttachments, item.getValueAttachments(), item.getUid());
                entryUidsToAttachments.put(item.getUid(), hasAttachments);
            }
            if (progressListener != null) {
                progressListener.onUpdateEntryDownloadProgress(positionInLoop, attachmentMaxProgress + currentAttachmentProgress);
            }
            currentAttachmentProgress++;
        }

        return entryUidsToAttachments;
    }

    private boolean preCheckAndDownloadAttachments(final Map<String, List<MediaModel>> medias,
                                                   final Map<String, File> newlyDownloadedAttachments, final List<Attachment> attachments,
                                                   String entryUid) throws IOException, LegacyApiException {
        // The list is created on first use and reused afterwards, so repeated calls for the same
        // entry keep appending to it.
        List<MediaModel> entryAttachments = medias.get(entryUid);
        if (entryAttachments == null) {
            entryAttachments = new ArrayList<>();
            medias.put(entryUid, entryAttachments);
        }

        boolean hasAttachments = false;
        for (Attachment attachment : attachments) {
            processAttachment(newlyDownloadedAttachments, entryUid, entryAttachments, attachment);
            // true as soon as the loop runs once, so the result is false only for an empty
            // attachment list.
            hasAttachments = true;
        }

        return hasAttachments;
    }

    private void processAttachment(Map<String, File> newlyDownloadedAttachments, String entryUid, List<MediaModel> entryAttachments, Attachment attachment) throws IOException {
        MediaModel media = createMediaModel(entryUid, attachment);
        // The model is added before any download, so if the download throws, it stays in the list
        // while the exception propagates.
        entryAttachments.add(media);

        // A size of 0 makes updateMediaFromExistingFile fall back to the file length on disk.
        long fileSize = attachment.getFileSize();
        if (attachment.getCreateDate() != null) {
            media.infoCreatedAt = attachment.getCreateDate();
            // Formatted with Android's DateFormat, where kk is the hour of day from 1 to 24.
            media.infoCreatedAtAsString = DateFormat.format("dd.MM.yyyy kk:mm:ss", attachment.getCreateDate().longValue()).toString();
        }
        if (media.mimetype.equals("audio/wav")) {
            // A zero duration is set first; updateMediaFromExistingFile then replaces it with the
            // duration read from the file.
            media.infoDuration = TimeHelper.getMillisecondsHR(0L);
        }
        File file = mediaStorage.getFile(media);
        // A file already in media storage is not downloaded again, and only new downloads are
        // reported through newlyDownloadedAttachments.
        if (file.exists()) {
            updateMediaFromExistingFile(media, fileSize, file);
        } else {
            file = downloadTheFile(attachment.getUid());
            updateMediaFromExistingFile(media, fileSize, file);
            newlyDownloadedAttachments.put(media.uid, file);
        }
    }

    private MediaModel createMediaModel(String entryUid, Attachment attachment) {
        MediaModel media = new MediaModel();
        media.uid = attachment.getUid();
        media.entryUid = entryUid;
        media.entryMapUid = attachment.getMapUid();
        media.mimetype = attachment.getMimeType();
        media.sha256 = attachment.getSha256();
        media.status = 2;
        media.offlineUid = attachment.getOfflineUid();
        media.physicalId = attachment.getPhysicalId();
        media.infoName = attachment.getName();
        return media;
    }

    private void updateMediaFromExistingFile(MediaModel media, long fileSize, File file) {
        // For example, a server size of 0 and a 2048-byte file gives the readable size of 2048
        // bytes.
        media.infoFileSize = FileHelper.getSizeHR(fileSize == 0 ? file.length() : fileSize);
        if (media.mimetype.equals("audio/wav")) {
            updateAudioDurationFromFile(media, file);
        }
    }

    private void updateAudioDurationFromFile(MediaModel media, File file) {
        Uri uri = Uri.fromFile(file);
        MediaMetadataRetriever mtr = new MediaMetadataRetriever();
        mtr.setDataSource(applicationContext, uri);
        String duration = mtr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The retriever returns the duration in milliseconds as a string, which is parsed to an
        // int before formatting.
        media.infoDuration = TimeHelper.getMillisecondsHR(Integer.parseInt(duration));
    }

    private File downloadTheFile(String uid) throws IOException {
        File downloadedFile;
        // A temp file is created before the request; on any failure it is deleted and the cause is
        // wrapped in an IOException.
        downloadedFile = IOStorage.createTempFile(applicationContext);

        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            InputStream attachmentStream = projectsApi.getAttachment(uid);
            inputStream = new BufferedInputStream(attachmentStream);
            outputStream = new BufferedOutputStream(new FileOutputStream(downloadedFile));

            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] data = new byte[8192];
            int count;

            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }

        } catch (Exception e) {
            ErrorHandlingUtils.reportError(e, getClass().getName(), "error while downloading attchments");
            downloadedFile.delete();
            throw new IOException("error while downloading attachment " + uid, e);
        } finally {
            // Close failures are reported but not rethrown, so a complete download is still
            // returned.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ErrorHandlingUtils.reportError(e, getClass().getName(), "error while closing output stream");
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ErrorHandlingUtils.reportError(e, getClass().getName(), "error while closing input stream");
                }
            }
        }

        return downloadedFile;
    }

    /**
     * Returns false as soon as one attachment reports size 0; an empty list yields true.
     */
    static boolean areAttachmentsReady(List<Attachment> attachments) {
        for (Attachment attachment : attachments) {
            if (attachment.getFileSize() == 0) {
                return false;
            }
        }
        return true;
    }
}
