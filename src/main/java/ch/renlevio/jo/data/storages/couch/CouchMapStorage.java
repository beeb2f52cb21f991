/*
 * Stores map metadata as Couchbase Lite documents, indexed by the definition the map belongs to.
 * getByDefinitionUid queries the view for one exact key, and disableByDefinitionUid loads those
 * maps, clears their active flag and saves each one again. Saving goes through the base class
 * using populateEntity for the document id and populatePropertyMap for the stored fields. The map
 * image itself is a separate media file located by uid.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.models.MapModel;
import ch.renlevio.jo.data.storages.MapStorage;

import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;
import com.couchbase.lite.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouchMapStorage extends CouchStorageLegacy<MapModel> implements MapStorage {
    private final static String TAG = "CouchbaseMap";
    public static final String VIEW_MAPS = "maps";

    public CouchMapStorage(CouchDatabase couchDatabase) {
        super(couchDatabase);
    }

    @Override
    public void createViews() {

        getDatabase().getView(VIEW_MAPS).setMap(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                if (document.containsKey("docType")) {
                    if (document.get("docType").equals("map")) {
                        // The key prefix must match the one built in getByDefinitionUid, or
                        // lookups by definition find nothing.
                        emitter.emit("definition-uid-" + document.get("definitionUid"), null);
                    }
                }
            }
        }, "2");
    }

    @Override
    protected MapModel convertFromDocument(Document doc) {
        return MapModel.fromDocument(doc);
    }

    @Override
    public List<MapModel> getByDefinitionUid(String definitionUid) {
        final com.couchbase.lite.View view = getDatabase().getView(VIEW_MAPS);
        final Query query = view.createQuery();

        // setKeys with a single key returns only rows whose key equals it exactly, which is all
        // maps of that definition.
        List<Object> keys = new ArrayList<>(1);
        keys.add("definition-uid-" + definitionUid);
        query.setKeys(keys);

        return getAllByQueryAndFilter(query);
    }

    @Override
    public void disableByDefinitionUid(String uid) {
        List<MapModel> maps = getByDefinitionUid(uid);
        // Each map is saved on its own, so a failure partway leaves the earlier maps disabled and
        // the later ones still active.
        for (MapModel map : maps) {
            map.isActive = false;
            save(map);
        }
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        // No uid is generated here, unlike markers, so a map must already have its uid when it is
        // saved: uid "7" gives document id "map7".
        return "map" + uid;
    }

    @Override
    protected void populateEntity(MapModel entity) {
        entity.documentId = getDocumentIdByUid(entity.uid);
    }

    @Override
    protected String getDocumentId(MapModel entity) {
        return entity.documentId;
    }

    @Override
    protected void populatePropertyMap(MapModel entity, Map<String, Object> properties, Object... savingData) {
        properties.put("docType", "map");
        properties.put("id", entity.id);
        properties.put("uid", entity.uid);
        properties.put("name", entity.name);
        properties.put("description", entity.description);
        properties.put("definitionUid", entity.definitionUid);
        // The flag is stored as 1 or 0 rather than as a boolean.
        properties.put("isActive", (entity.isActive) ? 1 : 0);
        properties.put("checksum", entity.checksum);
        properties.put("position", entity.position);
        properties.put("width", entity.width);
        properties.put("height", entity.height);
        properties.put("tileCountX", entity.tileCountX);
        properties.put("tileCountY", entity.tileCountY);
    }

    @Override
    protected List<String> getIncludePropertySet(MapModel entity) {
        return Entity.getMapFields();
    }

    @Override
    public File getFile(String uid) {
        return getCouchDatabase().getCbContext().getCurrentMediaFileForName("om_" + uid);
    }

    @Override
    protected String getViewName() {
        return VIEW_MAPS;
    }
}
