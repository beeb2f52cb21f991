/*
 * Shows the maps of one entry in a swipeable list and turns the view model delegate's state into
 * screen changes. onViewCreated builds the list adapter and its swipe helper and wires the add
 * button. Each onResume drops any old observers and then attaches six new ones to the view state.
 * These render the list, show or hide the chooser dialog, toggle the add button and the
 * more-options menu, and route navigation requests to the map, plan or photo screens. onResume and
 * onPause start and stop the delegate's list observation as a pair, and the map editor's result
 * comes back through onActivityResult under request code 3.
 */
package ch.renlevio.jo.app.entry.maps

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.swipe.SwipeableItemTouchHelperCallback
import ch.renlevio.jo.app.entry.EntryTabFragment
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.entrymap.EntryMapActivity
import ch.renlevio.jo.app.photoview.PhotoViewActivity
import ch.renlevio.jo.app.plan.PlanActivity
import ch.renlevio.jo.data.models.MapModel
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.feature.FeatureToggle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

class EntryMapsFragment : EntryTabFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var entryMapListViewModelFactory: ViewModelFactory<EntryMapListViewModel>

    @Inject
    lateinit var featureToggle: FeatureToggle

    /**
     * Resolved lazily because the factory is a lateinit injected field, and reading it before
     * injection would throw.
     */
    private val entryMapListViewModel: EntryMapListViewModel by lazy { entryMapListViewModelFactory.get(this) }

    /**
     * Assigned in setupMapList from onViewCreated. The list observers that call updateData are
     * attached only in onResume, which comes later, so the adapter is set by then.
     */
    private lateinit var mapAdapter: CutoutsAdapter

    /**
     * Kept so that a Hidden state, onStop and the isShowing check can all reach the same dialog
     * instance.
     */
    private var newMapChooserDialog: AlertDialog? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.tab_entry_maps, container, false)
        // Keeps this fragment instance, with its fields, across configuration changes.
        // onViewCreated still rebuilds the adapter for each new view.
        retainInstance = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entryMapListViewModel.entryMapListViewModelDelegate.updateEntryObserver()
        setupMapList()

        view.findViewById<FloatingActionButton>(R.id.add_cutout_floating_action_button).setOnClickListener {
            onNewMapSelected()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each connectViewModel call creates new observer objects, so without this clearing every
        // resume would stack another set on the same owner and each state change would be handled
        // more than once.
        removeObservers()
        connectViewModel()
        entryMapListViewModel.entryMapListViewModelDelegate.startObservingListChanges()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing also fires the dialog's dismiss listener, so the delegate hears
        // onNewMapDialogDismissed when the screen stops.
        dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        // Matches startObservingListChanges in onResume, so list changes are watched only while
        // the fragment is resumed.
        entryMapListViewModel.entryMapListViewModelDelegate.stopObservingListChanges()
    }

    private fun initMoreOptionsMenu() {
        // The cast throws if the host activity does not implement MoreOptionsMenuOwner.
        val menuOwner = requireActivity() as MoreOptionsMenuOwner
        menuOwner.enableMenu(R.layout.menu_entry_cutouts)
        menuOwner.moreOptionsMenu.apply {
            findViewById<Button>(R.id.last_plan).setOnClickListener {
                menuOwner.closeMoreOptionsMenu()
                onLatestMapSelected()
            }
            findViewById<Button>(R.id.menu_cancel).setOnClickListener {
                menuOwner.closeMoreOptionsMenu()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 is the one passed to startActivityForResult for EntryMapActivity. Any
        // other request or result code is ignored here.
        if (requestCode == 3 && resultCode == 100003) {
            entryMapListViewModel.entryMapListViewModelDelegate.onMapEditFinished()
        }
    }

    private fun onNewMapSelected() {
        entryMapListViewModel.entryMapListViewModelDelegate.onNewMapClicked()
    }

    private fun onLatestMapSelected() {
        entryMapListViewModel.entryMapListViewModelDelegate.onChooseLatestMapClicked()
    }

    private fun onMapListStateChange(mapListState: MapListState) {
        // Any state other than DataAvailable only empties the adapter and leaves the list's
        // visibility as it is.
        when (mapListState) {
            is MapListState.DataAvailable -> onDataAvailableForMapList(mapListState)
            else -> mapAdapter.updateData(emptyList())
        }
    }

    private fun onDataAvailableForMapList(mapListState: MapListState.DataAvailable) {
        val mapList = requireView().findViewById<RecyclerView>(R.id.map_list)
        mapList.visibility = View.VISIBLE
        mapAdapter.updateData(mapListState.items)
    }

    private fun onEntryMapChooserDialogStateChanged(state: NewEntryMapChooserDialogState) {
        when (state) {
            // Hidden only hides the dialog and keeps the instance. A hidden dialog reports
            // isShowing as false, so a later Visible state builds a new one.
            NewEntryMapChooserDialogState.Hidden -> newMapChooserDialog?.hide()
            is NewEntryMapChooserDialogState.Visible -> displayNewMapChooserDialog(state)
        }
    }

    private fun displayNewMapChooserDialog(state: NewEntryMapChooserDialogState.Visible) {
        // The check is true both when no dialog exists and when the old one is hidden. While a
        // dialog is showing, further Visible states are ignored even if their activeMaps differ.
        if (newMapChooserDialog?.isShowing != true) {
            newMapChooserDialog = createNewMapChooserDialog(
                availableMaps = state.activeMaps
            )
            newMapChooserDialog?.show()
        }
    }

    /**
     * The adapter gets a copy of availableMaps in the same order, so a clicked position indexes
     * the same map in the original list. A pick also closes the dialog, so the dismiss callback
     * follows the item callback.
     */
    private fun createNewMapChooserDialog(availableMaps: List<MapModel>): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setAdapter(
                NewMapChooserDialogAdapter(
                    context = requireContext(),
                    resource = R.layout.new_map_chooser_row,
                    objects = availableMaps.toMutableList()
                )
            ) { _, position -> entryMapListViewModel.entryMapListViewModelDelegate.onNewMapDialogItemClick(availableMaps[position]) }
            .setOnDismissListener { entryMapListViewModel.entryMapListViewModelDelegate.onNewMapDialogDismissed() }
            .create()
    }

    private fun onNavigationRequestEvent(mapNavigationRequest: EntryMapNavigationRequest) {
        when (mapNavigationRequest) {
            is EntryMapNavigationRequest.OpenEntryMap -> onOpenEntryMapNavigationRequested(mapNavigationRequest)
            is EntryMapNavigationRequest.OpenMedia -> onOpenMediaNavigationRequested(mapNavigationRequest)
            EntryMapNavigationRequest.NavigationFailureForUnprocessedItem -> onNavigationFailureReceived()
        }
    }

    /**
     * Shown when the delegate reports that the chosen item cannot be displayed yet.
     */
    private fun onNavigationFailureReceived() {
        Toast.makeText(activity, R.string.entry_map_not_ready_do_display, Toast.LENGTH_LONG).show()
    }

    private fun onOpenMediaNavigationRequested(mapNavigationRequest: EntryMapNavigationRequest.OpenMedia) {
        startActivity(
            PhotoViewActivity.getIntent(
                requireContext(),
                mapNavigationRequest.mediaModel
            )
        )
    }

    private fun onOpenEntryMapNavigationRequested(mapNavigationRequest: EntryMapNavigationRequest.OpenEntryMap) {
        // With the noMapTiles toggle on, PlanActivity is started without a request code, so no
        // result returns and the copy flag is not used. Otherwise EntryMapActivity starts under
        // code 3, which onActivityResult matches to call onMapEditFinished.
        if (featureToggle.isFeatureEnabled("noMapTiles")) {
            startActivity(
                PlanActivity.getStartIntent(
                    requireContext(),
                    entryUid = mapNavigationRequest.mapSelection.entryUid,
                    mapUid = mapNavigationRequest.mapSelection.mapUid,
                    planCutoutUid = mapNavigationRequest.mapSelection.entryMapUid
                )
            )
        } else {
            startActivityForResult(
                EntryMapActivity.getIntent(
                    context = requireContext(),
                    mapSelection = mapNavigationRequest.mapSelection,
                    copy = mapNavigationRequest.copy
                ),
                3
            )
        }
    }

    private fun onMediaError(error: ViewModelException) {
        showException(error.exception)
    }

    private fun dismissDialog() {
        // Clearing the field lets the next Visible state build a fresh dialog and turns a later
        // Hidden state into a no-op.
        newMapChooserDialog?.dismiss()
        newMapChooserDialog = null
    }

    private fun setupMapList() {

        // Both the click handler and the swipe handler are built around the delegate itself, not
        // around this fragment.
        mapAdapter =
            CutoutsAdapter(
                imageLoader,
                onItemClickListener =
                EntryMapsFragmentSetupMapListClosure(entryMapListViewModel.entryMapListViewModelDelegate),
                onSwipeAction =
                EntryMapsFragmentSetupMapListClosure2(entryMapListViewModel.entryMapListViewModelDelegate)
            )

        // Adds a divider between rows along the vertical axis.
        requireView().findViewById<RecyclerView>(R.id.map_list).addItemDecoration(
            DividerItemDecoration(
                requireView().findViewById<RecyclerView>(R.id.map_list).context,
                DividerItemDecoration.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(R.id.map_list).adapter = mapAdapter

        initListTouchHelper()
    }

    private fun initListTouchHelper() {
        // Needs mapAdapter, so it must run after the adapter is created. The peek dimension is
        // passed to the callback as a pixel size.
        val callback = SwipeableItemTouchHelperCallback(
            mapAdapter,
            resources.getDimensionPixelSize(R.dimen.list_swipe_action_confirm_state_peek)
        )

        ItemTouchHelper(callback).attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.map_list))
    }

    /**
     * Observers are tied to viewLifecycleOwner, so only those registered for the current view are
     * removed.
     */
    private fun removeObservers() {
        with(entryMapListViewModel.entryMapListViewState) {
            mapListState.removeObservers(viewLifecycleOwner)
            entryMapChooserDialogState.removeObservers(viewLifecycleOwner)
            navigationRequestEvent.removeObservers(viewLifecycleOwner)
            mediaErrorEvent.removeObservers(viewLifecycleOwner)
            isLatestEntryMapAvailable.removeObservers(viewLifecycleOwner)
            addCutoutButtonVisible.removeObservers(viewLifecycleOwner)
        }
    }

    private fun connectViewModel() {
        entryMapListViewModel.entryMapListViewState.mapListState.observe(
            viewLifecycleOwner,
            LiveDataObserver(::onMapListStateChange)
        )
        entryMapListViewModel.entryMapListViewState.entryMapChooserDialogState.observe(
            viewLifecycleOwner,
            LiveDataObserver(::onEntryMapChooserDialogStateChanged)
        )
        entryMapListViewModel.entryMapListViewState.navigationRequestEvent.observe(
            viewLifecycleOwner,
            LiveDataEventObserver(::onNavigationRequestEvent)
        )
        entryMapListViewModel.entryMapListViewState.mediaErrorEvent.observe(
            viewLifecycleOwner,
            LiveDataEventObserver(::onMediaError)
        )
        // The observer ignores the emitted value, and updateMoreOptionsMenu reads it again from
        // the LiveData.
        entryMapListViewModel.entryMapListViewState.isLatestEntryMapAvailable.observe(
            viewLifecycleOwner,
            LiveDataObserver { updateMoreOptionsMenu() }
        )
        entryMapListViewModel.entryMapListViewState.addCutoutButtonVisible.observe(
            viewLifecycleOwner,
            LiveDataObserver(::updateAddCutoutFloatingActionButton)
        )
    }

    private fun updateMoreOptionsMenu() {
        val menuOwner = requireActivity() as MoreOptionsMenuOwner
        // The menu is disabled first and enabled again only for a value of exactly true, so null
        // or false leaves it off.
        menuOwner.disableMenu()
        if (entryMapListViewModel.entryMapListViewState.isLatestEntryMapAvailable.value == true) {
            initMoreOptionsMenu()
        }
    }

    private fun updateAddCutoutFloatingActionButton(visible: Boolean) {
        requireView()
            .findViewById<FloatingActionButton>(R.id.add_cutout_floating_action_button)
            .visibility = getVisibility(visible)
    }

}
