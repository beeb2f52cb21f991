/*
 * Keeps markers placed on an entry map as Couchbase Lite documents, indexed by a view keyed on the
 * owning entry map uid. Saving fills in a missing uid, derives the document id and writes docType,
 * the uids and the left/top position. Lookups, counts and bulk removal all query that view with
 * the same "entry-map-uid-" string as start and end key, so exactly one entry map's markers match.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.models.EntryMapMarkerModel;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.device.legacy.helpers.CountReducer;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.View;

import java.util.List;
import java.util.Map;

public class CouchEntryMapMarkerStorage extends CouchStorageLegacy<EntryMapMarkerModel>
        implements EntryMapMarkerStorage {

    private static final String TAG = "CouchbaseEntryMapMarker";
    private static final String VIEW_ENTRY_MAP_MARKER = "entry_map_marker";

    public CouchEntryMapMarkerStorage(CouchDatabase database) {
        super(database);
    }

    @Override
    public void createViews() {
        // Create view ---------------------------------------------------------------------------
        View view = getDatabase().getView(VIEW_ENTRY_MAP_MARKER);
        // Each marker document yields one row with a plain string key: entryMapUid "m7" gives
        // "entry-map-uid-m7". The null value and CountReducer let a reduced query return how many
        // markers an entry map has. The version "4" must change whenever this map logic changes so
        // the index is rebuilt.
        view.setMapReduce(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                if (!document.containsKey("docType") || !document.get("docType")
                        .equals("entry_map_marker")) {
                    return;
                }

                String key = "entry-map-uid-" + document.get("entryMapUid");
                emitter.emit(key, null);
            }
        }, new CountReducer(), "4");
    }

    @Override
    protected EntryMapMarkerModel convertFromDocument(Document document) {
        return EntryMapMarkerModel.fromDocument(document);
    }

    @Override
    public List<EntryMapMarkerModel> getAll() {
        // Get all entry map markers from the view
        Query q = getDatabase().getView(VIEW_ENTRY_MAP_MARKER).createQuery();
        q.setMapOnly(true);

        return getAllByQueryAndFilter(q);
    }

    @Override
    public List<EntryMapMarkerModel> getByEntryMapUid(String entryMapUid) {
        Query q = getDatabase().getView(VIEW_ENTRY_MAP_MARKER).createQuery();
        String filterUid = "entry-map-uid-" + entryMapUid;
        q.setStartKey(filterUid);
        q.setEndKey(filterUid);
        q.setMapOnly(true);

        return getAllByQueryAndFilter(q);
    }

    @Override
    public Integer getCountByEntryMapUid(String entryMapUid) {
        Query q = getDatabase().getView(VIEW_ENTRY_MAP_MARKER).createQuery();
        String filterUid = "entry-map-uid-" + entryMapUid;
        q.setStartKey(filterUid);
        q.setEndKey(filterUid);
        // Keeping the reduce step makes the query return the CountReducer result rather than
        // marker rows.
        q.setMapOnly(false);

        return getCountByQuery(q);
    }

    @Override
    public void removeByEntryMapUid(String entryMapUid) {
        Query q = getDatabase().getView(VIEW_ENTRY_MAP_MARKER).createQuery();
        String filterUid = "entry-map-uid-" + entryMapUid;
        q.setStartKey(filterUid);
        q.setEndKey(filterUid);
        q.setMapOnly(true);
        try {
            // Deletes the document behind each matching row. The exception handler sits outside
            // the loop, so a failed delete ends the loop and later markers stay.
            QueryEnumerator e = q.run();
            while (e.hasNext()) {
                QueryRow row = e.next();
                Document doc = row.getDocument();
                doc.delete();
            }
        } catch (CouchbaseLiteException e) {
            handleException(e, TAG, null);
        }
    }

    @Override
    public void remove(EntryMapMarkerModel marker) {
        // Uses the id set by populateEntity, so the marker must already carry a documentId; it is
        // not rebuilt from uid here.
        String id = marker.documentId;
        Document doc = getDatabase().getDocument(id);
        try {
            doc.delete();
        } catch (CouchbaseLiteException e) {
            handleException(e, TAG, null);
        }
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        return "entry_map" + uid;
    }

    @Override
    protected void populateEntity(EntryMapMarkerModel entity) {
        // A marker saved without uid gets a fresh one here, so its document id is never built from
        // a null uid.
        if (entity.uid == null) {
            entity.uid = MiscUtils.generate_uid();
        }
        entity.documentId = getDocumentIdByUid(entity.uid);
    }

    @Override
    protected String getDocumentId(EntryMapMarkerModel model) {
        return model.documentId;
    }

    @Override
    protected void populatePropertyMap(EntryMapMarkerModel entity, Map<String, Object> property, Object... extras) {
        // The view's map function filters on this docType; left and top are stored as given.
        property.put("docType", "entry_map_marker");
        property.put("uid", entity.uid);
        property.put("entryMapUid", entity.entryMapUid);
        property.put("mapMarkerUid", entity.mapMarkerUid);
        property.put("left", entity.left);
        property.put("top", entity.top);
    }

    @Override
    protected List<String> getIncludePropertySet(EntryMapMarkerModel model) {
        return Entity.getEntryMapMarkerFields();
    }

    @Override protected String getViewName() {
        return VIEW_ENTRY_MAP_MARKER;
    }

}
