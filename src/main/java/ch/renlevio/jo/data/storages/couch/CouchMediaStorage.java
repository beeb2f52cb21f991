/*
 * Keeps media records as Couchbase Lite documents and their files on disk, named by the content
 * hash. The "media" view indexes each media document under its entry, under the hash and, when
 * inactive, under a shared marker key, and the queries below read those keys. Saving computes a
 * hash from an optional temporary file if none is set yet, moves that file into storage, creates a
 * thumbnail for images and writes a revision only when the tracked properties changed. Removal
 * deletes files only when no other document shares the hash, then deletes and purges the document.
 */
package ch.renlevio.jo.data.storages.couch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.dataquery.couch.CouchMediaListDataQuery;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper;
import ch.renlevio.jo.device.legacy.helpers.CouchbaseQueryFilter;
import ch.renlevio.jo.device.legacy.helpers.CountReducer;
import ch.renlevio.jo.device.legacy.helpers.FileChecksumHelper;
import ch.renlevio.jo.device.legacy.helpers.FileHelper;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.LiveQuery;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Predicate;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryRow;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Couch implementation of {@link MediaStorage}.
 * <p>
 * Media files are stored under the SHA256 of their content plus the file extension.
 * <pre>
 * view "media" (documents with docType "media") emits:
 *  [entry uid, shown in media list, createdAt] -> status  (active media)
 *  "deleted"                                               (inactive media)
 *  "sha256-" + hash                                        (all media)
 * </pre>
 */
public class CouchMediaStorage extends CouchStorageLegacy<MediaModel> implements MediaStorage {

    /**
     * Log tag passed to handleException when a Couchbase or hashing error is caught.
     */
    private static final String TAG = "CouchbaseMedia";

    /**
     * Every query in this class reads this one view, and getViewName returns the same name to the
     * base class.
     */
    private static final String VIEW_MEDIA = "media";

    /**
     * Marks the first key element as an entry uid so it can't be mistaken for the "deleted" or
     * "sha256-" string keys; the post filters strip it again with substring to get the bare uid
     * back.
     */
    private static final String ENTRY_UID_PREFIX = "entry-uid-";

    /**
     * Single key shared by all inactive media; deleteNonactiveMedia reads exactly this key.
     */
    private static final String DELETED = "deleted";

    public CouchMediaStorage(CouchDatabase parentController) {
        super(parentController);
    }

    @Override
    protected void createViews() {
        // The map and reduce are registered with version "14"; Couchbase Lite rebuilds the index
        // only when this version string changes, so any edit to the map function needs a new
        // version.
        getDatabase().getView(VIEW_MEDIA).setMapReduce(new Mapper() {

            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                // Documents of any other docType emit nothing and never appear in this view.
                if (document.containsKey("docType") && document.get("docType").equals("media")) {

                    List<Object> key = createMapKey(document);

                    // inactive media are emitted under the "deleted" key
                    Object isActiveValue = document.get("isActive");
                    // isActive may be stored as a Boolean or as text, so it goes through toString
                    // and parseBoolean, which is case-insensitive; a missing value counts as
                    // inactive.
                    boolean isActive = isActiveValue != null && Boolean.parseBoolean(isActiveValue.toString());
                    if (isActive) {

                        // The emitted status is what getNewMediaCountByDefinition tests against 1
                        // in its post filter.
                        emitter.emit(key, document.get("status"));
                    } else {
                        // This is a deleted record!
                        emitter.emit(DELETED, null);
                    }

                    // Alternatively we can query all images with the hash.
                    emitter.emit("sha256-" + document.get("sha256"), null);
                }
            }

            /**
             * Create the key that is in the order media should be displayed.
             *
             * @param document
             * @return
             */
            private List<Object> createMapKey(Map<String, Object> document) {
                // Builds a three-part key that sorts by entry, then false before true, then
                // createdAt ascending; for example ["entry-uid-42", true, 1500] sorts after
                // ["entry-uid-42", false, 9000].
                List<Object> key = new ArrayList<>(3);

                // first part is the entry uid prefix
                key.add(ENTRY_UID_PREFIX + document.get("entryUid"));

                // second part tells whether the media is shown in the media list
                key.add(acceptForMediaList(document));

                // third part is the creation time. Can be string or number, so just convert it
                // string to long if necessary
                key.add(Long.parseLong(document.get("createdAt").toString()));

                return key;
            }

            // True only for media attached to no entry map, not replaced by an edited copy and
            // whose name CouchEntryMapStorage does not treat as a plan cutout; this boolean is the
            // second key part that the list query pins to true.
            private boolean acceptForMediaList(Map<String, Object> document) {
                if (isType(document)) {
                    // like this so that it doesn't use this branch if e.g. the
                    // key isn't set at all.
                    if (isReplacedByAnotherMedia(document)) {
                        return false;
                    }

                    if (document.containsKey("name")) {
                        String name = (String) document.get("name");
                        // A name that CouchEntryMapStorage.isAPlanCutoutName accepts hides the
                        // media from the list.
                        return !CouchEntryMapStorage.isAPlanCutoutName(name);
                    }

                    return true;
                }

                return false;
            }

            private boolean isType(Map<String, Object> document) {
                // Requires the key to be present with a null value; a document lacking the key
                // returns false. populatePropertyMap always writes entryMapUid, so documents saved
                // here do have the key.
                return document.containsKey("entryMapUid") && document.get("entryMapUid") == null;
            }

            private boolean isReplacedByAnotherMedia(Map<String, Object> document) {
                // Any non-null uid of an edited copy means this media has been replaced and is
                // left out of the list.
                return document.containsKey("uidOfEditedMediaModel") && document.get("uidOfEditedMediaModel") != null;
            }
        }, new CountReducer(), "14");
    }

    @Override
    protected MediaModel convertFromDocument(Document document) {
        return MediaModel.fromDocument(document);
    }

    @Override
    public DataListQuery<MediaModel> getDataListQueryFromListViewByEntryUid(String entryUid) {
        // Wraps the live query so callers get list updates as the view changes.
        return new CouchMediaListDataQuery(getLiveQueryFromListViewByEntryUid(entryUid));
    }

    public LiveQuery getLiveQueryFromListViewByEntryUid(String entryUid) {
        Query listItemsQuery = getDatabase().getView(VIEW_MEDIA).createQuery();

        // The key [entry, true] with prefix match level 1 matches every key that begins with these
        // two parts, so the rows cover all list media of the entry ordered by createdAt.
        List<Object> key = new ArrayList<>(2);
        key.add(ENTRY_UID_PREFIX + entryUid);
        key.add(true);

        listItemsQuery.setStartKey(key);
        listItemsQuery.setEndKey(key);
        listItemsQuery.setPrefixMatchLevel(1);
        // Map-only turns off the CountReducer so rows are documents, not a count.
        listItemsQuery.setMapOnly(true);

        return listItemsQuery.toLiveQuery();
    }

    @Override
    public List<MediaModel> getByEntryUid(String entryUid) {
        Query query = getDatabase().getView(VIEW_MEDIA).createQuery();

        // A one-part prefix matches both values of the list flag, so media hidden from the list
        // are returned too, though inactive media are not, because they are never emitted under an
        // entry key.
        List<Object> key = Collections.<Object>singletonList(ENTRY_UID_PREFIX + entryUid);
        query.setStartKey(key);
        query.setEndKey(key);
        query.setPrefixMatchLevel(1);
        query.setMapOnly(true);

        return getAllByQueryAndFilter(query);
    }

    @Override
    public List<MediaModel> getBySha256(String sha256) {

        Query query = getDatabase().getView(VIEW_MEDIA).createQuery();

        // The hash key is emitted whatever the isActive flag is, so this returns active and
        // inactive documents that share the file.
        String key = "sha256-" + sha256;
        query.setStartKey(key);
        query.setEndKey(key);
        query.setPrefixMatchLevel(1);
        query.setMapOnly(true);

        return getAllByQueryAndFilter(query);
    }

    @Override
    public void removeFileAndThumbnail(MediaModel media, boolean force) {

        // Without a hash no file name can be built, so there is nothing to delete.
        if (media.sha256 == null) {
            return;
        }

        // check to be sure that no other media is referencing this file
        List<MediaModel> medias = getBySha256(media.sha256);
        // Collects the uids of other documents using the same file; for example, if A and B share
        // a hash, removing A without force keeps the files because B is listed.
        List<String> differentMediaUids = new ArrayList<>(medias.size());

        for (MediaModel mediaModelItem : medias) {
            if (!mediaModelItem.uid.equals(media.uid)) {
                differentMediaUids.add(mediaModelItem.uid);
            }
        }
        if (differentMediaUids.size() == 0 || force) {

            Timber.d("Going to remove files for media uid: %s, sha: %s", media.uid, media.sha256);

            File file = getFile(media);
            // The result of delete is ignored; a file that can't be deleted stays without an
            // error.
            if (file.exists()) {
                Timber.d("Deleting media file: %s", file.getPath());
                file.delete();
            }
            File fileThumbnail = getThumbnailFile(media);
            if (fileThumbnail.exists()) {
                Timber.d("Deleting media file thumbnail: %s", fileThumbnail.getPath());
                fileThumbnail.delete();
            }

        }

    }

    @Override
    public void remove(MediaModel media) {
        // Reads the document by its derived id "media" + uid.
        String uid = getDocumentIdByUid(media.uid);
        Document doc = getDatabase().getDocument(uid);

        // The files are kept if another document shares the hash, and the document is deleted and
        // purged whether or not it is active.
        deleteAndPurgeNonactiveMediaDocument(doc);
    }

    @Override
    public Integer getNewMediaCountByDefinition(String definitionUid) {
        // Only entries reported as saved for the definition take part in the count.
        final Set<String> entryUids = getCouchDatabase().getCouchEntryStorageLegacy().getSavedUidsByDefinitionUid(definitionUid);

        // Count only media with status 1 that belong to saved entries of the definition.
        Query query = getDatabase().getView(VIEW_MEDIA).createQuery();
        // No key range is set, so the post filter sees every row of the view; "deleted" and
        // "sha256-" rows carry null values and fail the first test.
        query.setPostFilter(new Predicate<QueryRow>() {

            @Override
            public boolean apply(QueryRow row) {

                Object key = row.getKey();
                Object value = row.getValue();

                // Only a boxed Integer passes here; a status stored as another numeric type does
                // not count.
                if (value instanceof Integer) {
                    int status = ((Integer) value).intValue();
                    if (status == 1) {
                        if (key instanceof List) {
                            List listKey = (List) key;
                            String partKey = (String) listKey.get(0);
                            // For example, the key part "entry-uid-42" yields "42", which must be
                            // in the saved entry set.
                            return partKey.startsWith(ENTRY_UID_PREFIX)
                                    && entryUids.contains(partKey.substring(ENTRY_UID_PREFIX.length()));
                        }
                    }
                }

                return false;
            }
        });
        query.setPrefixMatchLevel(1);
        // Map-only keeps rows individual so each matching media counts once.
        query.setMapOnly(true);

        return getCountByQuery(query);
    }

    @Override
    public void resetTransaction(MediaModel media) throws IOException {
        // Only a synchronized media is rewritten; saving writes isUneditable as 0, and the null
        // temp file leaves the stored file as it is.
        if (media.isSynchronized) {
            media.isSynchronized = false;
            save(media, null);
        }
    }

    @Override
    protected void populateEntity(MediaModel media) {
        // Must run before getDocumentId, which only returns this field; save calls it first.
        media.documentId = getDocumentIdByUid(media.uid);
    }

    /**
     * Get ID of media DB document.
     *
     * @param uid Uid of media
     */
    @Override
    public String getDocumentIdByUid(String uid) {
        // For example, uid "7" gives document id "media7".
        return "media" + uid;
    }

    @Override
    protected String getDocumentId(MediaModel entity) {
        return entity.documentId;
    }

    @Override
    protected void populatePropertyMap(MediaModel media, Map<String, Object> properties, Object... params) {
        properties.put("entryUid", media.entryUid);
        properties.put("docType", "media");
        properties.put("uid", media.uid);
        properties.put("mimetype", media.mimetype);
        properties.put("createdAt", media.infoCreatedAt);
        properties.put("duration", media.infoDuration);
        properties.put("filesize", media.infoFileSize);
        properties.put("name", media.infoName);
        // The synchronized flag is stored under the key isUneditable as 1 or 0; the hash is not
        // put here because save adds it after computing it.
        properties.put("isUneditable", media.isSynchronized ? 1 : 0);
        properties.put("status", media.status);
        properties.put("entryMapUid", media.entryMapUid);
        properties.put("offlineUid", media.offlineUid);
        properties.put("physicalId", media.physicalId);
        properties.put("isActive", media.isActive);
        properties.put("uidOfEditedMediaModel", media.uidOfEditedMediaModel);
        properties.put("uidOfOriginalMediaModel", media.uidOfOriginalMediaModel);
    }

    @Override
    protected List<String> getIncludePropertySet(MediaModel entity) {
        return Entity.getMediaFields();
    }

    @Override
    public Document save(MediaModel entity, boolean strict, Object... params) {
        // Every save must go through save(media, tempFile) so the hash and file handling run.
        throw new RuntimeException("Method not supported. Please use save(MediaModel media, File tempFile) with tempFile = null.");
    }

    /**
     * Save media and return the saved model.
     *
     * @param media
     * @param tempFile
     * @return
     * @throws IOException
     */
    @Override
    public MediaModel saveModel(MediaModel media, File tempFile) throws IOException {
        // Builds the returned model from the saved document, so it holds what was actually stored.
        Document document = save(media, tempFile);
        return MediaModel.fromDocument(document);
    }

    /**
     * Save media.
     *
     * @param media
     * @param tempFile Temporary file. If set (not null), the file is used as the
     *                 media file, otherwise keep the original media file.
     * @return Saved document.
     */
    @Override
    public Document save(MediaModel media, File tempFile) throws IOException {

        // Sets documentId so the following lookup uses "media" + uid.
        populateEntity(media);

        String documentId = getDocumentId(media);

        Document doc = getDatabase().getDocument(documentId);

        Map<String, Object> existingProperties = doc.getProperties();
        Map<String, Object> properties = new HashMap<>();

        populatePropertyMap(media, properties);

        // set the checksum if a file exists and no hash exists
        if (tempFile != null && tempFile.exists() && media.sha256 == null) {
            // The hash is computed only when the media has none yet; an existing hash is kept even
            // if a new temp file is given.
            try {

                media.sha256 = FileChecksumHelper.computeSha256(tempFile.getAbsolutePath());
                Timber.d("Saving media (uid: %s) with temporary file. Filename is %s and hash \n%s", media.uid, tempFile.getName(), media.sha256);

            } catch (NoSuchAlgorithmException e) {
                // The error is handled and the save continues with the hash still null.
                handleException(e, TAG, null);
            }
        }

        // The hash is written after the computation above, so a newly computed value is part of
        // the change check.
        properties.put("sha256", media.sha256);

        // if a temp file is given, move it to the permanent file storage
        if (tempFile != null) {

            // get new file name
            File mediaFile = getFile(media);

            // move media file!

            // If both files are on the same mount point, move the file. Otherwise copy the
            // file and delete the old one.
            if (getCouchDatabase().getCbContext().hasSameRoot(tempFile, mediaFile)) {
                // rename does not work across file systems
                if (!tempFile.renameTo(mediaFile)) {
                    // A failed rename aborts before any revision is written and leaves the temp
                    // file in place.
                    throw new IOException("cannot rename file");
                }
            } else {
                // Across roots the file is copied and the temp file deleted; a failed delete is
                // only logged.
                FileHelper.copyFile(tempFile, mediaFile);
                if (!tempFile.delete()) {
                    Timber.d("File %s could not deleted.", tempFile.getAbsolutePath());
                }
            }

            // Create a thumbnail
            if (media.mimetype.startsWith("image/")) {
                // The thumbnail is made from the file at its final path, so this must follow the
                // move.
                createThumbnail(media);
            }

            Timber.d("Resulting file for media: (uid %s) should be %s", media.uid, mediaFile.getAbsolutePath());
        }

        // Check if something has changed.
        boolean hasChanged = newRevisionNeeded(existingProperties, properties, getIncludePropertySet(media), getExcludePropertySet(media), false);
        // newRevisionNeeded compares old and new properties over the include and exclude sets, and
        // saveRevisionIfNeeded receives that result together with the document.
        Document resultDoc = saveRevisionIfNeeded(hasChanged, existingProperties, properties, doc);

        return resultDoc;
    }

    /**
     * Reads the orientation of the stored file through the content resolver, then writes a resized
     * copy to the thumbnail path, passing 256 and that orientation.
     */
    private void createThumbnail(MediaModel media) {
        BitmapHelper bitmapHelper = new BitmapHelper();
        //hier mit dem Datei Objekt arbeiten damit ein inputStream nicht konsumiert wird
        File file = getFile(media);
        float orientation = bitmapHelper.getOrientation(getCouchDatabase().getCbContext().getContentResolver(),
                Uri.fromFile(file));

        bitmapHelper.resizeBitmapFileToFile(file, getThumbnailFile(media),
                256, orientation);
    }

    // Get file for thumbnail
    public File getThumbnailFile(MediaModel media) {
        // For example, hash "ab12" with extension "jpg" gives the file name "ab12_thumbnail.jpg".
        return getPath(media, "_thumbnail");
    }

    /**
     * Get file path for media file.
     *
     * @param media
     * @param suffix optional suffix appended to the hash
     * @return File.
     */
    private File getPath(MediaModel media, String suffix) {

        // Builds hash, optional suffix, a dot and the extension, so hash "ab12", no suffix and
        // "jpg" give "ab12.jpg"; the storage context resolves this name to a file.
        StringBuilder extensionBuilder = new StringBuilder();
        extensionBuilder.append(media.sha256);

        if (suffix != null) {
            extensionBuilder.append(suffix);
        }
        extensionBuilder.append("." + media.getExtension());

        return getCouchDatabase().getCbContext().getCurrentMediaFileForName(extensionBuilder.toString());
    }

    @Override
    public File getFile(MediaModel media) {
        return getPath(media, null);
    }

    @Override
    public String getAbsoluteFilePath(MediaModel media) {
        File file = getFile(media);

        // Returns null rather than a path when the storage context yields no file.
        return file == null ? null : file.getAbsolutePath();
    }

    @Override
    public boolean hasValidFile(MediaModel media) {
        File file = getFile(media);
        // An empty file counts as invalid, as does a missing one.
        return file != null && file.exists() && file.length() > 0L;
    }

    @Override
    public Bitmap getThumbnailBitmap(MediaModel media) {

        File fileThumbnail = getThumbnailFile(media);
        // Thumbnails are created lazily from the main file the first time they are asked for.
        if (!fileThumbnail.exists()) {
            createThumbnail(media);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel without alpha; decodeFile returns null if the thumbnail
        // can't be decoded.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        return BitmapFactory.decodeFile(fileThumbnail.getPath(), options);

    }

    @Override
    public List<String> getHasByDefinition(String definitionUid) {
        // get saved entries
        List<String> entryUids = new ArrayList<>();

        // Runs one view query per saved entry and keeps the uids of entries with at least one
        // active media.
        List<EntryModel> entries = getCouchDatabase().getCouchEntryStorageLegacy().getByDefinitionUid(definitionUid);
        for (EntryModel entry : entries) {
            if (entry.isSaved) {
                List<MediaModel> mediaObjs = getByEntryUid(entry.uid);
                if (mediaObjs.size() > 0) {
                    entryUids.add(entry.uid);
                }
            }
        }

        return entryUids;
    }

    @Override
    public int getCountByEntryUid(String entryUid) {
        Query query = getDatabase().getView(VIEW_MEDIA).createQuery();

        List<Object> key = Collections.<Object>singletonList(ENTRY_UID_PREFIX + entryUid);
        query.setStartKey(key);
        query.setEndKey(key);
        query.setPrefixMatchLevel(1);
        // The reducer runs here, so the count covers all active media of the entry, whether shown
        // in the list or not.
        query.setMapOnly(false);

        return getCountByQuery(query);
    }

    public void deleteNonactiveMedia() {
        Timber.d("deleteNonactiveMedia");
        Query query = getDatabase().getView(VIEW_MEDIA).createQuery();

        query.setMapOnly(true);
        query.setStartKey(DELETED);
        query.setEndKey(DELETED);
        query.setPrefixMatchLevel(1);

        // The filter is used as a callback: accept deletes and purges each document and returns
        // false, so nothing is collected and the result is dropped.
        getAllByQueryAndFilter(query, new CouchbaseQueryFilter<Document, Document>() {
            @Override
            public boolean accept(Document document) {
                deleteAndPurgeNonactiveMediaDocument(document);

                return false;
            }

            @Override
            public Document convert(Document document) {
                return document;
            }
        });
    }

    /**
     * Files are removed without force so shared files stay; purge then removes the deleted
     * document from the local database.
     */
    private void deleteAndPurgeNonactiveMediaDocument(Document document) {
        try {
            MediaModel mediaModel = MediaModel.fromDocument(document);
            Timber.d("Delete and purge media document %s, with uid %s", document.getId(), mediaModel.uid);

            // remove the file and the thumbnail file too
            removeFileAndThumbnail(mediaModel, false);

            // Delete and purge the document so that it does not remain in the database.
            document.delete();
            document.purge();
        } catch (CouchbaseLiteException e) {
            handleException(e, TAG, null);
        }
    }

    /**
     * @param entryUids @NonNull list of entry uids for which the associated media should be removed.
     *                  This list may be empty, in which case nothing will be done.
     */
    public void deleteUnusedByEntryUids(final List<String> entryUids) {
        Timber.d("deleteUnusedByEntryUids");
        // An empty list returns at once, so no query runs.
        if (entryUids.isEmpty()) {
            return;
        }
        Query query = getDatabase().getView(VIEW_MEDIA).createQuery();

        query.setMapOnly(true);
        // A single uid narrows the query to that entry's key range; with several uids the whole
        // view is scanned and the post filter alone decides.
        if (entryUids.size() == 1) {
            List<String> keys = Collections.singletonList(ENTRY_UID_PREFIX + entryUids.iterator().next());
            query.setStartKey(keys);
            query.setEndKey(keys);
            query.setPrefixMatchLevel(keys.size());
        }
        // Only rows whose key is a list, meaning active media, can pass; inactive media of these
        // entries are not removed by this method.
        query.setPostFilter(new Predicate<QueryRow>() {

            @Override
            public boolean apply(QueryRow rowObject) {
                Object key = rowObject.getKey();
                if (key instanceof List) {
                    List listKey = (List) key;
                    String partKey = (String) listKey.get(0);
                    return partKey.startsWith(ENTRY_UID_PREFIX)
                            && entryUids.contains(partKey.substring(ENTRY_UID_PREFIX.length()));
                }
                return false;
            }
        });

        // Same callback pattern as deleteNonactiveMedia: each matching document is deleted and
        // purged as it is visited.
        getAllByQueryAndFilter(query, new CouchbaseQueryFilter<Document, Document>() {
            @Override
            public boolean accept(Document document) {
                deleteAndPurgeNonactiveMediaDocument(document);

                return false;
            }

            @Override
            public Document convert(Document document) {
                return document;
            }
        });
    }

    /**
     * Rolls back the local media changes of an entry.
     *
     * @param entryUid uid of the entry whose changes should be removed
     */
    @Override
    public void rollbackChanges(String entryUid) {
        Timber.d("rollbackChanges for entry %s", entryUid);

        // Works on the active media of the entry; media with a status of 1 lose their files and
        // document, those with 3 go back to 2 without the edit link, and any other status is left
        // alone.
        List<MediaModel> mediaModels = getByEntryUid(entryUid);

        for (MediaModel media : mediaModels) {
            if (media.status == 1) {
                removeFileAndThumbnail(media, false);
                remove(media);
            } else if (media.status == 3) {
                media.status = 2;
                media.uidOfEditedMediaModel = null;
                try {
                    save(media, null);
                } catch (IOException e) {
                    handleException(e, TAG, null);
                }
            }
        }
    }

    @Override
    public boolean isPlanCutout(MediaModel media) {
        // Decides by file name with the same plan cutout rule the view uses.
        return CouchEntryMapStorage.isAPlanCutoutName(media.getFilename());
    }

    @Override
    protected String getViewName() {
        return VIEW_MEDIA;
    }
}
