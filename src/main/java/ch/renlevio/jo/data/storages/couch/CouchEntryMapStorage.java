/*
 * Stores entry maps as Couchbase Lite documents and answers several queries through one map/reduce
 * view that also indexes media documents. Each entry map yields rows under three key families:
 * "entry-uid-" and "definition-uid-" (saved flag, then modified time) and "entry-uid2-".
 * Map-related media share the "entry-uid2-" family, so an entry's maps and images form one list
 * ordered by modified time. Queries match on the first key element; counts keep the reduce step.
 * create only builds a model, copy also saves, and rollbackChanges removes unsynchronized maps
 * with their markers from CouchEntryMapMarkerStorage.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.dataquery.couch.CouchMapItemListDataQuery;
import ch.renlevio.jo.data.models.EntryMapModel;
import ch.renlevio.jo.data.models.MapItemModel;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.device.legacy.helpers.CountReducer;
import ch.renlevio.jo.device.legacy.helpers.Filter;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.LiveQuery;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Predicate;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CouchEntryMapStorage
        extends CouchStorageLegacy<EntryMapModel>
        implements EntryMapStorage {

    private static final String TAG = "CouchbaseEntryMap";
    private static final String VIEW_ENTRY_MAP = "entryMap";
    private static final String PREFIX_ENTRY_UID = "entry-uid-";
    /**
     * Prefix of the combined map-and-media rows; it differs from PREFIX_ENTRY_UID so those rows
     * never fall inside the entry-uid ranges.
     */
    private static final String PREFIX_ENTRY_UID_2 = "entry-uid2-";

    public CouchEntryMapStorage(CouchDatabase database) {
        super(database);
    }

    @Override
    public void createViews() {
        // Create view ---------------------------------------------------------------------------
        View view = getDatabase().getView(VIEW_ENTRY_MAP);
        // The version "9" must change whenever this map function changes so Couchbase Lite
        // rebuilds the index. An entry_map document emits three rows and a qualifying media
        // document one.
        view.setMapReduce(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {

                // Documents without docType are skipped; the checks below read docType without a
                // further guard.
                if (!document.containsKey("docType")) {
                    return;
                }

                if (document.containsKey("docType") && document.get("docType")
                        .equals("entry_map")) {
                    // The key is [prefix + entryUid, isSaved, modifiedAt as text or "0"]. Because
                    // modifiedAt is turned into a string, it sorts as text: "1700000000000"
                    // follows "0", and timestamps of equal length sort like numbers, but "9" would
                    // sort after "10".
                    List<Object> keys = new ArrayList<>(3);

                    keys.add(PREFIX_ENTRY_UID + document.get("entryUid"));
                    keys.add(document.get("isSaved"));
                    Object modifiedAt = document.get("modifiedAt");
                    if (modifiedAt != null) {
                        keys.add(modifiedAt.toString());
                    } else {
                        keys.add("0");
                    }
                    emitter.emit(keys, null);

                    // The same key list, with its first element swapped to the definition prefix,
                    // is emitted again so definition queries see the map too.
                    keys.set(0,
                             "definition-uid-" + document.get("definitionUid"));
                    emitter.emit(keys, null);
                }

                // A media document joins the combined list when it has a non-null entryMapUid or,
                // failing that, a plan cutout name. Its key is [entry-uid2 prefix, modifiedAt,
                // true], where true marks a media row.
                if (document.get("docType").equals("media")) {

                    if (document.containsKey("entryMapUid") &&
                            document.get("entryMapUid") != null) { // map
                        List<Object> keys = new ArrayList<>(3);
                        keys.add(PREFIX_ENTRY_UID_2 + document.get("entryUid"));
                        Object modifiedAt = document.get("modifiedAt");
                        if (modifiedAt != null) {
                            keys.add(modifiedAt.toString());
                        } else {
                            keys.add("0");
                        }
                        keys.add(true);
                        emitter.emit(keys, null);
                    } else if (document.containsKey("name") && isAPlanCutoutName((String) document
                            .get("name"))) { // plan cutout image
                        List<Object> keys = new ArrayList<>(3);
                        keys.add(PREFIX_ENTRY_UID_2 + document.get("entryUid"));
                        Object modifiedAt = document.get("modifiedAt");
                        if (modifiedAt != null) {
                            keys.add(modifiedAt.toString());
                        } else {
                            keys.add("0");
                        }
                        keys.add(true);
                        emitter.emit(keys, null);
                    }
                } else if (document.get("docType").equals("entry_map")) {
                    // For entry maps the combined key is [prefix, modifiedAt, false, status == 2]:
                    // false marks a map row, and the fourth element is true only for status 2;
                    // status 2 with no modifiedAt gives ["entry-uid2-e1", "0", false, true].
                    List<Object> keys = new ArrayList<>(3);
                    keys.add(PREFIX_ENTRY_UID_2 + document.get("entryUid"));
                    Object modifiedAt = document.get("modifiedAt");
                    if (modifiedAt != null) {
                        keys.add(modifiedAt.toString());
                    } else {
                        keys.add("0");
                    }
                    keys.add(false);

                    int status = (Integer) document.get("status");

                    if (2 == status) {
                        keys.add(true);
                    } else {
                        keys.add(false);
                    }

                    emitter.emit(keys, null);
                }
            }

        }, new CountReducer(), "9");
    }

    /**
     * Null names are never cutouts. Regular cutouts start with "offline-map-" and end with ".png",
     * while master plan cutouts end with "cutout.png": "offline-map-3.png" and "site-cutout.png"
     * pass, "offline-map-3.jpg" fails.
     */
    static boolean isAPlanCutoutName(String fileName) {
        return fileName != null &&
                (isRegularCutoutName(fileName) || isMasterPlanCutoutName(fileName));
    }

    private static boolean isRegularCutoutName(String fileName) {
        return fileName.startsWith("offline-map-") && fileName.endsWith(".png");
    }

    private static boolean isMasterPlanCutoutName(String fileName) {
        return fileName.endsWith("cutout.png");
    }

    @Override
    public DataListQuery<MapItemModel> getDataQueryFromListViewByEntryUid(String uid) {
        // The media storage goes along with the live query because the combined rows include media
        // documents as well as entry maps.
        return new CouchMapItemListDataQuery(getLiveQueryFromListViewByEntryUid(uid),
                getCouchDatabase().getCouchMediaStorage());
    }

    public  LiveQuery getLiveQueryFromListViewByEntryUid(String entryUid) {
        LiveQuery liveQuery = getDatabase().getView(VIEW_ENTRY_MAP)
                .createQuery()
                .toLiveQuery();

        // A one-element key at prefix level 1 matches every combined row of this entry, media and
        // maps alike, in modified-time order.
        List<Object> keys =
                Collections.singletonList((Object) (PREFIX_ENTRY_UID_2 + entryUid));

        liveQuery.setStartKey(keys);
        liveQuery.setEndKey(keys);
        liveQuery.setPrefixMatchLevel(1);
        liveQuery.setMapOnly(true);
        // Rows whose document has status 4 are dropped before observers see them.
        liveQuery.setPostFilter(isNonHiddenMedia());

        return liveQuery;
    }

    private Predicate<QueryRow> isNonHiddenMedia() {
        return new Predicate<QueryRow>() {
            @Override public boolean apply(QueryRow input) {
                // Loads each row's document to read status, since media row keys do not carry it.
                int status = (Integer) input.getDocument().getProperty("status");
                return 4 != status;
            }
        };
    }

    @Override
    protected EntryMapModel convertFromDocument(Document document) {
        return EntryMapModel.fromDocument(document);
    }

    @Override
    public List<EntryMapModel> getSavedByEntryUid(String entryUid) {
        // Get all entry maps from the view
        Query q = getDatabase().getView(VIEW_ENTRY_MAP).createQuery();

        // Start and end key [entry prefix, true] at prefix level 1 cover every saved row of the
        // entry whatever its modifiedAt; rows with isSaved false sort before true and fall
        // outside.
        List<Object> keys = new ArrayList<>();
        keys.add(PREFIX_ENTRY_UID + entryUid);
        keys.add(true); // Is saved

        q.setStartKey(keys);
        q.setEndKey(keys);
        q.setPrefixMatchLevel(1);
        q.setMapOnly(true);

        return getAllByQueryAndFilter(q);
    }

    /**
     * Same range as getSavedByEntryUid but with the reduce step, so it returns the number of saved
     * maps of the entry.
     */
    public int countByEntry(String entryUid) {
        // Get all entry maps from the view
        Query q = getDatabase().getView(VIEW_ENTRY_MAP).createQuery();

        List<Object> keys = new ArrayList<>();
        keys.add(PREFIX_ENTRY_UID + entryUid);
        keys.add(true); // Is saved

        q.setStartKey(keys);
        q.setEndKey(keys);
        q.setPrefixMatchLevel(1);
        q.setMapOnly(false);

        return getCountByQuery(q);
    }

    @Override
    public int countNewByEntryUid(String entryUid) {
        // Get all entry maps from the view
        Query q = getDatabase().getView(VIEW_ENTRY_MAP).createQuery();

        List<Object> keys = new ArrayList<>();
        keys.add(PREFIX_ENTRY_UID + entryUid);
        keys.add(true);

        q.setStartKey(keys);
        q.setEndKey(keys);
        q.setPrefixMatchLevel(1);
        q.setMapOnly(true);

        // Reads each saved map's document and counts only status 1, the value create assigns;
        // statuses 1, 2, 1 give a count of 2.
        return getCountByQueryAndFilter(q, new Filter<Document>() {
            @Override public boolean accept(Document input) {
                return 1 == (int) input.getProperty("status"); //New records only
            }
        });
    }

    @Override
    public List<EntryMapModel> getAllByEntryUid(String entryUid) {
        // Get all entry maps from the view
        Query q = getDatabase().getView(VIEW_ENTRY_MAP).createQuery();
        // Only the entry prefix is fixed, so saved and unsaved maps both match.
        List<Object> keys =
                Collections.singletonList((Object) (PREFIX_ENTRY_UID + entryUid));

        q.setStartKey(keys);
        q.setEndKey(keys);
        q.setPrefixMatchLevel(1);
        q.setMapOnly(true);

        return getAllByQueryAndFilter(q);
    }

    @Override
    public EntryMapModel getLatestByDefinitionUid(String definitionUid) {
        // Get last added map for current definition.
        Query q = getDatabase().getView(VIEW_ENTRY_MAP).createQuery();

        List<Object> keys = new ArrayList<>();
        // Only saved rows of the definition are selected. Descending order puts the greatest
        // modifiedAt string first, and getFirstByQueryAndFilter returns that row's map.
        keys.add("definition-uid-" + definitionUid);
        keys.add(true); // Is saved

        q.setStartKey(keys);
        q.setEndKey(keys);
        q.setDescending(true);
        q.setPrefixMatchLevel(1);
        q.setMapOnly(true);

        return getFirstByQueryAndFilter(q);
    }

    @Override
    public EntryMapModel create(String mapId,
                                String entryUid,
                                String definitionUid,
                                int tileX,
                                int tileY) {

        // New maps start with status 1 and isSaved false; nothing is written here, as the model is
        // returned without saving.
        int status = 1;
        EntryMapModel model = new EntryMapModel();
        model.uid = MiscUtils.generate_uid();
        model.entryUid = entryUid;
        model.definitionUid = definitionUid;
        model.mapUid = mapId;
        model.tilePosX = tileX;
        model.tilePosY = tileY;
        model.isSaved = false;
        model.modifiedAt = new Date().getTime();
        model.status = status;
        // offlineUid is a random UUID kept apart from uid.
        model.offlineUid = UUID.randomUUID().toString();

        return model;
    }

    @Override
    public EntryMapModel copy(String targetEntryUid,
                              String targetDefinitionId,
                              EntryMapModel copyFromEntryMap,
                              int statusOverride) {

        EntryMapModel model = new EntryMapModel();
        model.uid = MiscUtils.generate_uid();
        model.entryUid = targetEntryUid;
        model.mapUid = copyFromEntryMap.mapUid;
        model.definitionUid = targetDefinitionId;
        model.left = copyFromEntryMap.left;
        model.top = copyFromEntryMap.top;
        model.scale = copyFromEntryMap.scale;
        model.croppedRectangle = copyFromEntryMap.croppedRectangle;
        model.modifiedAt = new Date().getTime();
        model.tilePosX = copyFromEntryMap.tilePosX;
        model.tilePosY = copyFromEntryMap.tilePosY;
        model.isSaved = false;
        model.offlineUid = UUID.randomUUID().toString();

        // An override above zero replaces the source status, while zero or less keeps it: override
        // 0 on a source with status 2 stores 2.
        if (statusOverride > 0) {
            model.status = statusOverride;
        } else {
            model.status = copyFromEntryMap.status;
        }

        // The copy is saved at once and rebuilt from the stored document.
        return EntryMapModel.fromDocument(save(model));
    }

    @Override
    public void resetTransaction(EntryMapModel model) {
        // Only synchronized maps are rewritten; any other map is left as it is.
        if (model.isSynchronized) {
            model.isSynchronized = false;
            save(model);
        }
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        return "entry_map" + uid;
    }

    @Override
    protected void populateEntity(EntryMapModel entity) {
        if (entity.uid == null) {
            entity.uid = MiscUtils.generate_uid();
        }
        entity.documentId = getDocumentIdByUid(entity.uid);
    }

    @Override
    protected String getDocumentId(EntryMapModel model) {
        return model.documentId;
    }

    @Override
    protected void populatePropertyMap(EntryMapModel entity, Map<String, Object> property, Object... extras) {

        property.put("docType", "entry_map");
        property.put("uid", entity.uid);
        property.put("entryUid", entity.entryUid);
        property.put("mapUid", entity.mapUid);
        property.put("definitionUid", entity.definitionUid);
        property.put("left", entity.left);
        property.put("top", entity.top);
        property.put("scale", entity.scale);
        // isSynchronized is stored as 1 or 0 under isUneditable.
        property.put("isUneditable", entity.isSynchronized ? 1 : 0);

        // cropped rectangle map
        if (entity.croppedRectangle != null) {
            // The rectangle's left, top, right and bottom are stored unchanged under extractX,
            // extractY, extractW and extractH; with no rectangle the key is left out.
            Map<String, Object> propertyMap = new HashMap<>();
            propertyMap.put("extractX", entity.croppedRectangle.left);
            propertyMap.put("extractY", entity.croppedRectangle.top);
            propertyMap.put("extractW", entity.croppedRectangle.right);
            propertyMap.put("extractH", entity.croppedRectangle.bottom);
            property.put("entryMapExtract", propertyMap);
        }

        property.put("modifiedAt", entity.modifiedAt);
        // isSaved, modifiedAt and status feed the view keys and filters, so changing them moves
        // the map between query ranges.
        property.put("isSaved", entity.isSaved);
        property.put("tilePosX", entity.tilePosX);
        property.put("tilePosY", entity.tilePosY);
        property.put("status", entity.status);
        property.put("offlineUid", entity.offlineUid);
    }

    @Override
    protected List<String> getIncludePropertySet(EntryMapModel model) {
        return Entity.getEntryMapFields();
    }

    @Override
    public Integer getCountByDefinition(String definitionUid) {

        // Get all entry maps from the view
        Query q = getDatabase().getView(VIEW_ENTRY_MAP).createQuery();
        // Matches all definition rows, saved or not, and the reduce step returns their count.
        List<Object> keys =
                Collections.singletonList((Object) ("definition-uid-" + definitionUid));
        q.setStartKey(keys);
        q.setEndKey(keys);
        q.setPrefixMatchLevel(1);
        q.setMapOnly(false);

        return getCountByQuery(q);
    }

    @Override
    public void remove(String entityUid) {
        String id = "entry_map" + entityUid;

        // Remove document
        Document doc = getDatabase().getDocument(id);
        // getDocument returns a document object even when nothing is stored under the id; a null
        // current revision means no stored document, so delete is skipped.
        if (doc.getCurrentRevision() != null) {
            try {
                doc.delete();
            } catch (CouchbaseLiteException e) {
                handleException(e, TAG, null);
            }
        }
    }

    @Override
    public void rollbackChanges(String entryUid) {
        // Only unsynchronized maps are rolled back: their markers are removed first by map uid,
        // then the map itself.
        for (EntryMapModel entryMap : getAllByEntryUid(entryUid)) {
            if (!entryMap.isSynchronized) {
                CouchEntryMapMarkerStorage entryMapMarker =
                        getCouchDatabase().getCouchEntryMapMarkerStorage();
                entryMapMarker.removeByEntryMapUid(entryMap.uid);

                remove(entryMap.uid);
            }
        }
    }

    @Override protected String getViewName() {
        return VIEW_ENTRY_MAP;
    }

}
