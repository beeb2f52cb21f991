/*
 * Stores map marker metadata as Couchbase Lite documents and locates each marker's image files on
 * the device. Markers are saved through the base class hooks: populateEntity gives a marker a uid
 * and document id, and populatePropertyMap fills the stored fields. getAll reads every row of the
 * marker view. Image sizes are measured from the marker file and cached per uid inside this
 * instance.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.models.MapMarkerModel;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;

import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouchMapMarkerStorage extends CouchStorageLegacy<MapMarkerModel> implements MapMarkerStorage {

    private final static String TAG = "CouchbaseMapMarker";
    public static final String VIEW_MAP_MARKER = "map_marker";

    /**
     * Sizes are keyed by marker uid and never evicted, so a replaced image file keeps its old size
     * until this storage object is recreated.
     */
    Map<String, float[]> markerSizes = new HashMap<String, float[]>();

    public CouchMapMarkerStorage(CouchDatabase database) {
        super(database);
    }

    @Override
    public void createViews() {
        getDatabase().getView(VIEW_MAP_MARKER).setMap(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                if (document.containsKey("docType")) {
                    if (document.get("docType").equals("map_marker")) {
                        // Rows are keyed "uid-" plus the marker uid. getAll sets no keys, so it
                        // returns every marker row.
                        emitter.emit("uid-" + document.get("uid"), null);
                    }
                }
            }
        }, "1");
    }

    @Override
    protected MapMarkerModel convertFromDocument(Document doc) {
        return MapMarkerModel.fromDocument(doc);
    }

    @Override
    public List<MapMarkerModel> getAll() {
        final com.couchbase.lite.View view = getDatabase().getView(VIEW_MAP_MARKER);
        final Query query = view.createQuery();

        return getAllByQueryAndFilter(query);
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        // Document ids are the view name plus the uid with no separator: uid "42" gives
        // "map_marker42".
        return VIEW_MAP_MARKER + uid;
    }

    @Override
    protected void populateEntity(MapMarkerModel entity) {
        // Only markers without a uid get a generated one, so saving an existing marker keeps its
        // document id stable.
        if (entity.uid == null) {
            //entity is new, generate uid
            entity.uid = MiscUtils.generate_uid();
        }

        entity.documentId = getDocumentIdByUid(entity.uid);
    }

    @Override
    protected String getDocumentId(MapMarkerModel entity) {
        return entity.documentId;
    }

    @Override
    protected void populatePropertyMap(MapMarkerModel entity, Map<String, Object> properties, Object... savingData) {
        properties.put("docType", VIEW_MAP_MARKER);
        properties.put("uid", entity.uid);
        properties.put("id", entity.id);
        properties.put("name", entity.name);
        properties.put("isSingle", entity.isSingle);
        properties.put("offsetX", entity.offsetX);
        properties.put("offsetY", entity.offsetY);
        properties.put("labelBorderColor", entity.labelBorderColor);
        properties.put("labelPosition", entity.labelPosition);
        properties.put("checksum", entity.checksum);
    }

    @Override
    protected List<String> getIncludePropertySet(MapMarkerModel entity) {
        return Entity.getMapMarkerFields();
    }

    @Override
    public float[] getSize(String uid) {
        // A null size is stored as well, but the next call sees null again and measures the file
        // once more.
        if (markerSizes.get(uid) == null) {
            File mapMarkerFile = getFile(uid);
            float[] size = new BitmapHelper().getSize(mapMarkerFile);
            markerSizes.put(uid, size);
            return size;
        }

        return markerSizes.get(uid);
    }

    @Override
    public File getFile(String uid) {
        // Marker images are media files named "omm_" plus the uid, and the selected-state image
        // adds ".selected" to that name.
        return getCouchDatabase().getCbContext().getCurrentMediaFileForName("omm_" + uid);
    }

    @Override
    public String getAbsoluteFilePath(String uid) {
        return getFile(uid).getAbsolutePath();
    }

    @Override
    public File getSelectedFile(String uid) {
        return getCouchDatabase().getCbContext().getCurrentMediaFileForName("omm_" + uid + ".selected");
    }

    @Override
    protected String getViewName() {
        return VIEW_MAP_MARKER;
    }
}
