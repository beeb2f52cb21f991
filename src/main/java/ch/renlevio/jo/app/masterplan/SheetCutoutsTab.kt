/*
 * Drives the cutouts tab of a masterplan sheet. It binds the map RecyclerView to a CutoutsAdapter,
 * wires the add button and the more-options menu, and passes every user action to
 * masterplanViewModel.entryMapListViewModelDelegate. Results come back through the LiveData fields
 * of entryMapListViewState, whose observers refresh the list, show or hide the new-map chooser
 * dialog, navigate through the injected callbacks and toggle menu and button visibility. show must
 * run each time the tab appears, and it clears old observers before adding new ones. hide stops
 * list observation, and cleanUp or finishMapEdit close the chooser dialog.
 */
package ch.renlevio.jo.app.masterplan

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.swipe.SwipeableItemTouchHelperCallback
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.entry.maps.CutoutsAdapter
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState
import ch.renlevio.jo.app.entry.maps.EntryMapNavigationRequest
import ch.renlevio.jo.app.entry.maps.EntryMapSelection
import ch.renlevio.jo.app.entry.maps.MapListState
import ch.renlevio.jo.app.entry.maps.NewEntryMapChooserDialogState
import ch.renlevio.jo.app.entry.maps.NewMapChooserDialogAdapter
import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Navigation, dialogs and errors go out through the injected functions, so the tab itself starts
 * no activity and adds no fragment.
 */
class SheetCutoutsTab(private val masterplanView: View,
                      private val menuOwner: MoreOptionsMenuOwner,
                      private val resources: Resources,
                      private val imageLoader: ImageLoader,
                      private val masterplanViewModel: MasterplanViewModel,
                      private val openMedia: (MediaModel) -> Unit,
                      private val openMap: (EntryMapSelection, Boolean) -> Unit,
                      private val showViewModelException: (ViewModelException) -> Unit,
                      private val showDialog: (DialogFragment, String) -> Unit,
                      private val deletePin: () -> Unit,
                      private val showCreateCutoutActivity: (String) -> Unit
) {
    /**
     * Keeps the chooser dialog so that a repeated Visible state does not open a second one, and so
     * that dismissDialog can close it.
     */
    private var newMapChooserDialog: AlertDialog? = null
    /**
     * Assigned in setupMapList, which show calls before connectViewModel, so list states always
     * find an adapter; a new adapter replaces it on each show.
     */
    private lateinit var mapAdapter: CutoutsAdapter
    /**
     * Created once and then kept, so repeated show calls do not stack extra dividers on the same
     * RecyclerView.
     */
    private var dividerItemDecoration: DividerItemDecoration? = null
    /**
     * Kept so the previous helper can be detached before a new one is attached.
     */
    private var touchHelper: ItemTouchHelper? = null

    /**
     * Read through on every access instead of being cached, so it follows whatever view state
     * object the view model currently holds.
     */
    private val entryMapListViewState: EntryMapListViewState
        get() = masterplanViewModel.masterplanViewState.entryMapListViewState

    fun show(lifecycleOwner: LifecycleOwner) {
        masterplanViewModel.entryMapListViewModelDelegate.updateEntryObserver()
        setupMapList()

        masterplanView.findViewById<FloatingActionButton>(R.id.add_cutout_floating_action_button)
                .setOnClickListener { onNewMapSelected() }

        // Clearing first keeps a single observer per LiveData when show runs again with the same
        // owner; without it every callback would fire twice.
        removeObservers(lifecycleOwner)
        connectViewModel(lifecycleOwner)

        // Paired with hide, which stops this observation when the tab goes away.
        masterplanViewModel.entryMapListViewModelDelegate.startObservingListChanges()

        initMoreOptionsMenu()
    }

    fun hide() {
        masterplanViewModel.entryMapListViewModelDelegate.stopObservingListChanges()
    }

    fun cleanUp() {
        dismissDialog()
    }

    /**
     * Pin deletion and pin cutout visibility are set only here, from the current view state;
     * last_plan visibility is handled by updateAvailableOptions whenever isLatestEntryMapAvailable
     * changes.
     */
    private fun initMoreOptionsMenu() {
        menuOwner.enableMenu(R.layout.menu_entry_cutouts_sheet)

        val moreOptionsMenu = menuOwner.moreOptionsMenu
        moreOptionsMenu.findViewById<Button>(R.id.pin_deletion).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            showDeletePinDialog()
        }
        moreOptionsMenu.findViewById<Button>(R.id.pin_deletion).visibility = masterplanViewModel
                .masterplanViewState.pinDeleteOptionVisible.getVisibility()

        moreOptionsMenu.findViewById<Button>(R.id.create_pin_cutout).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            // The uid of the loaded entry is read when the button is tapped, not when the menu is
            // built.
            showCreateCutoutActivity(masterplanViewModel.entryViewModelDelegate.requireUidOfLoadedEntry())
        }
        moreOptionsMenu.findViewById<Button>(R.id.create_pin_cutout).visibility = masterplanViewModel
                .masterplanViewState.createPinCutoutOptionVisible.getVisibility()

        moreOptionsMenu.findViewById<Button>(R.id.last_plan).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
            onLatestMapSelected()
        }
        moreOptionsMenu.findViewById<Button>(R.id.menu_cancel).setOnClickListener {
            menuOwner.closeMoreOptionsMenu()
        }
    }

    /**
     * Closes any chooser dialog and drops its reference before telling the delegate that the edit
     * is done.
     */
    fun finishMapEdit(){
        dismissDialog()
        masterplanViewModel.entryMapListViewModelDelegate.onMapEditFinished()
    }

    private fun showDeletePinDialog() {
        val deletePinDialog = DeletePinDialog().apply {
            // The dialog calls this closure, which wraps the injected deletePin, when deletion is
            // confirmed.
            onDeletePin = SheetCutoutsTabShowDeletePinDialogClosure(deletePin)
        }
        showDialog(deletePinDialog, DeletePinDialog.TAG)
    }

    private fun onNewMapSelected() {
        masterplanViewModel.entryMapListViewModelDelegate.onNewMapClicked()
    }

    private fun onLatestMapSelected() {
        masterplanViewModel.entryMapListViewModelDelegate.onChooseLatestMapClicked()
    }

    /**
     * Any MapListState other than DataAvailable clears the list, so earlier items do not stay on
     * screen.
     */
    private fun onMapListStateChange(mapListState: MapListState) {
        if (mapListState is MapListState.DataAvailable)
            onDataAvailableForMapList(mapListState)
        else {
            mapAdapter.updateData(emptyList())
        }
    }

    private fun onDataAvailableForMapList(mapListState: MapListState.DataAvailable) {
        mapAdapter.updateData(mapListState.items)
    }

    private fun onEntryMapChooserDialogStateChanged(newDialogState: NewEntryMapChooserDialogState) {
        when (newDialogState) {
            is NewEntryMapChooserDialogState.Visible -> displayNewMapChooserDialog(newDialogState)
            // hide keeps the instance in newMapChooserDialog; only dismissDialog clears the
            // reference.
            NewEntryMapChooserDialogState.Hidden -> newMapChooserDialog?.hide()
        }
    }

    private fun displayNewMapChooserDialog(chooserDialogState: NewEntryMapChooserDialogState.Visible) {
        // Covers both a null and a hidden dialog: null?.isShowing gives null, and null != true, so
        // a new dialog is built; a showing dialog gives true and is left alone.
        if (newMapChooserDialog?.isShowing != true) {
            val newDialog = createNewMapChooserDialog(chooserDialogState.activeMaps)
            newMapChooserDialog = newDialog
            newDialog.show()
        }
    }

    /**
     * The adapter gets a mutable copy, while the click handler indexes the original list by
     * position, so the third row picks availableMaps[2].
     */
    private fun createNewMapChooserDialog(availableMaps: List<MapModel>): AlertDialog {
        val mapsAdapter = NewMapChooserDialogAdapter(
                masterplanView.context,
                R.layout.new_map_chooser_row,
                availableMaps.toMutableList())

        return AlertDialog.Builder(masterplanView.context)
                .setAdapter(mapsAdapter) { _, i ->
                    masterplanViewModel.entryMapListViewModelDelegate.onNewMapDialogItemClick(availableMaps[i])
                }
                .setOnDismissListener {
                    masterplanViewModel.entryMapListViewModelDelegate.onNewMapDialogDismissed()
                }
                .create()
    }

    /**
     * Because this is an expression body, the when must cover every EntryMapNavigationRequest
     * case.
     */
    private fun onNavigationRequestEvent(mapNavigationRequest: EntryMapNavigationRequest) =
        when (mapNavigationRequest) {
            is EntryMapNavigationRequest.OpenEntryMap -> onOpenEntryMapNavigationRequested(mapNavigationRequest)
            is EntryMapNavigationRequest.OpenMedia -> onOpenMediaNavigationRequested(mapNavigationRequest)
            // The tapped item cannot be opened yet, so the user gets a long toast instead.
            EntryMapNavigationRequest.NavigationFailureForUnprocessedItem -> onNavigationFailureReceived()
        }

    private fun onNavigationFailureReceived() {
        Toast.makeText(masterplanView.context, R.string.entry_map_not_ready_do_display, Toast.LENGTH_LONG).show()
    }

    private fun onOpenMediaNavigationRequested(mediaNavigationRequest: EntryMapNavigationRequest.OpenMedia) {
        openMedia(mediaNavigationRequest.mediaModel)
    }

    private fun onOpenEntryMapNavigationRequested(mapNavigationRequest: EntryMapNavigationRequest.OpenEntryMap) {
        // The request's copy flag goes through to openMap unchanged as its second argument.
        openMap(mapNavigationRequest.mapSelection, mapNavigationRequest.copy)
    }

    private fun onMediaError(error: ViewModelException) {
        showViewModelException(error)
    }

    /**
     * Clearing the reference lets the next Visible state build a fresh dialog.
     */
    private fun dismissDialog() {
        newMapChooserDialog?.dismiss()
        newMapChooserDialog = null
    }

    /**
     * Both click closures wrap the same delegate; a new adapter is built on each call and replaces
     * the old one on the RecyclerView.
     */
    private fun setupMapList() {
        val onMapListItemClicked = SheetCutoutsTabSetupMapListClosure(masterplanViewModel.entryMapListViewModelDelegate)
        val onMapItemClicked = SheetCutoutsTabSetupMapListClosure2(masterplanViewModel.entryMapListViewModelDelegate)
        mapAdapter = CutoutsAdapter(imageLoader, onMapListItemClicked, onMapItemClicked)

        // The divider is created and attached only on the first call.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = DividerItemDecoration(
                    masterplanView.findViewById<RecyclerView>(R.id.map_list).context,
                    DividerItemDecoration.VERTICAL)
                    .also { masterplanView.findViewById<RecyclerView>(R.id.map_list).addItemDecoration(it) }
        }
        masterplanView.findViewById<RecyclerView>(R.id.map_list).adapter = mapAdapter

        initListTouchHelper()
    }

    private fun initListTouchHelper() {
        // The adapter and the pixel size of list_swipe_action_confirm_state_peek drive the swipe
        // behaviour of the list.
        val callback = SwipeableItemTouchHelperCallback(mapAdapter,
                resources.getDimensionPixelSize(R.dimen.list_swipe_action_confirm_state_peek))

        // Detaching the old helper first stops two helpers from handling swipes on the same
        // RecyclerView.
        touchHelper?.attachToRecyclerView(null)
        val touchHelper = ItemTouchHelper(callback)
        this.touchHelper = touchHelper
        touchHelper.attachToRecyclerView(masterplanView.findViewById<RecyclerView>(R.id.map_list))
    }

    private fun updateAvailableOptions() {
        val moreOptionsMenu = menuOwner.moreOptionsMenu
        val pinDeletionAvailable = masterplanViewModel.masterplanViewState.pinDeleteOptionVisible
        val addPinCutoutAvailable = masterplanViewModel.masterplanViewState.createPinCutoutOptionVisible
        // Comparing with true treats a LiveData with no value yet (null) as unavailable.
        val entryMapAvailable = entryMapListViewState.isLatestEntryMapAvailable.value == true
        if (entryMapAvailable) {
            // Safe calls skip these views when the current menu layout does not contain them.
            moreOptionsMenu.findViewById<Button>(R.id.last_plan)?.visibility = View.VISIBLE
            moreOptionsMenu.findViewById<View>(R.id.last_plan_divider)?.visibility = View.VISIBLE
        } else {
            moreOptionsMenu.findViewById<Button>(R.id.last_plan)?.visibility = View.GONE
            moreOptionsMenu.findViewById<View>(R.id.last_plan_divider)?.visibility = View.GONE
        }

        // The menu icon appears when at least one option is available; with all three false it is
        // hidden.
        menuOwner.setIconVisibility(pinDeletionAvailable || addPinCutoutAvailable || entryMapAvailable)
    }

    private fun updateAddCutoutFloatingActionButton(isVisible: Boolean){
        masterplanView.findViewById<FloatingActionButton>(R.id.add_cutout_floating_action_button)
                .visibility = isVisible.getVisibility()
    }

    /**
     * Public so the host can detach all six observers for this owner, not only show before it
     * re-observes.
     */
    fun removeObservers(lifecycleOwner: LifecycleOwner) {
        with(entryMapListViewState) {
            mapListState.removeObservers(lifecycleOwner)
            entryMapChooserDialogState.removeObservers(lifecycleOwner)
            navigationRequestEvent.removeObservers(lifecycleOwner)
            mediaErrorEvent.removeObservers(lifecycleOwner)
            isLatestEntryMapAvailable.removeObservers(lifecycleOwner)
            addCutoutButtonVisible.removeObservers(lifecycleOwner)
        }
    }

    private fun connectViewModel(viewLifecycleOwner: LifecycleOwner) {
        with(entryMapListViewState) {
            mapListState.observe(viewLifecycleOwner, LiveDataObserver(::onMapListStateChange))
            entryMapChooserDialogState.observe(viewLifecycleOwner, LiveDataObserver(::onEntryMapChooserDialogStateChanged))

            // Navigation and media errors use the event observer, while the other four fields use
            // the plain LiveDataObserver.
            navigationRequestEvent.observe(viewLifecycleOwner, LiveDataEventObserver(::onNavigationRequestEvent))
            mediaErrorEvent.observe(viewLifecycleOwner, LiveDataEventObserver(::onMediaError))

            // The value itself is ignored; the lambda recomputes every option from the current
            // view state.
            isLatestEntryMapAvailable.observe(viewLifecycleOwner, LiveDataObserver { updateAvailableOptions() })
            addCutoutButtonVisible.observe(viewLifecycleOwner, LiveDataObserver(::updateAddCutoutFloatingActionButton))
        }
    }

    companion object {
        const val REQUEST_MAP_EDIT = 3
    }
}
