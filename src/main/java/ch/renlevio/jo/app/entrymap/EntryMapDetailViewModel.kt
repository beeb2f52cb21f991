/*
 * Backs a screen where an entry's position on a tiled map is chosen, zoomed, cropped and marked,
 * and keeps the working state in memory until it is saved. initAndStartDataLoading must run first:
 * on a background coroutine it loads the map, entry, entry-map record, current tile and markers,
 * then posts a breadcrumb, the menu state and either a tile selector or the chosen tile. View
 * callbacks change the in-memory entryMap and entryMapMarkers and answer through LiveData events
 * posted with postValue. Only save writes these changes to storage; removeTemporaryMap deletes an
 * entry-map record that was never saved.
 */
package ch.renlevio.jo.app.entrymap

import android.graphics.PointF
import android.graphics.RectF

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.entry.maps.EntryMapSelection
import ch.renlevio.jo.data.models.EntryMapMarkerModel
import ch.renlevio.jo.data.models.EntryMapModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.MapMarkerModel
import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.models.MapTileModel
import ch.renlevio.jo.data.storages.DefinitionStorage
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MapMarkerStorage
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MapTileStorage
import ch.renlevio.jo.data.storages.ProjectStorage
import ch.renlevio.jo.device.legacy.helpers.MapBitmapProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EntryMapDetailViewModel(private val projectStorage: ProjectStorage,
                              private val definitionStorage: DefinitionStorage,
                              private val entryStorage: EntryStorageLegacy,
                              private val mapStorage: MapStorage,
                              private val entryMapStorage: EntryMapStorage,
                              private val mapMarkerStorage: MapMarkerStorage,
                              private val entryMapMarkerStorage: EntryMapMarkerStorage,
                              private val mapTileStorage: MapTileStorage,
                              private val mapViewMarkerFactory: MapViewMarkerFactory,
                              private val mapBitmapProvider: MapBitmapProvider,
                              private val coroutineContext: CoroutineContext = Dispatchers.Default): ViewModel() {
    val breadcrumb = MutableLiveData<List<String>>()
    val markerEvent = MutableLiveData<LiveDataEvent<MapMarkerManipulationEvent>>()
    /**
     * Starts false so observers see no progress dialog before any loading begins.
     */
    val progressDialogVisible = MutableLiveData<Boolean>().apply { value = false }
    val finishRequestedEvent = MutableLiveData<LiveDataEvent<Unit>>()
    val showMarkerChooserDialogEvent = MutableLiveData<LiveDataEvent<ShowMarkerChooserDialogEvent>>()
    val choosePlanTileMessageVisible = MutableLiveData<Boolean>().apply { value = false }
    val tileSelectionEvent = MutableLiveData<LiveDataEvent<TileSelectionStateEvent>>()
    val resetZoomAndPanEvent = MutableLiveData<LiveDataEvent<Unit>>()
    /**
     * Starts with both flags false; updateMenuState later fills them with whether a marker is
     * selected and whether a tile is shown.
     */
    val entryMapMenuState = MutableLiveData<EntryMapMenuModel>().apply { value = EntryMapMenuModel(false, false) }

    /**
     * These lateinit models are assigned only in loadModels, so any method that reads them before
     * loading finishes throws.
     */
    private lateinit var entry: EntryModel
    private lateinit var map: MapModel
    private lateinit var entryMap: EntryMapModel
    /**
     * Working copy of the markers; storage is changed only in save, which replaces the stored set
     * with this list.
     */
    private var entryMapMarkers: MutableList<EntryMapMarkerModel> = mutableListOf()
    private var mapMarkers: List<MapMarkerModel>? = null
    private var mapTile: MapTileModel? = null
    /**
     * Set by onMarkerSelected and cleared on deselect or removal; it drives the first menu flag
     * and is the marker that onRemoveMarkerClicked deletes.
     */
    private var selectedMarker: EntryMapMarkerModel? = null
    /**
     * Guards removeTemporaryMap, so the lateinit entryMap is never read before it is assigned.
     */
    private var dataLoaded = false

    /**
     * Returns at once; all loading and the first events happen on coroutineContext.
     */
    fun initAndStartDataLoading(selection: EntryMapSelection, copy: Boolean) {
        GlobalScope.launch(coroutineContext) {
            loadData(selection, copy)
        }
    }

    fun removeTemporaryMap() {
        if (dataLoaded) {
            // A record created or copied during loading stays unsaved until save sets isSaved, so
            // leaving without saving removes it here.
            if (!entryMap.isSaved) {
                entryMapStorage.remove(entryMap.uid)
            }
        }
    }

    fun onAddMarkerClicked(coordinates: PointF) {
        val mapMarkers = this.mapMarkers

        // With exactly one marker type the marker is added at once; with none, several, or marker
        // types not yet loaded, the chooser dialog is shown instead, and it gets an empty list if
        // the types are null.
        if (mapMarkers?.size == 1) {
            mapMarkers.firstOrNull()?.let { addMarker(it, coordinates) }
        } else {
            val event = ShowMarkerChooserDialogEvent(getMapMarkerTypeInfoList())
            showMarkerChooserDialogEvent.postValue(LiveDataEvent(event))
        }
    }

    /**
     * position indexes the same mapMarkers list whose names and paths getMapMarkerTypeInfoList
     * sent to the chooser.
     */
    fun onNewMarkerTypeChosen(position: Int, realCurrentCenterPoint: PointF) {
        mapMarkers?.let { mapMarkers ->
            val selectedMapMarker: MapMarkerModel? = mapMarkers[position]
            selectedMapMarker?.let { addMarker(it, realCurrentCenterPoint) }
        }
    }

    fun onMarkerSelected(selectedMarker: EntryMapMarkerModel) {
        this.selectedMarker = selectedMarker
        updateMenuState()
    }

    fun onMarkerDeselected() {
        selectedMarker = null
        updateMenuState()
    }

    /**
     * Progress is shown while the entry map is written first and its markers second; finishing is
     * requested only after both writes return.
     */
    fun save() {
        GlobalScope.launch(coroutineContext) {
            progressDialogVisible.postValue(true)
            updateEntryMapModel()
            updateEntryMapMarkers()
            progressDialogVisible.postValue(false)
            finishRequestedEvent.postValue(LiveDataEvent(Unit))
        }
    }

    fun onTileMarked() {
        choosePlanTileMessageVisible.postValue(true)
    }

    fun onTileSelected(tilePosX: Int, tilePosY: Int) {
        // resetPanAndZoom is true, so choosing a tile other than the current one drops the scale
        // to 0 and clears the crop.
        changeSelectedTile(null, map.uid ?: "", tilePosX, tilePosY, true)
    }

    /**
     * These only change the in-memory entryMap; they reach storage only through save.
     */
    fun onPanAndZoomChanged(x: Float, y: Float, scale: Float) {
        entryMap.left = x
        entryMap.top = y
        entryMap.scale = scale
    }

    /**
     * Mutates the given model in place; the new position is saved only if this object is one held
     * in entryMapMarkers.
     */
    fun onMarkerPositionChanged(entryMapMarker: EntryMapMarkerModel, x: Float, y: Float) {
        entryMapMarker.left = x
        entryMapMarker.top = y
    }

    fun onCropExtractChanged(croppedRectangle: RectF) {
        entryMap.croppedRectangle = croppedRectangle
    }

    /**
     * The new pan is computed before the tile position changes. The crop is cleared, and the tile
     * is switched without reset, so the scale is kept. Example: tilePosX 2 and tileDeltaX -1 give
     * tile column 1.
     */
    fun onMovedToAdjacentTile(tileDeltaX: Int, tileDeltaY: Int, tileSize: Float) {
        val (newLeft, newTop) = computeNewPanWhenMovedToAdjacentTile(entryMap, tileDeltaX, tileDeltaY, tileSize)
        entryMap.top = newTop
        entryMap.left = newLeft
        entryMap.croppedRectangle = null
        val newTilePosX = (entryMap.tilePosX ?: 0) + tileDeltaX
        val newTilePosY = (entryMap.tilePosY ?: 0) + tileDeltaY
        changeSelectedTile(null, entryMap.mapUid ?: "", newTilePosX, newTilePosY, false)
    }

    private fun computeNewPanWhenMovedToAdjacentTile(entryMap: EntryMapModel, tileDeltaX: Int, tileDeltaY: Int, tileSize: Float): Pair<Float, Float> {
        val newPanLeft = computeNewPanLeft(tileDeltaX, entryMap, tileSize)
        val newPanTop = computeNewPanTop(tileDeltaY, entryMap, tileSize)
        return Pair(newPanLeft, newPanTop)
    }

    /**
     * For a move up the view is placed above the new tile; for a move down it is placed one tile
     * size down. Example: tileSize 100, height 50, scale 2 gives -(100 + 100) = -200 for delta -1,
     * 100 for delta 1, and the old top for any other delta. Null height or scale count as 0.
     */
    private fun computeNewPanTop(tileDeltaY: Int, entryMap: EntryMapModel, tileSize: Float): Float {
        val mapHeight = map.height ?: 0
        val entryMapScale = entryMap.scale ?: 0F
        return when (tileDeltaY) {
            -1 -> -(tileSize + mapHeight * entryMapScale)
            1 -> tileSize
            else -> entryMap.top
        }
    }

    /**
     * The same rule applied horizontally with the map width: for a move left the view is placed
     * left of the new tile, for a move right one tile size to the right, and for any other delta
     * it keeps its old left.
     */
    private fun computeNewPanLeft(tileDeltaX: Int, entryMap: EntryMapModel, tileSize: Float): Float {
        val mapWidth = map.width ?: 0
        val entryMapScale = entryMap.scale ?: 0F
        return when (tileDeltaX) {
            -1 -> -(tileSize + mapWidth * entryMapScale)
            1 -> tileSize
            else -> entryMap.left
        }
    }

    /**
     * Nothing is removed when no marker is selected, but the selection is still cleared and the
     * menu refreshed.
     */
    fun onRemoveMarkerClicked() {
        selectedMarker?.let { removeMarker(it) }
        selectedMarker = null
        updateMenuState()
    }

    fun onFullMapClicked() {
        // A single-tile map has no selector to go back to, so the zoom is only reset. Otherwise
        // mapTile is cleared, which turns the menu's tile flag off, and the selector opens with
        // the current tile highlighted.
        if (hasOnlyOneTile()) {
            resetZoomAndPanEvent.postValue(LiveDataEvent(Unit))
            updateMenuState()
        } else {
            mapTile = null
            showTileSelectorWithHighlightedTile()
            updateMenuState()
        }
    }

    private fun showTileSelectorWithHighlightedTile() {
        GlobalScope.launch(coroutineContext) {
            // The bitmap is fetched inside the coroutine so the caller's thread is not blocked by
            // loading it.
            val event = TileSelectionStateEvent.ShowTileSelector(
                    map,
                    mapBitmapProvider.provideMapBitmap(map),
                    getEntryMapPosition(entryMap)
            )
            tileSelectionEvent.postValue(LiveDataEvent(event))
            choosePlanTileMessageVisible.postValue(true)
        }
    }

    private fun getEntryMapPosition(entryMapModel: EntryMapModel): EntryMapPosition {
        return EntryMapPosition(entryMapModel.tilePosX ?: 0, entryMapModel.tilePosY ?: 0)
    }

    /**
     * True only when the larger tile count is exactly 1. Example: 1x1 gives true, 1x3 gives false,
     * and null counts become 0, so 0x0 gives false.
     */
    private fun hasOnlyOneTile(): Boolean {
        val tileCountX = map.tileCountX ?: 0
        val tileCountY = map.tileCountY ?: 0
        return maxOf(tileCountX, tileCountY) == 1
    }

    /**
     * The models must be loaded before the breadcrumb and menu are posted. Without a tile at the
     * stored position the user must pick one; otherwise the tile found is shown without resetting
     * pan and zoom.
     */
    private fun loadData(selection: EntryMapSelection, copy: Boolean) {
        loadModels(selection, copy)
        updateBreadcrumb(entry)
        updateMenuState()
        dataLoaded = true
        if (mapTile == null) {
            showTileSelector(map)
        } else {
            changeSelectedTile(mapTile, map.uid ?: "", entryMap.tilePosX ?: 0, entryMap.tilePosY ?: 0, false)
        }
    }

    private fun loadModels(selection: EntryMapSelection, copy: Boolean) {
        // map must be assigned before obtainEntryMapModel, because createEntryMapModel reads it
        // through hasOnlyOneTile.
        map = mapStorage.getByUid(selection.mapUid)
        entry = entryStorage.getByUid(selection.entryUid)
        entryMap = obtainEntryMapModel(selection, copy)
        mapTile = mapTileStorage.getByPosition(map.uid, entryMap.tilePosX ?: 0, entryMap.tilePosY ?: 0)
        entryMapMarkers = entryMapMarkerStorage.getByEntryMapUid(entryMap.uid).toMutableList()
        mapMarkers = mapMarkerStorage.getAll()
    }

    private fun obtainEntryMapModel(selection: EntryMapSelection, copy: Boolean): EntryMapModel {
        // No entry-map uid means a new record is created. With a uid, copy decides between
        // duplicating the record for this entry and editing it directly.
        return if (selection.entryMapUid == null) {
            createEntryMapModel(selection)
        } else {
            if (copy) {
                copyEntryMapModel(selection)
            } else {
                entryMapStorage.getByUid(selection.entryMapUid)
            }
        }
    }

    private fun createEntryMapModel(selection: EntryMapSelection): EntryMapModel {
        // A single-tile map starts on tile (0, 0); any other map starts at (-1, -1).
        val coordinate = if (hasOnlyOneTile()) 0 else -1
        return entryMapStorage.create(selection.mapUid, selection.entryUid, selection.definitionUid, coordinate, coordinate)
    }

    private fun copyEntryMapModel(selection: EntryMapSelection): EntryMapModel {
        val sourceEntryMap = entryMapStorage.getByUid(selection.entryMapUid)
        return entryMapStorage.copy(selection.entryUid, selection.definitionUid, sourceEntryMap, 1)
    }

    private fun updateBreadcrumb(entryModel: EntryModel) {
        val definition = definitionStorage.getByUid(entryModel.definitionUid)
        val project = projectStorage.getByUid(definition?.projectUid)
        // Four segments: project name, definition name, entry number and map name, with each
        // missing value turned into an empty string.
        breadcrumb.postValue(listOf(project?.name ?: "", definition?.name ?: "", "${entry.number ?: ""}", map.name ?: ""))
    }

    private fun showTileSelector(map: MapModel) {
        tileSelectionEvent.postValue(LiveDataEvent(TileSelectionStateEvent.ShowTileSelector(map, mapBitmapProvider.provideMapBitmap(map))))
        choosePlanTileMessageVisible.postValue(true)
    }

    /**
     * The progress dialog is posted before the coroutine starts. If no tile exists at the
     * position, entryMap is left unchanged and only the dialog is hidden again.
     */
    private fun changeSelectedTile(tile: MapTileModel?, mapUid: String, tilePosX: Int, tilePosY: Int, resetPanAndZoom: Boolean) {
        progressDialogVisible.postValue(true)

        GlobalScope.launch(coroutineContext) {
            mapTile = tile ?: mapTileStorage.getByPosition(mapUid, tilePosX, tilePosY)
            mapTile?.let {
                // Scale and crop are computed before tilePosX/tilePosY are overwritten, because
                // didTileChange compares the old position with the tile; reversing the order would
                // never detect a change.
                entryMap.scale = getEntryMapScaleWhenSelectedTileChanged(it, entryMap, resetPanAndZoom)
                entryMap.croppedRectangle = getEntryMapExtractWhenSelectedTileChanged(it, entryMap, resetPanAndZoom)
                entryMap.tilePosX = it.posX
                entryMap.tilePosY = it.posY
                emitShowTileEvent(it)
            }

            progressDialogVisible.postValue(false)
            updateMenuState()
        }
    }

    private fun getEntryMapScaleWhenSelectedTileChanged(mapTile: MapTileModel, entryMap: EntryMapModel, resetPanAndZoom: Boolean): Float? {
        // A scale of 0 is passed on like any other value; getMapPanAndZoomInfo also turns a null
        // scale into 0.
        return if (resetPanAndZoom && didTileChange(mapTile, entryMap)) 0F else entryMap.scale
    }

    private fun getEntryMapExtractWhenSelectedTileChanged(mapTile: MapTileModel, entryMap: EntryMapModel, resetPanAndZoom: Boolean): RectF? {
        return if (resetPanAndZoom && didTileChange(mapTile, entryMap)) null else entryMap.croppedRectangle
    }

    private fun didTileChange(mapTileModel: MapTileModel, entryMap: EntryMapModel) = entryMap.tilePosX != mapTileModel.posX || entryMap.tilePosY != mapTileModel.posY

    /**
     * The event carries everything needed to draw the tile: bitmap, pan and zoom, crop, which
     * neighbouring tiles exist, and the current markers. The "choose tile" message is then hidden.
     */
    private fun emitShowTileEvent(mapTileModel: MapTileModel) {
        val tileBitmap = mapBitmapProvider.provideTileBitmap(mapTileModel)
        val mapPanAndZoomInfo = getMapPanAndZoomInfo(entryMap)
        val croppedRectangle = entryMap.croppedRectangle
        val surroundingTilesAvailabilityInfo = getSurroundingTilesAvailabilityInfo(entryMap, map)
        val mapViewMarkerList = getMapViewMarkerList(entryMapMarkers)
        val event = TileSelectionStateEvent.ShowTile(mapTileModel, tileBitmap, mapPanAndZoomInfo, croppedRectangle, surroundingTilesAvailabilityInfo, mapViewMarkerList)
        tileSelectionEvent.postValue(LiveDataEvent(event))
        choosePlanTileMessageVisible.postValue(false)
    }

    private fun getMapViewMarkerList(mapMarkers: List<EntryMapMarkerModel>): List<MapViewMarker> = mapMarkers.map { getMapViewMarker(it) }

    private fun getMapPanAndZoomInfo(entryMapModel: EntryMapModel): MapPanAndZoomInfo {
        return MapPanAndZoomInfo(entryMapModel.scale ?: 0F, entryMapModel.left ?: 0F, entryMapModel.top ?: 0F)
    }

    /**
     * A neighbour exists when its index lies inside 0 until the tile count. Example: tile (0, 2)
     * on a 3x3 map gives left false, top true, right true and bottom false, since 3 < 3 fails.
     */
    private fun getSurroundingTilesAvailabilityInfo(entryMapModel: EntryMapModel, mapModel: MapModel): SurroundingTileAvailabilityInfo {
        val left = (entryMapModel.tilePosX ?: 0) - 1
        val top = (entryMapModel.tilePosY ?: 0) - 1
        val right = (entryMapModel.tilePosX ?: 0) + 1
        val bottom = (entryMapModel.tilePosY ?: 0) + 1

        return SurroundingTileAvailabilityInfo(
                left >= 0,
                top >= 0,
                right < (mapModel.tileCountX ?: 0),
                bottom < (mapModel.tileCountY ?: 0)
        )
    }

    private fun updateMenuState() {
        // Posted rather than set, because it is called both from the main thread and from
        // coroutines.
        entryMapMenuState.postValue(EntryMapMenuModel(selectedMarker != null, mapTile != null))
    }

    private fun addMarker(mapMarker: MapMarkerModel, realCurrentCenterPoint: PointF) {
        val entryMapMarker = createNewEntryMapMarker(mapMarker, realCurrentCenterPoint)
        entryMapMarkers.add(entryMapMarker)
        val mapViewMarker = getMapViewMarker(entryMapMarker)
        markerEvent.postValue(LiveDataEvent(MapMarkerManipulationEvent.AddMarkerEvent(mapViewMarker)))
    }

    /**
     * The new marker is placed at the given point and linked to this entry map and marker type; it
     * exists only in memory until save.
     */
    private fun createNewEntryMapMarker(mapMarker: MapMarkerModel, realCurrentCenterPoint: PointF): EntryMapMarkerModel {
        val entryMapMarker = EntryMapMarkerModel()
        entryMapMarker.entryMapUid = entryMap.uid
        entryMapMarker.mapMarkerUid = mapMarker.uid
        entryMapMarker.left = realCurrentCenterPoint.x
        entryMapMarker.top = realCurrentCenterPoint.y
        return entryMapMarker
    }

    private fun getMapViewMarker(entryMapMarker: EntryMapMarkerModel): MapViewMarker {
        // The marker type is looked up in storage on every call, including once for each marker
        // when a tile is shown.
        val mapMarker = mapMarkerStorage.getByUid(entryMapMarker.mapMarkerUid)
        return mapViewMarkerFactory.makeMapViewMarker(mapMarker, entry, entryMapMarker)
    }

    private fun removeMarker(marker: EntryMapMarkerModel) {
        // Removes the first element equal to marker; the view is told to remove it even if none
        // matched.
        entryMapMarkers.remove(marker)
        markerEvent.postValue(LiveDataEvent(MapMarkerManipulationEvent.RemoveMarkerEvent(marker)))
    }

    private fun getMapMarkerTypeInfoList(): List<MapMarkerTypeInfo> {
        return mapMarkers?.map { mapMarker -> MapMarkerTypeInfo(mapMarker.name, mapMarkerStorage.getAbsoluteFilePath(mapMarker.uid)) }
                ?: emptyList()
    }

    private fun updateEntryMapMarkers() {
        // All stored markers of this entry map are deleted before the list is written again, so
        // markers removed in memory disappear from storage and no marker is stored twice.
        entryMapMarkerStorage.removeByEntryMapUid(entryMap.uid)
        entryMapMarkers.forEach {
            entryMapMarkerStorage.save(it)
        }
    }

    private fun updateEntryMapModel() {
        // Marking the record as saved before writing it keeps removeTemporaryMap from deleting it
        // later.
        entryMap.isSaved = true
        entryMapStorage.save(entryMap)
    }
}
