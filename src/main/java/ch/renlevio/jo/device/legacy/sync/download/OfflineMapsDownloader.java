/*
 * Downloads the offline maps of a definition along one of two routes, chosen by the "noMapTiles"
 * feature toggle. One route registers plans through the API and then runs the legacy map
 * migration. The other downloads whole map images, their tiles and the map markers into local
 * files and storages, reporting progress to the shared progress helper as it goes. On the tiled
 * route all maps of the definition are disabled first, and each listed map is then saved active
 * again, so maps the server no longer lists stay inactive. Files are fetched only when missing
 * locally or when their checksum changed, and each URL download gets up to three attempts.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import android.graphics.Color;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.pp.Consumer;
import ch.renlevio.jo.apilegacy.pp.GetOfflineMapMarkerRequest;
import ch.renlevio.jo.apilegacy.pp.GetOfflineMapMarkerResponse;
import ch.renlevio.jo.apilegacy.pp.GetOfflineMapRequest;
import ch.renlevio.jo.apilegacy.pp.GetOfflineMapResponse;
import ch.renlevio.jo.apilegacy.pp.OfflineMapTile;
import ch.renlevio.jo.app.plan.Plan;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.MapMarkerModel;
import ch.renlevio.jo.data.models.MapModel;
import ch.renlevio.jo.data.models.MapTileModel;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.data.storages.couch.CouchMapTileStorage;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.sync.migration.LegacyMapsMigrator;
import ch.renlevio.jo.device.network.api.RenlevioApi;
import ch.renlevio.jo.device.network.data.Definition;
import ch.renlevio.jo.device.network.data.OfflineMap;
import ch.renlevio.jo.device.network.data.OfflineMapMarker;
import ch.renlevio.jo.feature.FeatureToggle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class OfflineMapsDownloader {

    private final FeatureToggle featureToggle;
    private final RenlevioApi renlevioApi;
    private final Consumer consumer;
    private final DefinitionDownloaderProgressHelper syncProgressHelper;
    private final MapStorage mapStorage;
    private final MapMarkerStorage mapMarkerStorage;
    private final MapTileStorage mapTileStorage;
    private final PlanStorage planStorage;
    private final LegacyMapsMigrator legacyMapsMigrator;
    private final ErrorReporter errorReporter;

    public OfflineMapsDownloader(
            FeatureToggle featureToggle,
            RenlevioApi renlevioApi,
            Consumer consumer,
            DefinitionDownloaderProgressHelper syncProgressHelper,
            MapStorage mapStorage,
            MapMarkerStorage mapMarkerStorage,
            MapTileStorage mapTileStorage,
            PlanStorage planStorage,
            LegacyMapsMigrator legacyMapsMigrator,
            ErrorReporter errorReporter) {
        this.featureToggle = featureToggle;
        this.renlevioApi = renlevioApi;
        this.consumer = consumer;
        this.syncProgressHelper = syncProgressHelper;
        this.mapStorage = mapStorage;
        this.mapMarkerStorage = mapMarkerStorage;
        this.mapTileStorage = mapTileStorage;
        this.planStorage = planStorage;
        this.legacyMapsMigrator = legacyMapsMigrator;
        this.errorReporter = errorReporter;
    }

    /**
     * Entry point for one definition; mapMarkerDimension is used only on the tiled route, where it
     * is sent with each marker image request.
     */
    void processOfflineMapsForDefinition(Definition definition, DefinitionModel definitionModel, int mapMarkerDimension) throws Exception {
        if (featureToggle.isFeatureEnabled("noMapTiles")) {
            processPlanCutoutsForDefinition(definition);
            legacyMapsMigrator.migrateLegacyMaps(definition.getUid());
        } else {
            processTiledMapsForDefinition(definition, definitionModel, mapMarkerDimension);
        }
    }

    /**
     * A null offline map list is treated as nothing to do, unlike the tiled route, which throws on
     * it.
     */
    private void processPlanCutoutsForDefinition(Definition definition) {
        List<OfflineMap> offlineMaps = definition.getOffline_maps();

        if (offlineMaps != null) {
            for (OfflineMap offlineMap : offlineMaps) {
                String planName = offlineMap.getName();
                String planUid = offlineMap.getUid();
                // Only maps that have both a name and a uid and no stored plan yet are handled, so
                // a plan already stored under that uid is never updated here, even if its name
                // changed.
                if (planName != null && planUid != null && planStorage.getPlanByUid(planUid) == null) {
                    if (definition.getUid() != null) {
                        // The API call returns the URL that is stored in the new Plan together
                        // with the plan uid, definition uid and name.
                        String url = renlevioApi.savePlan(planUid, planName);
                        Plan plan = new Plan(null, planUid, definition.getUid(), planName, url);
                        planStorage.savePlan(plan);
                    }
                }
            }
        }
    }

    private void processTiledMapsForDefinition(
            Definition definition,
            DefinitionModel definitionModel,
            int mapMarkerDimension) throws Exception {

        // Disabling first and re-enabling each listed map below is what removes maps the server
        // dropped: they keep isActive false.
        mapStorage.disableByDefinitionUid(definitionModel.uid);  // Marks all maps for this definition as inactive

        int mapIndex = 0;
        // Objects.requireNonNull throws a NullPointerException when the definition has no map
        // list, aborting the whole sync of this definition.
        for (OfflineMap offlineMap : Objects.requireNonNull(definition.getOffline_maps())) {
            syncProgressHelper.onDownloadOfflineMap(offlineMap);

            MapModel oldMapModel = mapStorage.getByUid(offlineMap.getUid());
            MapModel newMapModel = new MapModel();

            // map changed, regenerate
            boolean mapModelChanged = (oldMapModel == null || !oldMapModel.checksum.equals(offlineMap.getChecksum()));

            newMapModel.id = offlineMap.getId();
            newMapModel.uid = offlineMap.getUid();
            newMapModel.name = offlineMap.getName();
            newMapModel.description = offlineMap.getDescription();
            newMapModel.definitionUid = definitionModel.uid;
            newMapModel.isActive = true;
            newMapModel.checksum = offlineMap.getChecksum();
            // The position follows the order of the server list: the first map gets 0, the second
            // 1, and so on, because the counter increments after the assignment.
            newMapModel.position = mapIndex++;
            newMapModel.width = offlineMap.getWidth();
            newMapModel.height = offlineMap.getHeight();
            newMapModel.tileCountX = offlineMap.getTile_count_x();
            newMapModel.tileCountY = offlineMap.getTile_count_y();

            // The map file must be fetched again if it is missing or if the map is new or its
            // checksum differs from the stored one (a null stored model counts as changed).
            File mapFile = mapStorage.getFile(newMapModel.uid);
            boolean needToDownloadFile = !mapFile.exists() || mapModelChanged;

            // download map
            GetOfflineMapRequest getOfflineMapRequest = consumer.getOfflineMap();
            getOfflineMapRequest.setId(offlineMap.getId());
            // The request is sent for every map, even when the file is current, because its
            // response carries the tile list needed below.
            GetOfflineMapResponse response = getOfflineMapRequest.send();

            if (needToDownloadFile) {
                // A tryCount of 0 allows the first attempt plus two retries.
                downloadAndSaveFile(response.getOfflineMap().getDownloadUrl(), mapFile, offlineMap.getName(), 0);
            }
            syncProgressHelper.onFileDownloadFinished();
            // needToDownloadFile is passed as parentMapChanged, so a new or refetched map image
            // forces every tile to be refetched too; the index starts at 1 and the total is the
            // number of tiles in the response.
            processOfflineMapTiles(response, offlineMap, newMapModel, needToDownloadFile, 1, response.getTiles().size());
            // The map is saved only after its image and all tiles succeeded; any exception before
            // this leaves it disabled from the step above.
            mapStorage.save(newMapModel);
        }

        // map markers
        List<OfflineMapMarker> offlineMapMarkers = definition.getOffline_map_markers();
        // Missing markers are only logged; maps saved above are kept.
        if (offlineMapMarkers != null) {
            for (OfflineMapMarker offlineMapMarker : offlineMapMarkers) {
                processOfflineMapMarker(mapMarkerDimension, offlineMapMarker);
            }
        } else {
            Timber.e("Got null offline map markers");
        }
    }

    /**
     * Downloads the normal and selected images of one marker when needed and stores its model.
     */
    private void processOfflineMapMarker(int mapMarkerDimension, OfflineMapMarker offlineMapMarker) throws ServiceException, IOException {
        MapMarkerModel oldMapMarkerModel = mapMarkerStorage.getByUid(offlineMapMarker.getUid());
        MapMarkerModel newMapMarkerModel;
        boolean mapMarkerChanged;

        // A stored model is reused, so fields not set below keep their stored values; a marker not
        // yet stored always counts as changed.
        if (oldMapMarkerModel == null) {
            newMapMarkerModel = new MapMarkerModel();
            mapMarkerChanged = true;
        } else {
            newMapMarkerModel = oldMapMarkerModel;
            mapMarkerChanged = !newMapMarkerModel.checksum.equals(offlineMapMarker.getChecksum());
        }

        newMapMarkerModel.id = offlineMapMarker.getId();
        newMapMarkerModel.uid = offlineMapMarker.getUid();
        // A null is_single value yields false.
        newMapMarkerModel.isSingle = offlineMapMarker.is_single() == Boolean.TRUE;
        newMapMarkerModel.name = offlineMapMarker.getName();
        newMapMarkerModel.offsetX = offlineMapMarker.getOffset_x();
        newMapMarkerModel.offsetY = offlineMapMarker.getOffset_y();

        // A null or empty border color falls back to red; otherwise Color.parseColor reads strings
        // such as "#RRGGBB".
        if (offlineMapMarker.getLabel_border_color() != null && offlineMapMarker.getLabel_border_color().length() > 0) {
            newMapMarkerModel.labelBorderColor = Color.parseColor(offlineMapMarker.getLabel_border_color());
        } else {
            // default value
            newMapMarkerModel.labelBorderColor = Color.RED;
        }

        // A missing label position throws a NullPointerException; a value outside 0 to 4 leaves
        // labelPosition as it was, the stored value for a reused model.
        switch (Objects.requireNonNull(offlineMapMarker.getLabel_position())) {
            case 0:
                newMapMarkerModel.labelPosition = 0;
                break;
            case 1:
                newMapMarkerModel.labelPosition = 1;
                break;
            case 2:
                newMapMarkerModel.labelPosition = 2;
                break;
            case 3:
                newMapMarkerModel.labelPosition = 3;
                break;
            case 4:
                newMapMarkerModel.labelPosition = 4;
                break;
        }

        newMapMarkerModel.checksum = offlineMapMarker.getChecksum();

        // The marker file location is derived from the marker uid.
        File markerFile = mapMarkerStorage.getFile(newMapMarkerModel.uid);

        // download map marker
        if (!markerFile.exists() || mapMarkerChanged) {
            // download base image
            GetOfflineMapMarkerRequest getOfflineMapMarkerRequest = consumer.getOfflineMapMarker();
            getOfflineMapMarkerRequest.setId(newMapMarkerModel.id);
            getOfflineMapMarkerRequest.setMapMarkerDimension(mapMarkerDimension);
            // One request returns both images, each at the requested dimension.
            GetOfflineMapMarkerResponse getOfflineMapMarkerResponse = getOfflineMapMarkerRequest.send();

            // Each write replaces any existing file content at that location.
            FileOutputStream fileOutputStream = new FileOutputStream(markerFile);
            fileOutputStream.write(getOfflineMapMarkerResponse.getImage().getBody());
            fileOutputStream.close();

            File markerFileSelected = mapMarkerStorage.getSelectedFile(newMapMarkerModel.uid);

            // download selected image
            FileOutputStream fileOutputStreamSelected = new FileOutputStream(markerFileSelected);
            fileOutputStreamSelected.write(getOfflineMapMarkerResponse.getImageSelected().getBody());
            fileOutputStreamSelected.close();
        }
        // The model is saved whether or not images were fetched, so name, offsets and colors are
        // updated even when the checksum is unchanged.
        mapMarkerStorage.save(newMapMarkerModel);
    }

    /**
     * The index is the 1-based position reported to the progress helper, advancing by one per tile
     * up to totalSize.
     */
    private void processOfflineMapTiles(
            GetOfflineMapResponse response,
            OfflineMap offlineMap,
            MapModel mapModel,
            boolean parentMapChanged,
            int index,
            int totalSize) throws Exception {
        boolean fileRequested = false;

        for (OfflineMapTile offlineMapTile : response.getTiles()) {
            // incremental syncProgressHelper (ignores first tile/file)
            if (fileRequested) {
                syncProgressHelper.onCreateMapTiles(offlineMap, index, totalSize);
            } else {
                syncProgressHelper.onCreateMap(offlineMap);
            }

            // The stored tile is looked up by map uid and tile position, not by its own uid.
            MapTileModel oldMapTileModel = mapTileStorage.getByPosition(mapModel.uid, offlineMapTile.getPosX(), offlineMapTile.getPosY());
            MapTileModel newMapTileModel = new MapTileModel();

            // map tile or parent map changed, regenerate
            boolean mapTileChanged = (oldMapTileModel == null || parentMapChanged || !oldMapTileModel.checksum.equals(offlineMapTile.getChecksum()));

            newMapTileModel.mapUid = mapModel.uid;
            newMapTileModel.posX = offlineMapTile.getPosX();
            newMapTileModel.posY = offlineMapTile.getPosY();
            newMapTileModel.offsetX = offlineMapTile.getOffsetX();
            newMapTileModel.offsetY = offlineMapTile.getOffsetY();
            newMapTileModel.checksum = offlineMapTile.getChecksum();
            // The uid is built from map uid and tile position, so saving a tile at a known
            // position replaces the earlier record; the record is saved before its file is
            // fetched.
            newMapTileModel.uid = CouchMapTileStorage.buildPK(mapModel.uid, newMapTileModel.posX, newMapTileModel.posY);
            mapTileStorage.save(newMapTileModel);
            File tileFile = mapTileStorage.getFile(newMapTileModel.uid);

            // download map tile
            if (mapTileChanged || !tileFile.exists()) {
                syncProgressHelper.onDownloadMapTileFileStarted(offlineMap, index, totalSize);
                fileRequested = true; // only call onCreate on subsequent runs.
                String downloadUrl = offlineMapTile.getDownloadUrl();
                downloadAndSaveFile(downloadUrl, tileFile, offlineMap.getName(), 0);
            }
            syncProgressHelper.onDownloadMapTileFileFinished();
            // The index advances for every tile, downloaded or not, so reported positions match
            // the tile list.
            index++;

        }
    }

    /**
     * Retries by recursion: tryCount 0 and 1 each allow one more call, so the third failure
     * (tryCount 2) is reported and rethrown to the caller.
     */
    private void downloadAndSaveFile(String downloadUrl, File outputFile, String fileName, int tryCount) throws Exception {
        try {
            //Create a new URL object
            URL url = new URL(downloadUrl);

            //Create a new URL connection
            URLConnection connection = url.openConnection();

            // Both connect and read waits are capped at one minute; a timeout lands in the catch
            // and counts as a failed attempt.
            connection.setReadTimeout(60 * 1000); // timeout 1 minute
            connection.setConnectTimeout(60 * 1000); // timeout 1 minute

            //Define InputStreams to read from the URLConnection.
            InputStream inputStream = connection.getInputStream();

            //Progress percentage per downloaded byte
            float downloadProgressPerValue = Math.max(100f / ((float) connection.getContentLength()), 0f);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5 * 1024);

            //Define OutputStream for the file
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            int progressAbsolute = 0;
            byte[] buffer = new byte[5 * 1024];
            int count;

            // read returns -1 at the end of the stream; each chunk is written and the running byte
            // total reported before the next read.
            while ((count = bufferedInputStream.read(buffer)) != -1) {
                progressAbsolute += count;
                outputStream.write(buffer, 0, count);
                syncProgressHelper.onFileDownloadProgress(progressAbsolute * downloadProgressPerValue);
            }

            //Close all streams
            outputStream.flush();
            outputStream.close();
            bufferedInputStream.close();

        } catch (Exception err) {
            errorReporter.reportError(err, getClass().getName(), "error in downloadAndSaveFile, retrying...");
            // The retry passes the file name with the attempt number appended, for example "Plan
            // (1)".
            if (tryCount < 2) {
                // retry
                downloadAndSaveFile(downloadUrl, outputFile, String.format(Locale.getDefault(), "%1$s (%2$d)", fileName, tryCount + 1), tryCount + 1);
            } else {
                errorReporter.reportError(err, getClass().getName(), "error in downloadAndSaveFile, no more retries");
                // Rethrowing stops the whole map download for this definition.
                throw err;
            }
        }
    }
}
