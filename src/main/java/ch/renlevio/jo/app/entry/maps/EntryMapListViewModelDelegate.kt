/*
 * Drives the map list of one entry: it watches the entry LiveData, loads the entry's available
 * maps, its latest entry map and its last plan on a background coroutine, then runs a
 * DataListQuery whose change events become MapListItemModel lists posted to EntryMapListViewState.
 * Call updateEntryObserver before startObservingListChanges, because when the entry has no value
 * yet, loading waits for the entry observer. The selected set, availableMaps, latestEntryMap and
 * lastPlan are shared by loading, list building, selection and the dialog and navigation handlers.
 * User actions come back as LiveDataEvent navigation requests or state updates rather than direct
 * navigation.
 */
package ch.renlevio.jo.app.entry.maps

import androidx.lifecycle.MutableLiveData
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entry.EntryViewState
import ch.renlevio.jo.app.entry.ListItemSelectionState
import ch.renlevio.jo.app.entry.MediaModificationState
import ch.renlevio.jo.app.plan.LastPlan
import ch.renlevio.jo.app.plan.PlanCutout
import ch.renlevio.jo.data.dataquery.DataListQuery
import ch.renlevio.jo.data.models.EntryMapModel
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.MapItemModel
import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.LastPlanStorage
import ch.renlevio.jo.data.storages.MapStorage
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.data.storages.PlanCutoutStorage
import ch.renlevio.jo.data.storages.PlanStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.session.UserSessionInformation
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.feature.FeatureToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * coroutineContext is the context for every loadData and query-change coroutine; it defaults to
 * Dispatchers.Default.
 */
class EntryMapListViewModelDelegate(
    private val entryViewState: EntryViewState,
    private val entryMapListViewState: EntryMapListViewState,
    private val entryMapStorage: EntryMapStorage,
    private val planStorage: PlanStorage,
    private val mapStorage: MapStorage,
    private val mapMarkerStorage: EntryMapMarkerStorage,
    private val mediaStorage: MediaStorage,
    private val planCutoutStorage: PlanCutoutStorage,
    private val lastPlanStorage: LastPlanStorage,
    private val entrySyncStateManager: EntrySyncStateManager,
    private val userSessionInformation: UserSessionInformation,
    private val errorReporter: ErrorReporter,
    private val featureToggle: FeatureToggle,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
) {
    lateinit var viewModelScope: CoroutineScope
    /**
     * Read through entryViewState on each access, so this delegate sees the same entry LiveData as
     * the rest of the entry screen.
     */
    private val entry: MutableLiveData<EntryModel> get() = entryViewState.entry
    private val entryChangeObserver = LiveDataObserver<EntryModel> { onEntryChanged(it) }
    /**
     * Selection relies on MapItemModel equality; the checked flag of every list item is derived
     * from this set, both when lists are built and when selection changes.
     */
    private val selectedMapItems = mutableSetOf<MapItemModel>()
    private var dataListQuery: DataListQuery<MapItemModel>? = null
    private var availableMaps = listOf<MapModel>()
    private var latestEntryMap: EntryMapModel? = null
    private var lastPlan: LastPlan? = null
    /**
     * Set when list observation starts before the entry has a value; onEntryChanged consumes it
     * once to start the deferred load.
     */
    private var loadDataOnceEntryModelLoaded = false

    /**
     * Removing first keeps a single registration of the observer across repeated calls; onCleared
     * removes it again because observeForever is not tied to a lifecycle.
     */
    fun updateEntryObserver() {
        entry.removeObserver(entryChangeObserver)
        entry.observeForever(entryChangeObserver)
    }

    fun startObservingListChanges() {
        // Loads at once when the entry is already present, otherwise defers the load to the first
        // entry change.
        entry.value?.let(::loadData) ?: run { loadDataOnceEntryModelLoaded = true }
        updateSelectionModeState()
    }

    /**
     * With no selected items, Disabled is posted only if the state is currently Enabled; with two
     * items Enabled(2) is posted.
     */
    private fun updateSelectionModeState() {
        var selectedItemsCount = selectedMapItems.size
        val maps = entryMapListViewState.selectionModeState.value
        if (selectedItemsCount <= 0 && maps is ListItemSelectionState.Enabled) {
            entryMapListViewState.selectionModeState.postValue(ListItemSelectionState.Disabled)
        } else if (selectedItemsCount > 0) {
            entryMapListViewState.selectionModeState.postValue(ListItemSelectionState.Enabled(selectedItemsCount))
        }
    }

    /**
     * Clearing the flag stops a pending deferred load, and posting Loading keeps the old list from
     * showing when observation resumes; the listener is detached before the query is stopped.
     */
    fun stopObservingListChanges() {
        loadDataOnceEntryModelLoaded = false
        entryMapListViewState.mapListState.postValue(MapListState.Loading)
        dataListQuery?.run {
            removeChangeListener(mapItemsQueryListener)
            stop()
        }
    }

    fun onCleared() {
        entry.removeObserver(entryChangeObserver)
    }

    fun onListItemClicked(item: MapListItemModel) {
        val mapItemModel = item.mapItemModel
        when (mapItemModel) {
            is MapItemModel.MediaItem -> requestNavigationToMedia(mapItemModel)
            is MapItemModel.EntryMapItem -> onListEntryMapItemClicked(mapItemModel)
        }
    }

    /**
     * Synced entry maps are not opened; the view is told navigation failed instead.
     */
    private fun onListEntryMapItemClicked(mapItemModel: MapItemModel.EntryMapItem) {
        if (mapItemModel.synced) {
            emitNavigationNotPossibleEvent()
        } else {
            requestNavigationToEntryMap(mapItemModel.entryMapModel)
        }
    }

    fun onNewMapClicked() {
        // Inactive maps are kept only when noMapTiles is on. Sorting puts null names last and
        // breaks ties by uid, so names "B", null, "A" come out as A, B, null.
        val maps = availableMaps
            .filter { it.isActive || featureToggle.isFeatureEnabled("noMapTiles") }
            .sortedWith(compareBy<MapModel, String?>(nullsLast(naturalOrder())) { it.name }.thenBy { it.uid })
        entryMapListViewState.entryMapChooserDialogState.postValue(
            NewEntryMapChooserDialogState.Visible(maps)
        )
    }

    /**
     * Stored both in storage and in the field read by isLatestEntryAvailable and
     * getLastPlanAsMapModel.
     */
    fun onNewMapDialogItemClick(map: MapModel) {
        val plan = LastPlan(null, map.definitionUid, map.uid)
        lastPlanStorage.saveLastPlan(plan)
        lastPlan = plan
        requestNavigationToNewEntryMap(map)
    }

    fun onNewMapDialogDismissed() {
        entryMapListViewState.entryMapChooserDialogState.postValue(
            NewEntryMapChooserDialogState.Hidden
        )
    }

    /**
     * With noMapTiles a new entry map is opened from the last plan; otherwise the latest entry map
     * is opened with the extra flag set to true. Any id is null when nothing has been loaded.
     */
    fun onChooseLatestMapClicked() {
        if (featureToggle.isFeatureEnabled("noMapTiles")) {
            requestNavigationToNewEntryMap(getLastPlanAsMapModel())
        } else {
            entryMapListViewState.navigationRequestEvent.postValue(
                LiveDataEvent(
                    EntryMapNavigationRequest.OpenEntryMap(
                        EntryMapSelection(
                            latestEntryMap?.uid,
                            latestEntryMap?.mapUid,
                            entry.value?.uid,
                            entry.value?.definitionUid
                        ),
                        true
                    )
                )
            )
        }
    }

    fun onMapSelectionChanged(mapItemModel: MapItemModel, checked: Boolean) {
        if (checked) {
            selectedMapItems.add(mapItemModel)
        } else {
            // Unchecking drops every equal item; afterwards both the selection mode and the
            // checked flags in the shown list are refreshed.
            selectedMapItems.removeAll { it == mapItemModel }
        }
        updateSelectionModeState()
        updateCheckedStateInList()
    }

    fun onMapEditFinished() {
        entry.value?.let {
            // Any syncState other than 1 gets its sync state updated; the list is reloaded in
            // either case, and nothing happens without an entry.
            if (it.syncState != 1) {
                entrySyncStateManager.updateEntrySyncState(it)
            }
            loadData(it)
        }
    }

    fun removeItem(mapItemModel: MapItemModel) {
        removeMapItem(mapItemModel)
        updateLatestEntryMap()
    }

    /**
     * The new latest is looked up with the previous latest's definitionUid, so if there was none
     * it stays null; availability still counts lastPlan.
     */
    private fun updateLatestEntryMap() {
        latestEntryMap?.let {
            latestEntryMap = entryMapStorage.getLatestByDefinitionUid(it.definitionUid)
        }
        entryMapListViewState.isLatestEntryMapAvailable
            .postValue(isLatestEntryAvailable())
    }

    private fun onEntryChanged(entryModel: EntryModel) {
        // Only the first entry emission after a deferred start loads data; later emissions are
        // ignored here.
        if (loadDataOnceEntryModelLoaded) {
            loadDataOnceEntryModelLoaded = false
            loadData(entryModel)
        }
    }

    private fun loadData(entryModel: EntryModel) {
        // Runs in GlobalScope, so stopObservingListChanges does not cancel it. availableMaps is
        // set before handleEmptyList because that method picks the empty state from it; the empty
        // state posted here is replaced once the query delivers data.
        GlobalScope.launch(coroutineContext) {
            val maps = getSortedMapModelsForDefinition(entryModel.definitionUid)
            availableMaps = maps

            latestEntryMap = entryMapStorage.getLatestByDefinitionUid(entryModel.definitionUid)
            lastPlan = lastPlanStorage.getByDefinitionUid(entryModel.definitionUid)
            entryMapListViewState.isLatestEntryMapAvailable
                .postValue(isLatestEntryAvailable())
            handleEmptyList()

            startDataListQuery(entryModel)
        }
    }

    private fun isLatestEntryAvailable() = latestEntryMap != null || lastPlan != null

    private fun startDataListQuery(entry: EntryModel) {
        // The previous query is detached and stopped first, so only one query feeds the listener.
        dataListQuery?.removeChangeListener(mapItemsQueryListener)
        dataListQuery?.stop()
        dataListQuery = entryMapStorage.getDataQueryFromListViewByEntryUid(entry.uid).also {
            it.addChangeListener(mapItemsQueryListener)
            it.start()
        }
    }

    private fun getSortedMapModelsForDefinition(definitionUid: String?): List<MapModel> =
        if (featureToggle.isFeatureEnabled("noMapTiles")) {
            definitionUid?.let { planStorage.getPlansByDefinitionUid(it) }
                ?.map { MapModel().also { model ->
                    model.documentId = it.documentId
                    model.uid = it.uid
                    model.definitionUid = it.definitionUid
                    model.name = it.name
                }}
                ?.sortedBy { it.name } ?: emptyList()
        } else {
            mapStorage.getByDefinitionUid(definitionUid).also(::sortMapModels)
        }

    private fun sortMapModels(mapModels: List<MapModel>) {
        mapModels.sortedBy { it.name }
    }

    private fun onMapItemQueryChanged(change: DataListQuery.ChangeEvent<MapItemModel>) {
        // Only Values events are handled; the work runs on coroutineContext because building items
        // does storage lookups per item.
        GlobalScope.launch(coroutineContext) {
            when (change) {
                is DataListQuery.ChangeEvent.Values -> if (change.data.isEmpty()) {
                    handleEmptyList()
                } else {
                    val processedListData = processListData(change.data)
                    entryMapListViewState.mapListState.postValue(MapListState.DataAvailable(processedListData))
                }
            }
        }
    }

    /**
     * Items are enriched before distinct, so equality is judged on the enriched values; two
     * masterplan cutouts with a pin conflict both become CutoutWithConflict and collapse into one
     * entry.
     */
    private fun processListData(data: List<MapItemModel>) = data
        .map(::processMapItemModel)
        .distinct()
        .map(::createMapListItemModel)

    /**
     * Entry map items get their map model and marker count from storage; masterplan cutout media
     * is replaced by CutoutWithConflict while the entry has a pin conflict, otherwise the item is
     * kept.
     */
    private fun processMapItemModel(mapItemModel: MapItemModel) = when {
        mapItemModel is MapItemModel.EntryMapItem -> mapItemModel.copy(
            mapModel = mapStorage.getByUid(mapItemModel.entryMapModel.mapUid),
            markerCount = mapMarkerStorage.getCountByEntryMapUid(mapItemModel.entryMapModel.uid)
        )
        isMasterplanCutout(mapItemModel) && entryHasPinConflict() -> MapItemModel.CutoutWithConflict
        else -> mapItemModel
    }

    /**
     * With no entry loaded, no conflict is assumed.
     */
    private fun entryHasPinConflict() = entry.value?.hasPinConflict ?: false

    private fun isMasterplanCutout(mapItemModel: MapItemModel) =
        mapItemModel is MapItemModel.MediaItem && mapItemModel.mediaModel.isMasterplanCutout

    private fun createMapListItemModel(mapItemModel: MapItemModel) =
        MapListItemModel(
            mapItemModel = mapItemModel,
            checked = selectedMapItems.contains(mapItemModel),
            modificationState = getMapItemModifiedState(mapItemModel)
        )

    private fun getMapItemModifiedState(mapItemModel: MapItemModel) =
        when (mapItemModel) {
            is MapItemModel.MediaItem -> getMapMediaItemModifiedState(mapItemModel.mediaModel)
            is MapItemModel.EntryMapItem -> getEntryMapItemModifiedState(mapItemModel.entryMapModel)
            MapItemModel.CutoutWithConflict -> MediaModificationState.None
        }

    private fun getEntryMapItemModifiedState(entryMapModel: EntryMapModel): MediaModificationState {
        // Status 1 counts as Added only while isEntryOfflineCreated is true; every other case is
        // None.
        return if (entryMapModel.status == 1 && isEntryOfflineCreated()) {
            MediaModificationState.Added
        } else {
            MediaModificationState.None
        }
    }

    private fun getMapMediaItemModifiedState(mediaModel: MediaModel): MediaModificationState {
        // Status 1 is Added only while isEntryOfflineCreated is true; otherwise status 3 maps to
        // Deleted and 5 to Added. For example, status 1 with entry syncState 1 falls through to
        // the when and yields None.
        return if (mediaModel.status == 1 && isEntryOfflineCreated()) {
            MediaModificationState.Added
        } else when (mediaModel.status) {
            3 -> MediaModificationState.Deleted
            5 -> MediaModificationState.Added
            else -> MediaModificationState.None
        }
    }

    /**
     * True for any syncState other than 1, including when no entry is loaded.
     */
    private fun isEntryOfflineCreated() = entry.value?.syncState != 1

    private fun removeMapItem(itemModel: MapItemModel) {
        // CutoutWithConflict items have no removal path.
        when (itemModel) {
            is MapItemModel.MediaItem -> removeMediaItem(itemModel)
            is MapItemModel.EntryMapItem -> removeEntryMapItem(itemModel)
        }
    }

    private fun removeEntryMapItem(itemModel: MapItemModel.EntryMapItem) {
        // Markers are removed before the entry map that owns them.
        mapMarkerStorage.removeByEntryMapUid(itemModel.entryMapModel.uid)
        entryMapStorage.remove(itemModel.entryMapModel.uid)
    }

    private fun removeMediaItem(itemModel: MapItemModel.MediaItem) {
        // Status 1 deletes the media from storage, 5 inactivates its plan cutout, 2 is switched to
        // 3 and 3 back to 2, so removing a status 3 item restores it; other statuses are left as
        // they are.
        when (itemModel.mediaModel.status) {
            1 -> removeNewMediaItem(itemModel.mediaModel)
            5 -> removeNewPlan(itemModel.mediaModel)
            2 -> removeSyncedMediaItem(itemModel.mediaModel)
            3 -> unremoveRemovedMediaItem(itemModel.mediaModel)
        }
    }

    private fun unremoveRemovedMediaItem(mediaModel: MediaModel) {
        mediaModel.status = 2
        saveMediaModel(mediaModel)
    }

    private fun removeSyncedMediaItem(mediaModel: MediaModel) {
        mediaModel.status = 3
        saveMediaModel(mediaModel)
    }

    private fun removeNewMediaItem(mediaModel: MediaModel) {
        mediaStorage.remove(mediaModel)
    }

    private fun removeNewPlan(mediaModel: MediaModel) {
        // Does nothing when no plan cutout with new markers exists for this media uid.
        planCutoutStorage.getPlanCutoutByMediaModelWithNewMarkers(mediaModel.uid)?.let(
            planCutoutStorage::inactivatePlanCutout
        )
    }

    private fun saveMediaModel(mediaModel: MediaModel) {
        // Save failures are reported and surfaced as a mediaErrorEvent rather than thrown to the
        // caller.
        try {
            mediaStorage.saveModel(mediaModel, null)
        } catch (e: Exception) {
            handleMediaError(e)
        }
    }

    private fun updateCheckedStateInList() {
        // Uses setValue, so it must run on the main thread, and the list updates before this
        // returns; states other than DataAvailable are left unchanged.
        entryMapListViewState.mapListState.value.run {
            when (this) {
                is MapListState.DataAvailable ->
                    items.map(::updateCheckedStateForListsItem).let { newList ->
                        entryMapListViewState.mapListState.value =
                            MapListState.DataAvailable(newList)
                    }
            }
        }
    }

    private fun updateCheckedStateForListsItem(it: MapListItemModel): MapListItemModel {
        return it.copy(checked = selectedMapItems.contains(it.mapItemModel))
    }

    private fun handleMediaError(e: Exception) {
        errorReporter.reportError(
            e, javaClass.simpleName, "Unable to save MediaModel."
        )

        entryMapListViewState.mediaErrorEvent.postValue(LiveDataEvent(ViewModelException(e)))
    }

    private fun handleEmptyList() {
        val plansAvailable = availableMaps.isNotEmpty()
        if (plansAvailable) {
            // Contractors never see the add-cutout button; with no maps available nobody does.
            entryMapListViewState.addCutoutButtonVisible.postValue(!userSessionInformation.isContractor)
            entryMapListViewState.mapListState.postValue(MapListState.EmptyNoPlansSelected)
        } else {
            entryMapListViewState.addCutoutButtonVisible.postValue(false)
            entryMapListViewState.mapListState.postValue(MapListState.EmptyNoPlansAvailable)
        }
    }

    private fun requestNavigationToNewEntryMap(map: MapModel) {
        // The chooser dialog is hidden first; a null entry map uid in the selection makes the
        // target a new entry map.
        entryMapListViewState.entryMapChooserDialogState.postValue(
            NewEntryMapChooserDialogState.Hidden
        )

        EntryMapSelection(
            null,
            map.uid,
            entry.value?.uid,
            entry.value?.definitionUid
        ).let { EntryMapNavigationRequest.OpenEntryMap(it) }.let {
            entryMapListViewState.navigationRequestEvent.postValue(LiveDataEvent(it))
        }
    }

    private fun emitNavigationNotPossibleEvent() {
        entryMapListViewState.navigationRequestEvent.postValue(
            LiveDataEvent(EntryMapNavigationRequest.NavigationFailureForUnprocessedItem)
        )
    }

    private fun requestNavigationToMedia(mapItemModel: MapItemModel.MediaItem) {
        // Invalid media items are ignored; a cutout with new markers opens for editing, otherwise
        // the media is opened for viewing.
        if (mapItemModel.isValid) {
            planCutoutStorage.getPlanCutoutByMediaModelWithNewMarkers(mapItemModel.mediaModel.uid)
                ?.let(::requestToEditPlanCutout) ?: requestToViewPlanCutout(mapItemModel)
        }
    }

    private fun requestToEditPlanCutout(planCutout: PlanCutout) {
        EntryMapSelection(
            planCutout.uid,
            planCutout.planUid,
            planCutout.entryUid,
            null
        ).let { EntryMapNavigationRequest.OpenEntryMap(it) }.let {
            entryMapListViewState.navigationRequestEvent.postValue(LiveDataEvent(it))
        }
    }

    private fun requestToViewPlanCutout(mapItemModel: MapItemModel.MediaItem) {
        entryMapListViewState.navigationRequestEvent.postValue(
            LiveDataEvent(EntryMapNavigationRequest.OpenMedia(mapItemModel.mediaModel))
        )
    }

    /**
     * A single listener instance, so removeChangeListener detaches the same object that
     * addChangeListener registered.
     */
    private val mapItemsQueryListener =
        object : DataListQuery.ChangeListener<DataListQuery.ChangeEvent<MapItemModel>> {
            override fun onChange(change: DataListQuery.ChangeEvent<MapItemModel>) {
                onMapItemQueryChanged(change)
            }
        }

    private fun requestNavigationToEntryMap(entryMapModel: EntryMapModel) {
        EntryMapSelection(
            entryMapModel.uid,
            entryMapModel.mapUid,
            entryMapModel.entryUid,
            entryMapModel.definitionUid
        ).let { EntryMapNavigationRequest.OpenEntryMap(it) }.let {
            entryMapListViewState.navigationRequestEvent.postValue(LiveDataEvent(it))
        }
    }

    /**
     * Without a last plan every copied id is null.
     */
    private fun getLastPlanAsMapModel() = MapModel().apply {
        documentId = lastPlan?.documentId
        uid = lastPlan?.planUid
        definitionUid = lastPlan?.definitionUid
    }
}
