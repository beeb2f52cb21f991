/*
 * Runs the editor for placing and cropping a map on an entry. It reads a map selection and a copy
 * flag from the intent, passes them to the view model, and from then on reacts to the view model's
 * LiveData. Tile selection events fill the editor container with either a tile chooser or a
 * single-tile MapView. The inner listener classes send gestures on those views back to the view
 * model. Menu items follow entryMapMenuState, and the activity closes with a custom result code
 * when the view model asks it to.
 */
package ch.renlevio.jo.app.entrymap

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entries.legacydialog.SaveMapProgressDialog
import ch.renlevio.jo.app.entry.maps.EntryMapSelection
import ch.renlevio.jo.data.models.EntryMapMarkerModel
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject
import kotlin.math.max

class EntryMapActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EntryMapDetailViewModel>
    /**
     * Created on first use, so viewModelFactory must already be injected when onCreate reaches
     * connectViewModel.
     */
    private val viewModel : EntryMapDetailViewModel by lazy {
        viewModelFactory.get(this)
    }

    /**
     * Replaced by a new instance each time the dialog is shown; null until the first show.
     */
    private var saveMapProgressDialog: SaveMapProgressDialog? = null
    /**
     * Null before the first ShowTile event and while the tile chooser is shown, so every use goes
     * through a safe call.
     */
    private var mapView: MapView? = null
    private var tileChooserView: MapViewTileChooser? = null
    /**
     * Built on the first request and cached, so later calls reuse the adapter made from the first
     * item list.
     */
    private var markerChooserDialog: AlertDialog? = null

    /**
     * Drives the contextual action bar for choosing the crop extract; the map view accepts extract
     * edits only while this mode is active.
     */
    private inner class CropActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            if (mapView != null) {
                mapView?.extractModificationEnabled(true)
            }
            val inflater: MenuInflater = mode.menuInflater
            inflater.inflate(ch.renlevio.jo.R.menu.edit_map_action_menu, menu)
            return true
        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            actionMode.setTitle(ch.renlevio.jo.R.string.choose_extract)
            return true
        }

        /**
         * Each item only ends the mode; extract changes reach the view model through
         * MapViewListener.OnExtractChanged while editing is on.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            mode.finish() // Action picked, so close the CAB
            return true
        }

        /**
         * Runs however the mode ends, either from an item click or when the bar is closed, so
         * extract editing is always switched off again.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            if (mapView != null) {
                mapView?.extractModificationEnabled(false)
            }
        }
    }

    private inner class MapViewTileChooserListener : OnMapViewTileChooserListener {
        /**
         * Empties the editor container before the view model is told, so the chooser is not left
         * in place next to the view that follows.
         */
        override fun OnTileSelected(tilePosX: Int, tilePosY: Int) {
            destroyImageViews()
            viewModel.onTileSelected(tilePosX, tilePosY)
        }

        override fun OnTileMarked(tilePosX: Int, tilePosY: Int) {
            viewModel.onTileMarked()
        }
    }

    /**
     * Passes pan, zoom, extract, marker and tile-edge gestures from the MapView to the view model
     * unchanged.
     */
    private inner class MapViewListener : OnMapViewListener {
        override fun OnPositionChanged(x: Float, y: Float, scale: Float) {
            viewModel.onPanAndZoomChanged(x, y, scale)
        }

        override fun OnExtractChanged(extract: RectF) {
            viewModel.onCropExtractChanged(extract)
        }

        override fun OnMarkerChanged(marker: MapViewMarker) {
            // marker.key holds the model the marker was built from; a marker with any other key
            // type would make this cast throw ClassCastException.
            viewModel.onMarkerPositionChanged(marker.key as EntryMapMarkerModel, marker.x, marker.y)
        }

        override fun OnMarkerMarked(marker: MapViewMarker) {
            viewModel.onMarkerSelected(marker.key as EntryMapMarkerModel)
        }

        override fun OnMarkerUnMarked() {
            viewModel.onMarkerDeselected()
        }

        override fun OnTileChanged(tileDeltaX: Int, tileDeltaY: Int) {
            // The tile delta comes from the view when panning reaches another tile; the fixed 50f
            // is passed on as it stands.
            viewModel.onMovedToAdjacentTile(tileDeltaX, tileDeltaY, 50f)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ch.renlevio.jo.R.layout.activity_entry_map)

        initToolbar()
        setSubject(getString(ch.renlevio.jo.R.string.edit_entry_map))
        // Starts with one empty breadcrumb until the view model publishes its own list through
        // onBreadcrumbUpdated.
        setBreadcrumb(listOf(""))

        // Observers are attached before loading starts, so the view model's first results already
        // have listeners.
        connectViewModel()

        val selection = getMapSelectionFromExtras()
        val copy = getCopyFlagFromExtras()
        viewModel.initAndStartDataLoading(selection, copy)
    }

    override fun onPause() {
        super.onPause()

        // Runs on every pause, not only when the editor is left, so the temporary map is removed
        // whenever another screen comes to the front.
        viewModel.removeTemporaryMap()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ch.renlevio.jo.R.menu.edit_map_menu, menu)
        return true
    }

    /**
     * Items are only ever hidden here, which relies on the menu returning fully visible after each
     * invalidateOptionsMenu. While no menu state has been published the value is null, and since
     * both checks compare against false, nothing is hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if(viewModel.entryMapMenuState.value?.removeMarkerVisible == false)
            menu.findItem(ch.renlevio.jo.R.id.remove_marker).isVisible = false

        if (viewModel.entryMapMenuState.value?.actionsVisible == false) {
            menu.findItem(ch.renlevio.jo.R.id.map_ok).isVisible = false
            menu.findItem(ch.renlevio.jo.R.id.add_marker).isVisible = false
            menu.findItem(ch.renlevio.jo.R.id.remove_marker).isVisible = false
            menu.findItem(ch.renlevio.jo.R.id.full_map).isVisible = false
            menu.findItem(ch.renlevio.jo.R.id.choose_extract).isVisible = false
        }

        return true
    }

    /**
     * Every branch still falls through to super, whose result is returned.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            ch.renlevio.jo.R.id.map_ok -> {
                viewModel.save()
            }
            ch.renlevio.jo.R.id.add_marker -> {
                // With no MapView yet, the marker is placed at PointF(0, 0).
                val currentCenterPoint = mapView?.realCurrentCenterPoint ?: PointF()
                viewModel.onAddMarkerClicked(currentCenterPoint)
            }
            ch.renlevio.jo.R.id.remove_marker -> {
                viewModel.onRemoveMarkerClicked()
            }
            ch.renlevio.jo.R.id.choose_extract -> startSupportActionMode(CropActionModeCallback())
            ch.renlevio.jo.R.id.full_map -> {
                viewModel.onFullMapClicked()
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Returns the launch intent with the cancel result, so the caller can still read the entry
        // uid through getEntryUid.
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    /**
     * Clears any existing view before adding the chooser, so the container holds a single editor
     * view.
     */
    private fun showTileSelector(mapBitmap: Bitmap?, tileCountX: Int, tileCountY: Int): MapViewTileChooser {
        destroyImageViews()
        val tileChooser = createTileChooserImageView(mapBitmap, tileCountX, tileCountY)
        addTileChooserImageView(tileChooser)
        invalidateOptionsMenu()

        tileChooserView = tileChooser

        return tileChooser
    }

    private fun createTileChooserImageView(mapBitmap: Bitmap?, tileCountX: Int, tileCountY: Int): MapViewTileChooser {
        val mapImageView = MapViewTileChooser(this)
        mapImageView.setImageBitmap(mapBitmap, tileCountX, tileCountY)
        mapImageView.setOnMapViewTileChooserListener(MapViewTileChooserListener())

        return mapImageView
    }

    private fun addTileChooserImageView(tileChooserImage: MapViewTileChooser) {
        tileChooserImage.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val editLayout = findViewById<LinearLayout>(ch.renlevio.jo.R.id.editor_container)
        editLayout?.addView(tileChooserImage)
    }

    private fun showStatusMessage(message: String) {
        findViewById<TextView>(ch.renlevio.jo.R.id.info)?.text = message
        findViewById<TextView>(ch.renlevio.jo.R.id.info)?.visibility = View.VISIBLE
    }

    private fun hideStatusMessage() {
        findViewById<TextView>(ch.renlevio.jo.R.id.info)?.visibility = View.GONE
    }

    /**
     * The click index which is the position in items, and it is passed to the view model together
     * with the current map centre.
     */
    private fun createMarkerChooserDialog(items : List<MapMarkerTypeInfo>): AlertDialog? {
        if (markerChooserDialog == null) {
            val builder = AlertDialog.Builder(this)
            val adapter = MarkerTypeAdapter(application, items)
            markerChooserDialog = builder
                .setAdapter(adapter) { dialog, which ->
                    val currentCenterPoint = mapView?.realCurrentCenterPoint ?: PointF()
                    viewModel.onNewMarkerTypeChosen(which, currentCenterPoint)
                }.create()
        }

        return markerChooserDialog
    }

    /**
     * Removes the views from the container, frees their drawing caches and drops the references,
     * so the safe calls elsewhere become no-ops until a new view is built.
     */
    private fun destroyImageViews() {
        val editLayout = findViewById<LinearLayout>(ch.renlevio.jo.R.id.editor_container)
        editLayout?.removeAllViews()

        tileChooserView?.destroyDrawingCache()
        tileChooserView = null

        mapView?.destroyDrawingCache()
        mapView = null
    }

    /**
     * Event types other than the two handled here are ignored.
     */
    private fun onTilesSelectionEvent(event: TileSelectionStateEvent) {
        if (event is TileSelectionStateEvent.ShowTileSelector) {
            onShowTileSelectorEvent(event)
        } else if (event is TileSelectionStateEvent.ShowTile) {
            onShowTileEvent(event)
        }
    }

    private fun onResetZoomAndPanEvent() {
        mapView?.fitMap()
    }

    private fun onShowTileSelectorEvent(event: TileSelectionStateEvent.ShowTileSelector) {
        val tileChooser = showTileSelector(event.mapBitmap, event.map.tileCountX, event.map.tileCountY)
        event.mapPosition?.let {
            // Negative stored tile positions are clamped, for example (-1, 3) selects tile (0, 3).
            tileChooser.selectTile(max(it.tilePosX, 0), max(it.tilePosY, 0))
        }
    }

    private fun onStatusMessageUpdated(showStatusMessage: Boolean) {
        if (showStatusMessage) {
            val message = getString(ch.renlevio.jo.R.string.map_choose_tile_step_1)
            showStatusMessage(message)
        } else {
            hideStatusMessage()
        }
    }

    private fun onShowMarkerChooserDialogEvent(event: ShowMarkerChooserDialogEvent) {
        createMarkerChooserDialog(event.markerTypes)?.show()
    }

    private fun onBreadcrumbUpdated(breadcrumbs: List<String>) {
        setBreadcrumb(breadcrumbs)
    }

    private fun onFinishRequestEvent(){
        // Signals the caller with the custom result code instead of RESULT_OK, again returning the
        // launch intent.
        setResult(RESULT_OK_MASTER_DATA_CHANGED, intent)
        finish()
    }

    private fun onProgressDialogVisibilityChange(show: Boolean){
        // Any open dialog is dismissed first, so repeated true values never stack two dialogs;
        // false only dismisses.
        saveMapProgressDialog?.dismiss()

        if(show){
            saveMapProgressDialog = SaveMapProgressDialog()
            saveMapProgressDialog?.setDialogContents()
            saveMapProgressDialog?.show(supportFragmentManager, SaveMapProgressDialog.TAG)
        }
    }

    private fun onShowTileEvent(event: TileSelectionStateEvent.ShowTile) {
        // The menu is refreshed once after the old view is removed and again after the new MapView
        // is in place.
        destroyImageViews()
        invalidateOptionsMenu()

        mapView = createMapImageView(event)
        addMapImageView()
        invalidateOptionsMenu()
    }

    private fun addMapImageView() {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val editLayout = findViewById<LinearLayout>(ch.renlevio.jo.R.id.editor_container)
        editLayout?.addView(mapView, layoutParams)
    }

    /**
     * Builds the view from the event's tile bitmap, saved scale and offsets, plus flags for which
     * neighbouring tiles exist.
     */
    private fun createMapImageView(event: TileSelectionStateEvent.ShowTile): MapView {
        val mapImageView = MapView(this)
        mapImageView.setImageBitmap(
            event.tileBitmap,
            event.mapPanAndZoomInfo.scale,
            event.mapPanAndZoomInfo.left,
            event.mapPanAndZoomInfo.top
        )
        mapImageView.setTileBitmaps(
            event.surroundingTiles.hasTileAtLeft,
            event.surroundingTiles.hasTileAtTop,
            event.surroundingTiles.hasTileAtRight,
            event.surroundingTiles.hasTileAtBottom
        )
        mapImageView.setOnMapViewListener(MapViewListener())
        // A null or zero-width extract is skipped, for example width 0f leaves the map without a
        // crop rectangle.
        if ((event.extract?.width() ?: 0f) > 0) {
            mapImageView.setExtractRect(event.extract)
        }

        for(marker in event.mapViewMarker){
            mapImageView.addMarker(marker)
        }

        return mapImageView
    }

    private fun onMarkerEvent(event: MapMarkerManipulationEvent) {
        // Marker events that arrive while no MapView exists are dropped.
        mapView?.let { applyMarkerEvent(event, it) }
    }

    private fun applyMarkerEvent(event: MapMarkerManipulationEvent, mapImageView: MapView) {
        when (event) {
            is MapMarkerManipulationEvent.AddMarkerEvent -> {
                // Adding a marker switches extract editing off, so marker and crop gestures are
                // not active together.
                mapImageView.extractModificationEnabled(false)
                mapImageView.addMarker(event.mapMarker)
            }
            is MapMarkerManipulationEvent.RemoveMarkerEvent -> {
                mapImageView.removeMarker(event.mapMarker)
            }
        }
    }

    private fun getCopyFlagFromExtras(): Boolean {
        return intent.getBooleanExtra(ENTRY_MAP_COPY, false)
    }

    /**
     * Any missing extra becomes null in the selection.
     */
    private fun getMapSelectionFromExtras(): EntryMapSelection{
        return EntryMapSelection(
            intent.getStringExtra(ENTRY_MAP_UID),
            intent.getStringExtra(ENTRY_MAP_MAP_UID),
            intent.getStringExtra(ENTRY_MAP_ENTRY_UID),
            intent.getStringExtra(DEFINITION_UID)
        )
    }

    /**
     * All observers are bound to this activity's lifecycle, so LiveData stops calling them once
     * the activity is destroyed.
     */
    private fun connectViewModel(){
        viewModel.breadcrumb.observe(this, LiveDataObserver(this::onBreadcrumbUpdated))
        viewModel.markerEvent.observe(this, LiveDataEventObserver(this::onMarkerEvent))
        viewModel.progressDialogVisible.observe(this, LiveDataObserver(this::onProgressDialogVisibilityChange))
        viewModel.finishRequestedEvent.observe(this, LiveDataEventObserver { onFinishRequestEvent() })
        viewModel.showMarkerChooserDialogEvent.observe(this, LiveDataEventObserver(this::onShowMarkerChooserDialogEvent))
        viewModel.choosePlanTileMessageVisible.observe(this, LiveDataObserver(this::onStatusMessageUpdated))
        viewModel.tileSelectionEvent.observe(this, LiveDataEventObserver(this::onTilesSelectionEvent))
        // The state itself is read in onPrepareOptionsMenu, so this observer only forces the menu
        // to be rebuilt.
        viewModel.entryMapMenuState.observe(this, LiveDataObserver { invalidateOptionsMenu() })
        viewModel.resetZoomAndPanEvent.observe(this, LiveDataEventObserver { onResetZoomAndPanEvent() })
    }



    companion object {
        private const val ENTRY_MAP_UID = "entry_map_uid"
        private const val ENTRY_MAP_MAP_UID = "entry_map_map_uid"
        private const val ENTRY_MAP_ENTRY_UID = "entry_map_entry_uid"
        private const val DEFINITION_UID = "definition_uid"
        private const val ENTRY_MAP_COPY = "entry_map_copy"
        private const val RESULT_OK_MASTER_DATA_CHANGED = 100003

        /**
         * Writes every selection field under the same keys that getMapSelectionFromExtras reads,
         * plus the copy flag.
         */
        fun getIntent(context: Context, mapSelection: EntryMapSelection, copy: Boolean): Intent {
            val intent = Intent(context, EntryMapActivity::class.java)
            intent.putExtra(ENTRY_MAP_UID, mapSelection.entryMapUid)
            intent.putExtra(ENTRY_MAP_ENTRY_UID, mapSelection.entryUid)
            intent.putExtra(ENTRY_MAP_MAP_UID, mapSelection.mapUid)
            intent.putExtra(DEFINITION_UID, mapSelection.definitionUid)
            intent.putExtra(ENTRY_MAP_COPY, copy)
            return intent
        }

        /**
         * Throws IllegalArgumentException when the intent is null or has no entry uid; intents
         * returned by this activity carry it whenever the launching intent did.
         */
        fun getEntryUid(intent: Intent?): String {
            return intent?.getStringExtra(ENTRY_MAP_ENTRY_UID) ?:
            throw IllegalArgumentException("The given intent does not contain the entryUid")
        }
    }
}
