/*
 * Uploads the maps attached to one entry, each with its crop region and markers, as
 * SetJournalEntryMapRequest calls. uploadMaps first marks all of the entry's plan cutouts
 * inactive. It then walks the entry's saved maps and skips those already synchronized or without a
 * map tile. For each remaining map it turns crop and marker positions into map coordinates by
 * adding the tile offset and sends one request. A successful response marks the map synchronized
 * with status 2 and saves it at once, so maps sent before a later failure are not resent; a failed
 * response or an abort state throws and stops the remaining maps.
 */
package ch.renlevio.jo.device.legacy.sync.upload;

import android.graphics.RectF;

import ch.renlevio.jo.apilegacy.pp.Consumer;
import ch.renlevio.jo.apilegacy.pp.EntryOfflineMapMarker;
import ch.renlevio.jo.apilegacy.pp.SetJournalEntryMapRequest;
import ch.renlevio.jo.apilegacy.pp.SetJournalEntryMapResponse;
import ch.renlevio.jo.apilegacy.pp.State;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryMapMarkerModel;
import ch.renlevio.jo.data.models.EntryMapModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.MapModel;
import ch.renlevio.jo.data.models.MapTileModel;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;

import java.util.ArrayList;
import java.util.List;

public class MapUploader {

    private final Consumer consumer;
    private final EntryMapStorage entryMapStorage;
    private final EntryMapMarkerStorage entryMapMarkerStorage;
    private final MapMarkerStorage mapMarkerStorage;
    private final MapTileStorage mapTileStorage;
    private final MapStorage mapStorage;
    private final PlanCutoutStorage planCutoutStorage;
    private final DataUploaderProgressHelper progressHelper;

    public MapUploader(
            Consumer consumer,
            EntryMapStorage entryMapStorage,
            EntryMapMarkerStorage entryMapMarkerStorage,
            MapMarkerStorage mapMarkerStorage,
            MapTileStorage mapTileStorage,
            MapStorage mapStorage,
            PlanCutoutStorage planCutoutStorage,
            DataUploaderProgressHelper progressHelper) {
        this.consumer = consumer;
        this.entryMapStorage = entryMapStorage;
        this.entryMapMarkerStorage = entryMapMarkerStorage;
        this.mapMarkerStorage = mapMarkerStorage;
        this.mapTileStorage = mapTileStorage;
        this.mapStorage = mapStorage;
        this.planCutoutStorage = planCutoutStorage;
        this.progressHelper = progressHelper;
    }

    void uploadMaps(DefinitionModel definitionModel, EntryModel entryModel) throws Exception {
        // This runs before any request, so the cutouts are already inactive even if a map upload
        // later throws.
        planCutoutStorage.markAllCutoutsForEntryAsInactive(entryModel.uid);

        List<EntryMapModel> entryMapModels = entryMapStorage.getSavedByEntryUid(entryModel.uid);
        for (EntryMapModel entryMapModel : entryMapModels) {
            if (!entryMapModel.isSynchronized) {
                MapTileModel mapTileModel = mapTileStorage.getByEntryMap(entryMapModel);
                // Maps without a tile are skipped without any report and stay unsynchronized for
                // the next run.
                if (mapTileModel != null) {
                    MapModel mapModel = mapStorage.getByUid(mapTileModel.mapUid);
                    // The map model looked up from the tile's map uid is used only for this
                    // progress report.
                    progressHelper.onUploadMap(mapModel);
                    SetJournalEntryMapRequest request = consumer.setJournalEntryMap();
                    request.setTransactionId(definitionModel.transactionId);
                    request.setOfflineMapUid(entryMapModel.mapUid);
                    request.setOfflineNumber(entryModel.number);
                    request.setOfflineUid(entryMapModel.offlineUid);

                    // Without a crop rectangle no position or size is set on the request.
                    RectF rect = entryMapModel.croppedRectangle;
                    if (rect != null) {
                        // Negative crop edges are clamped to 0 before the tile offset is added,
                        // e.g. offsetX 100 with left -20 gives 100, and with left 30 gives 130.
                        request.setPositionX(mapTileModel.offsetX + (int) Math.max(rect.left, 0));
                        request.setPositionY(mapTileModel.offsetY + (int) Math.max(rect.top, 0));
                        float[] size = mapTileStorage.getSize(mapTileModel);
                        // Width and height are capped at the tile size from getSize, e.g. a crop
                        // 500 wide on a tile 400 wide sends 400.
                        request.setWidth((int) Math.min(rect.width(), size[0]));
                        request.setHeight((int) Math.min(rect.height(), size[1]));
                    }

                    List<EntryOfflineMapMarker> markers = new ArrayList<>();
                    List<EntryMapMarkerModel> mapMarkers = entryMapMarkerStorage.getByEntryMapUid(entryMapModel.uid);
                    for (EntryMapMarkerModel markerModel : mapMarkers) {
                        EntryOfflineMapMarker marker = new EntryOfflineMapMarker();
                        marker.setUid(markerModel.uid);
                        marker.setOfflineMapMarkerUid(markerModel.mapMarkerUid);
                        // Marker positions get the same tile offset as the crop but are not
                        // clamped.
                        marker.setX(mapTileModel.offsetX + markerModel.left);
                        marker.setY(mapTileModel.offsetY + markerModel.top);
                        float[] size = mapMarkerStorage.getSize(markerModel.mapMarkerUid);
                        // An effective size is sent only when getSize returns both width and
                        // height; it is the marker size divided by the map scale, cast to int,
                        // e.g. 40x25 at scale 2 gives 20x12.
                        if (size.length == 2) {
                            marker.setEffectiveWidth((int) (size[0] / entryMapModel.scale));
                            marker.setEffectiveHeight((int) (size[1] / entryMapModel.scale));
                        }
                        markers.add(marker);
                    }
                    request.setMarkers(markers);

                    SetJournalEntryMapResponse response = request.send();

                    // Codes 1 and 100 throw with the server message before success is checked, so
                    // the map is not saved as synchronized.
                    handleState(response.getState());
                    if (response.getSuccess()) {
                        entryMapModel.isSynchronized = true;
                        // status code of an uploaded map
                        entryMapModel.status = 2;
                        entryMapStorage.save(entryMapModel);
                    } else {
                        // Throwing here stops the loop, so the entry's later maps are left for the
                        // next run.
                        throw new Exception("map " + entryMapModel.uid + " on entry " + entryModel.number + " failed");
                    }
                }
            }
        }
    }

    // state codes 1 and 100 abort the upload
    private void handleState(State state) throws Exception {
        // Same abort rule as the entry upload: only the code is checked, and the server message
        // becomes the exception text.
        int stateCode = state.getCode();
        if (stateCode == 1 || stateCode == 100) {
            throw new Exception(state.getMessage());
        }
    }
}
