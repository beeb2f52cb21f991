/*
 * Stores map tile metadata as Couchbase Lite documents and finds each tile image on the device. A
 * tile's uid is the key that buildPK builds from the map uid and the tile's x and y position.
 * Because getByEntryMap and getByPosition both look tiles up by that key, a tile must be saved
 * with its uid set to that value. Saving goes through the base class hooks for the document id and
 * the stored fields.
 */
package ch.renlevio.jo.data.storages.couch;

import ch.renlevio.jo.data.Entity;
import ch.renlevio.jo.data.models.EntryMapModel;
import ch.renlevio.jo.data.models.MapTileModel;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.device.legacy.helpers.BitmapHelper;

import com.couchbase.lite.Document;
import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CouchMapTileStorage extends CouchStorageLegacy<MapTileModel> implements MapTileStorage {
    private final static String TAG = "CouchbaseMapTile";
    public static final String VIEW_MAP_TILE = "map_tile";

    public CouchMapTileStorage(CouchDatabase database) {
        super(database);
    }

    @Override
    public void createViews() {
        getDatabase().getView(VIEW_MAP_TILE).setMap(new Mapper() {
            @Override
            public void map(Map<String, Object> document, Emitter emitter) {
                if (document.containsKey("docType")) {
                    if (document.get("docType").equals("map_tile")) {
                        // Tile rows are keyed by the uid of the map they belong to, with the
                        // prefix "map-uid-".
                        emitter.emit("map-uid-" + document.get("mapUid"), null);
                    }
                }
            }
        }, "2");
    }

    @Override
    protected MapTileModel convertFromDocument(Document doc) {
        return MapTileModel.fromDocument(doc);
    }


    /**
     * Locale.US keeps the numbers in ASCII digits whatever the device locale is: ("m1", 3, 7)
     * gives "m1-3-7".
     */
    public static String buildPK(String mapUid, int tilePosX, int tilePosY){
        return String.format(Locale.US, "%1$s-%2$d-%3$d", mapUid, tilePosX, tilePosY);
    }

    @Override
    public MapTileModel getByEntryMap(EntryMapModel entryMap) {
        return getByUid(buildPK(entryMap.mapUid, entryMap.tilePosX, entryMap.tilePosY));
    }

    @Override
    public MapTileModel getByPosition(String mapUid, int posX, int posY) {
        return getByUid(buildPK(mapUid, posX, posY));
    }

    /**
     * Only the tile's metadata is stored, and the parsed file argument is not used.
     */
    @Override
    public void save(MapTileModel entity, File parsedFile) {
        save(entity);
    }

    /**
     * Each call measures the file again, since tile sizes are not cached the way marker sizes are.
     */
    @Override
    public float[] getSize(MapTileModel mapTile) {
        File mapTileFile = getFile(mapTile.uid);
        return new BitmapHelper().getSize(mapTileFile);
    }

    @Override
    public String getDocumentIdByUid(String uid) {
        // The view name and uid are joined directly: uid "m1-3-7" gives document id
        // "map_tilem1-3-7".
        return VIEW_MAP_TILE + uid;
    }

    @Override
    protected void populateEntity(MapTileModel entity) {
        entity.documentId = getDocumentIdByUid(entity.uid);
    }

    @Override
    protected String getDocumentId(MapTileModel entity) {
        return entity.documentId;
    }

    @Override
    protected void populatePropertyMap(MapTileModel entity, Map<String, Object> properties, Object... savingData) {
        properties.put("docType", VIEW_MAP_TILE);
        properties.put("mapUid", entity.mapUid);
        properties.put("posX", entity.posX);
        properties.put("posY", entity.posY);
        properties.put("offsetX", entity.offsetX);
        properties.put("offsetY", entity.offsetY);
        properties.put("checksum", entity.checksum);
        properties.put("uid", entity.uid);
    }

    @Override
    protected List<String> getIncludePropertySet(MapTileModel entity) {
        return Entity.getEntryMapTileFields();
    }

    @Override
    public File getFile(String uid) {
        // Tile images are media files named "om_tile_" plus the tile uid.
        return getCouchDatabase().getCbContext().getCurrentMediaFileForName("om_tile_" + uid);
    }

    @Override
    protected String getViewName() {
        return VIEW_MAP_TILE;
    }
}
