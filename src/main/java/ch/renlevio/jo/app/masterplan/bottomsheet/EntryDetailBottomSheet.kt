/*
 * Drives the entry bottom sheet on the masterplan screen. It wires tab, scrim, back-icon and
 * sheet-slide listeners, observes LiveData from MasterplanViewModel's view states, and turns each
 * BottomSheetMode into scrim visibility, content height, sheet state, visible lists and a
 * follow-up action. All sheet state is kept in the view model's BottomSheetState, not in this
 * class, and every view is looked up by id on each access. Code here requests a mode change by
 * setting bottomSheetState.bottomSheetMode.value, and updateSheetMode lays a mode out. initialize
 * must run before any mode is applied, because it attaches the adapters and listeners.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.NavigationRequest
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entries.EntryDisplayData
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter
import ch.renlevio.jo.app.entry.EntryInDefinitionSelection
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.masterplan.LinkEntryViewState
import ch.renlevio.jo.app.masterplan.MasterplanBottomSheetBehavior
import ch.renlevio.jo.app.masterplan.MasterplanEntryAdapter
import ch.renlevio.jo.app.masterplan.MasterplanViewModel
import ch.renlevio.jo.app.masterplan.PdfPinPosition
import ch.renlevio.jo.app.masterplan.PinInformation
import ch.renlevio.jo.app.masterplan.SheetAttachmentsTab
import ch.renlevio.jo.app.masterplan.SheetCutoutsTab
import ch.renlevio.jo.app.masterplan.SheetDataTab
import ch.renlevio.jo.app.projectinfo.DefinitionMasterplanAdapter
import ch.renlevio.jo.app.projectinfo.DefinitionsState
import ch.renlevio.jo.app.projectinfo.DefinitionsViewState
import ch.renlevio.jo.data.dataquery.EnumeratorHolder
import ch.renlevio.jo.data.models.DefinitionModel
import ch.renlevio.jo.data.models.ProjectModel
import ch.renlevio.jo.device.common.getVisibility

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

import kotlin.math.roundToInt

import org.json.JSONException

import timber.log.Timber

/**
 * Provides the bottom sheet for an entry.
 */
class EntryDetailBottomSheet(
    private val masterplanView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val menuOwner: MoreOptionsMenuOwner,
    private val sheetDataTab: SheetDataTab,
    private val sheetAttachmentsTab: SheetAttachmentsTab,
    private val sheetCutoutsTab: SheetCutoutsTab,
    internal val resources: Resources,
    private val relativeEntryDateFormatter: RelativeEntryDateFormatter,
    internal val masterplanViewModel: MasterplanViewModel,
    private val onCoveredAreaUpdated: (Int, PdfPinPosition) -> Unit
) {

    /**
     * Built lazily by the given initializer, which is handed this sheet. It is first touched by
     * initDefinitionList or by onDefinitionsDataAvailable.
     */
    private val definitionsListAdapter: DefinitionMasterplanAdapter by lazy(EntryDetailBottomSheetDefinitionsListAdapterClosure2(this))

    /**
     * Built lazily on first access, normally from initEntryList. Entry dates in the list are
     * formatted by relativeEntryDateFormatter.
     */
    private val entriesListAdapter by lazy {
        MasterplanEntryAdapter(
            EntryDetailBottomSheetEntriesListAdapterClosure2x1(this),
            relativeEntryDateFormatter
        )
    }

    /**
     * Only a new selection changes the content. Reselecting the current tab does nothing, so its
     * layout is not inflated again.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabSelected(tab: TabLayout.Tab?) {
            updateTabContents(tab)
        }
    }

    /**
     * Mirrors the sheet's drag progress and settled state into bottomSheetState, which is where
     * the covered-area and hide logic reads them.
     */
    private val sheetStateListener = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheetView: View, slideOffset: Float) {
            // Passes the height of the sheet part that is currently visible. For example, a 2000
            // px masterplan view with the sheet top at 1400 gives 600.
            val screenHeight = getMasterplanVisibleHeight()
            bottomSheetState.handleSheetSlide(slideOffset, screenHeight)
        }

        override fun onStateChanged(view: View, newState: Int) {
            // The new state is recorded first and then written back to the behavior, which is the
            // same order that hide and updateSheetMode use.
            bottomSheetState.updateState(newState)
            bottomSheet.state = newState
        }
    }

    /**
     * These getters re-read the view model on every access, so they always return the view state
     * objects it currently holds.
     */
    private val bottomSheetState: BottomSheetState
        get() = masterplanViewModel.masterplanViewState.bottomSheetState

    private val linkEntryViewState: LinkEntryViewState
        get() = masterplanViewModel.masterplanViewState.linkEntryViewState

    private val definitionsViewState: DefinitionsViewState
        get() = masterplanViewModel.masterplanViewState.definitionsViewState

    /**
     * Resolved again on each access. The cast throws ClassCastException if the container's
     * behavior is not a MasterplanBottomSheetBehavior.
     */
    private val bottomSheet: MasterplanBottomSheetBehavior<LinearLayout>
        get() = BottomSheetBehavior.from(masterplanView.findViewById<LinearLayout>(R.id.entry_detail_sheet_container)) as MasterplanBottomSheetBehavior<LinearLayout>

    /**
     * The masterplan uid is stored first, since beginEditionForNewEntry and onEntrySelected read
     * it. Adapters are attached to their RecyclerViews before the observers are connected, so data
     * can arrive at any point after that.
     */
    fun initialize(masterplanUid: String) {
        bottomSheetState.masterplanUid = masterplanUid
        setupSheetCallbacks()
        initDefinitionList()
        initEntryList()
        initBackIcon()
        connectDefinitionsViewModel()
        connectLinkEntryViewModel()
        connectBottomSheetState()
    }

    /**
     * Removes the tab listener, the visible scrim's click listener and the sheet callback. The
     * invisible scrim and back icon listeners set during initialize stay in place.
     */
    fun deinitialize() {
        masterplanView.findViewById<TabLayout>(R.id.entry_tabs).removeOnTabSelectedListener(tabSelectedListener)
        masterplanView.findViewById<FrameLayout>(R.id.entry_detail_visible_scrim).setOnClickListener(null)
        bottomSheet.removeBottomSheetCallback(sheetStateListener)
    }

    /**
     * The stored project uid is later copied into each EntryInDefinitionSelection, where null
     * becomes "".
     */
    fun loadProject(projectUid: String?) {
        bottomSheetState.projectUid = projectUid
        masterplanViewModel.definitionsViewModelDelegate.loadProject(projectUid)
    }

    private fun connectDefinitionsViewModel() {
        // Definition lists feed the definitions adapter, navigation events may jump to a
        // definition, and a loaded project starts listening for changes to its definitions.
        definitionsViewState.definitionsState.observe(lifecycleOwner, LiveDataObserver(::handleDefinitionsDataUpdate))
        definitionsViewState.navigationEvents.observe(lifecycleOwner, LiveDataEventObserver(::handleNavigationRequest))
        definitionsViewState.project.observe(lifecycleOwner, LiveDataObserver(::onProjectLoaded))
    }

    private fun onProjectLoaded(project: ProjectModel) {
        val definitionsViewModelDelegate = masterplanViewModel.definitionsViewModelDelegate
        // A project without a uid throws IllegalStateException here instead of starting to listen.
        definitionsViewModelDelegate.startListeningToDefinitionsChanges(project.uid ?: error("Project uid should not be null."))
        bottomSheetState.projectName = project.name
    }

    private fun connectLinkEntryViewModel() {
        val linkEntryViewState = masterplanViewModel.masterplanViewState.linkEntryViewState
        // Each entries update is handed to the entries adapter through updateEntryList.
        linkEntryViewState.entriesListUpdate.observe(lifecycleOwner, EntryDetailBottomSheetSamAndroidxLifecycleObserverClosure0(::updateEntryList))

        // Only a true value switches to the no-entries mode. False or null leaves the current mode
        // unchanged.
        linkEntryViewState.showNoEntriesWarning.observe(lifecycleOwner, LiveDataObserver {
            if (it == true) {
                bottomSheetState.bottomSheetMode.value = BottomSheetMode.NoEntriesAvailable()
            }
        })

        // The entry uid is stored before the mode changes, so it is already present when
        // ExistingEntryDetails starts editing through getEntrySelection.
        linkEntryViewState.pinIsLinkedToEntry.observe(lifecycleOwner, LiveDataObserver {
            bottomSheetState.entryUid = it
            bottomSheetState.bottomSheetMode.value = BottomSheetMode.ExistingEntryDetails()
        })
    }

    private fun connectBottomSheetState() {
        // Hide requests coming from the state object take the same path as a scrim tap or a back
        // press.
        bottomSheetState.requestHideEvent.observe(lifecycleOwner, LiveDataEventObserver {
            requestHide()
        })

        // The event carries a pair, which is unpacked into the two arguments of the constructor's
        // onCoveredAreaUpdated callback.
        bottomSheetState.updateCoveredAreaEvent.observe(lifecycleOwner, LiveDataEventObserver {
            onCoveredAreaUpdated(it.first, it.second)
        })
    }

    /**
     * Editing is finished only when the entry tabs container is visible, meaning an entry was
     * open. After that, the None mode's expansion settings are applied in the same order as in
     * updateSheetMode, but the title, last-tab and per-mode steps are skipped.
     */
    fun hide() {
        Timber.d("hide")
        if (isEntryDetailVisible()) {
            masterplanViewModel.entryViewModelDelegate.finishEditing()
            masterplanViewModel.onEntryEditFinished()
        }
        menuOwner.closeMoreOptionsMenu()
        menuOwner.disableMenu()
        cleanUpEntryDataTabs()

        val newMode = BottomSheetMode.None()
        updateScrim(newMode.expansionMode.scrimState)
        updateHeightMode(newMode.expansionMode.heightMode)

        bottomSheet.isFitToContents = newMode.expansionMode.fitToContents
        // The 0.7 ratio is applied again on every change, so the behavior's half-expanded height
        // matches the PARTIAL height used by updateHeightMode.
        bottomSheet.setHalfExpandedRatio(HALF_EXPANDED_RATIO)

        // Update the state tracking, and then the actual state.
        bottomSheetState.updateState(newMode.expansionMode.initialSheetState)
        bottomSheet.state = newMode.expansionMode.initialSheetState

        // A peek height of 0 leaves nothing of the sheet visible when it is collapsed.
        bottomSheet.peekHeight = 0

        updateContents(newMode.expansionMode.contentsState)
        onTabChange(newMode.defaultTab)
    }

    /**
     * Applies a mode in this order: scrim, content height, fit-to-contents, tracked then actual
     * sheet state, visible views, title, tabs, and finally the mode's own action. For example,
     * ExistingEntryDetails with lastSelectedTab Attachments first shows its default tab, then
     * switches to Attachments, then begins editing the linked entry.
     */
    fun updateSheetMode(bottomSheetMode: BottomSheetMode) {
        updateScrim(bottomSheetMode.expansionMode.scrimState)
        updateHeightMode(bottomSheetMode.expansionMode.heightMode)

        bottomSheet.isFitToContents = bottomSheetMode.expansionMode.fitToContents
        bottomSheet.setHalfExpandedRatio(HALF_EXPANDED_RATIO)

        // Update the state tracking, and then the actual state.
        bottomSheetState.updateState(bottomSheetMode.expansionMode.initialSheetState)
        bottomSheet.state = bottomSheetMode.expansionMode.initialSheetState

        bottomSheet.peekHeight = 0

        updateContents(bottomSheetMode.expansionMode.contentsState)

        updateTitle()
        onTabChange(bottomSheetMode.defaultTab)
        // Runs after the default tab so that the user's last chosen tab wins. When lastSelectedTab
        // is None, the default tab stays.
        navigateToLastTab()
        // Any mode not listed, including None, reaches error and throws IllegalStateException.
        // Hiding goes through hide instead.
        when (bottomSheetMode) {
            is BottomSheetMode.EntriesList -> loadEntries()
            is BottomSheetMode.NewEntryDetails -> beginEditionForNewEntry()
            is BottomSheetMode.ExistingEntryDetails -> beginEditionForExistingEntry()
            is BottomSheetMode.NewEntry, is BottomSheetMode.LinkEntry -> navigateToDefinitionIfRequired()
            is BottomSheetMode.AttachmentsForEntry, is BottomSheetMode.CutoutsForEntry -> beginEditionAndNotifyExpansionFinished()
            is BottomSheetMode.NoEntriesAvailable -> {
            }
            else -> error("Trying to show tab contents for mode $bottomSheetMode")
        }
    }

    /**
     * Nothing happens when bottomSheetState holds no expansion mode or no height mode.
     */
    fun updateHeight() {
        bottomSheetState.expansionMode?.heightMode?.let { updateHeightMode(it) }
    }

    private fun navigateToLastTab() {
        if (bottomSheetState.lastSelectedTab != SelectedTab.None) {
            onTabChange(bottomSheetState.lastSelectedTab)
        }
    }

    /**
     * The attachment and cutout modes also open the linked entry for editing, and then report to
     * bottomSheetState that expansion has finished.
     */
    private fun beginEditionAndNotifyExpansionFinished() {
        beginEditionForExistingEntry()
        bottomSheetState.expansionFinished()
    }

    /**
     * A new entry uses a selection with a null entry uid, plus the pin it will be attached to. The
     * pin position and masterplan uid must both be set, or IllegalStateException is thrown.
     */
    private fun beginEditionForNewEntry() {
        masterplanViewModel.entryViewModelDelegate.beginEditing(
            getEntryInDefinitionSelection(),
            PinInformation(
                bottomSheetState.currentPinPosition ?: error("missing current pin position"),
                bottomSheetState.masterplanUid ?: error("missing masterplan uid")
            )
        )
        // Runs after beginEditing, for both new and existing entries.
        masterplanViewModel.entryDataViewModelDelegate.ensureEntryChangesAreObserved()
    }

    private fun beginEditionForExistingEntry() {
        masterplanViewModel.entryViewModelDelegate.beginEditing(getEntrySelection(bottomSheetState.entryUid))
        masterplanViewModel.entryDataViewModelDelegate.ensureEntryChangesAreObserved()
    }

    /**
     * Only when exactly one definition exists does the sheet skip the choice between definitions
     * and go straight to that one.
     */
    private fun navigateToDefinitionIfRequired() {
        bottomSheetState.singleDefinition?.also { definitionToNavigateTo ->
            navigateToDefinition(definitionToNavigateTo)
        }
    }

    /**
     * If no definition has been chosen yet, no entries are loaded.
     */
    private fun loadEntries() {
        bottomSheetState.definition?.also {
            masterplanViewModel.linkEntryViewModelDelegate.loadEntries(it)
        }
    }

    fun finishMapEdit() {
        sheetCutoutsTab.finishMapEdit()
    }

    /**
     * Asks the view model to hide the sheet, ends any pin linking in progress, and clears the data
     * and attachments tabs.
     */
    private fun requestHide() {
        masterplanViewModel.hideBottomSheet()
        masterplanViewModel.linkEntryViewModelDelegate.finishLinking()

        clearEntryData()
    }

    private fun clearEntryData() {
        sheetDataTab.clearEntryData()
        sheetAttachmentsTab.clearEntryData()
    }

    /**
     * The pin is removed from the entry before the sheet is hidden.
     */
    fun deletePinAndHide() {
        masterplanViewModel.entryViewModelDelegate.removePinFromEntry()
        requestHide()
    }

    /**
     * The screen height is the masterplan view's height, and the top is the container's current
     * top. The difference shrinks to 0 when the sheet top reaches the view's bottom.
     */
    private fun getMasterplanVisibleHeight(): Int {
        val view_toolbar_top = masterplanView.findViewById<LinearLayout>(R.id.entry_detail_sheet_container).top
        val screenHeight = screenHeight
        return screenHeight - view_toolbar_top
    }

    /**
     * From the entry list or the no-entries warning, when there are several definitions, back
     * returns to the LinkEntry choice. Otherwise the sheet hides, but only if it has settled.
     */
    private fun handleBackPress() {
        if (areEntriesDisplayed() && bottomSheetState.hasMultipleDefinitions()) {
            bottomSheetState.bottomSheetMode.value = BottomSheetMode.LinkEntry()
        } else {
            requestHideIfBottomSheetSettled()
        }
    }

    private fun initBackIcon() {
        masterplanView.findViewById<AppCompatImageView>(R.id.icon_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * True if either the entry list or the no-entries warning is visible.
     */
    private fun areEntriesDisplayed(): Boolean {
        val view_entry_list = masterplanView.findViewById<RecyclerView>(R.id.entry_list)
        val warning_no_entries = masterplanView.findViewById<View>(R.id.warning_no_entries)
        return (view_entry_list.visibility == View.VISIBLE || warning_no_entries.visibility == View.VISIBLE)
    }

    private fun initEntryList() {
        val entryList = masterplanView.findViewById<RecyclerView>(R.id.entry_list)
        entryList.adapter = entriesListAdapter
        // The divider is added only when the list has no decoration yet, so calling initialize
        // again does not stack dividers.
        if (entryList.itemDecorationCount == 0) {
            addListDivider(entryList)
        }
    }

    /**
     * Returns true when the press was consumed by the sheet, and false when the sheet is not
     * displayed.
     */
    fun onBackPressed() : Boolean {
        // When multiple entries are available and more than one definition is in the masterplan, we
        // can navigate back to the choice between the entries.
        if (bottomSheetState.isDisplayed) {
            handleBackPress()
            return true
        }

        return false
    }

    private fun cleanUpEntryDataTabs() {
        sheetAttachmentsTab.cleanUp()
        sheetCutoutsTab.cleanUp()
    }

    private fun setupSheetCallbacks() {
        masterplanView.findViewById<TabLayout>(R.id.entry_tabs).addOnTabSelectedListener(tabSelectedListener)
        // Both scrims hide the sheet on tap, but taps made while the sheet is still moving are
        // ignored.
        masterplanView.findViewById<FrameLayout>(R.id.entry_detail_visible_scrim).setOnClickListener { requestHideIfBottomSheetSettled() }
        masterplanView.findViewById<FrameLayout>(R.id.entry_detail_invisible_scrim).setOnClickListener { requestHideIfBottomSheetSettled() }
        bottomSheet.addBottomSheetCallback(sheetStateListener)
    }

    private fun requestHideIfBottomSheetSettled() {
        if (bottomSheetState.isSettled) {
            requestHide()
        }
    }

    private fun initDefinitionList() {
        val listDefinitions = masterplanView.findViewById<RecyclerView>(R.id.list_definitions)
        listDefinitions.adapter = definitionsListAdapter
        if (listDefinitions.itemDecorationCount == 0) {
            addListDivider(listDefinitions)
        }
    }

    /**
     * Uses the transparent divider drawable when it resolves. If it does not,
     * DividerItemDecoration keeps its default divider.
     */
    private fun addListDivider(recyclerView: RecyclerView) {
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(masterplanView.context, R.drawable.list_divider_transparent)
        drawable?.also {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Tabs are identified by comparing their text with the string resources, so the labels decide
     * the match. A null tab or unknown text matches nothing. The tab is recorded as
     * lastSelectedTab before its content is shown.
     */
    private fun updateTabContents(tab: TabLayout.Tab?) {
        when (tab?.text) {
            resources.getString(R.string.entry_tab_data) -> {
                bottomSheetState.lastSelectedTab = SelectedTab.EntryData
                onTabChange(SelectedTab.EntryData)
            }
            resources.getString(R.string.entry_tab_attachments) -> {
                bottomSheetState.lastSelectedTab = SelectedTab.Attachments
                onTabChange(SelectedTab.Attachments)
            }
            resources.getString(R.string.entry_tab_map) -> {
                bottomSheetState.lastSelectedTab = SelectedTab.Cutouts
                onTabChange(SelectedTab.Cutouts)
            }
        }
    }

    /**
     * Observers of all three tabs are removed first, so only the tab being shown observes again.
     * Calling select() on a tab that is not already selected makes TabLayout notify
     * tabSelectedListener, which also records that tab as lastSelectedTab.
     */
    private fun onTabChange(selectedTab: SelectedTab) {
        removeAllObservers()

        when (selectedTab) {
            SelectedTab.EntryData -> {
                // The tab indices in the companion object must follow the order of the tabs in
                // entry_tabs.
                masterplanView.findViewById<TabLayout>(R.id.entry_tabs).getTabAt(ENTRY_DATA_TAB_INDEX)?.select()
                loadEntryDataLayoutIntoTabContents()
            }
            SelectedTab.Attachments -> {
                masterplanView.findViewById<TabLayout>(R.id.entry_tabs).getTabAt(ATTACHMENTS_TAB_INDEX)?.select()
                loadAttachmentsLayoutIntoTabContents()
            }
            SelectedTab.Cutouts -> {
                masterplanView.findViewById<TabLayout>(R.id.entry_tabs).getTabAt(CUTOUTS_TAB_INDEX)?.select()
                loadCutoutsLayoutIntoTabContents()
            }
            SelectedTab.None -> Unit
        }
    }

    private fun removeAllObservers() {
        sheetDataTab.removeObservers(lifecycleOwner)
        sheetAttachmentsTab.removeObservers(lifecycleOwner)
        sheetCutoutsTab.removeObservers(lifecycleOwner)
    }

    /**
     * The layout is inflated into the content frame first, and the other tabs are hidden, before
     * this tab is shown against the new layout.
     */
    private fun loadEntryDataLayoutIntoTabContents() {
        loadTabContents(R.layout.tab_entry_data)

        sheetAttachmentsTab.hide()
        sheetCutoutsTab.hide()
        sheetDataTab.show(lifecycleOwner)
    }

    private fun loadAttachmentsLayoutIntoTabContents() {
        loadTabContents(R.layout.tab_entry_attachments)

        sheetDataTab.hide()
        sheetCutoutsTab.hide()
        sheetAttachmentsTab.show(lifecycleOwner)
    }

    private fun loadCutoutsLayoutIntoTabContents() {
        loadTabContents(R.layout.tab_entry_maps)

        sheetDataTab.hide()
        sheetAttachmentsTab.hide()
        sheetCutoutsTab.show(lifecycleOwner)
    }

    /**
     * Clearing the frame before inflating keeps only one tab layout in it at a time. Inflating
     * with the frame as root attaches the new layout to the frame.
     */
    private fun loadTabContents(layoutId: Int) {
        val entryDetailTabContent = masterplanView.findViewById<FrameLayout>(R.id.entry_detail_tab_content)

        entryDetailTabContent.removeAllViews()
        View.inflate(masterplanView.context, layoutId, masterplanView.findViewById<FrameLayout>(R.id.entry_detail_tab_content))
    }

    /**
     * PARTIAL uses the masterplan height times 0.7, rounded. For example, 2000 px gives 1400, and
     * a content top of 200 then gives a content height of 1200. FULL uses the whole height.
     */
    private fun updateHeightMode(newHeightMode: BottomSheetHeightMode) {
        val maxHeight = when (newHeightMode) {
            BottomSheetHeightMode.PARTIAL -> (screenHeight * HALF_EXPANDED_RATIO).roundToInt()
            BottomSheetHeightMode.FULL -> screenHeight
        }

        // The height of the dynamic content is the maximum height minus the position on the Y axis
        // at which the view starts.
        val entryDetailDialogContent = masterplanView.findViewById<LinearLayout>(R.id.entry_detail_dialog_dynamic_content)
        // The existing params object is changed in place, and the new height is used by the next
        // layout pass.
        val layoutParams = entryDetailDialogContent.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = maxHeight - entryDetailDialogContent.top
    }

    /**
     * This is the height of the masterplan CoordinatorLayout, not of the device screen, and it is
     * 0 before the view has been laid out.
     */
    private val screenHeight: Int
        get() {
            val view_masterplan = masterplanView.findViewById<CoordinatorLayout>(R.id.view_masterplan)
            return view_masterplan.height
        }

    /**
     * Entry details count as visible when the tabs container is visible, and hide relies on this
     * to decide whether to finish editing.
     */
    private fun isEntryDetailVisible() =
        masterplanView.findViewById<LinearLayout>(R.id.entry_tabs_container).visibility == View.VISIBLE

    /**
     * Each view's visibility, and each list's nested scrolling, is taken from the flags in the
     * contents state through getVisibility.
     */
    private fun updateContents(newContentsState: BottomSheetContentsState) {
        masterplanView.findViewById<TextView>(R.id.dialog_title).visibility = getVisibility(newContentsState.isDialogVisible)

        masterplanView.findViewById<RecyclerView>(R.id.list_definitions).apply {
            visibility = getVisibility(newContentsState.isDefinitionsListVisible)
            isNestedScrollingEnabled = newContentsState.isDefinitionsListWithNestedScrolling
        }

        masterplanView.findViewById<RecyclerView>(R.id.entry_list).apply {
            isNestedScrollingEnabled = newContentsState.isEntriesListWithNestedScrolling
            visibility = getVisibility(newContentsState.isEntriesListVisible)
        }

        setVisibilityOfBackButton(newContentsState)
        masterplanView.findViewById<View>(R.id.warning_no_entries).visibility = getVisibility(newContentsState.isNoEntriesWarningVisible)

        masterplanView.findViewById<LinearLayout>(R.id.entry_tabs_container).visibility = getVisibility(newContentsState.isEntryTabsContainerVisible)
        masterplanView.findViewById<View>(R.id.warning_no_entries).findViewById<TextView>(R.id.extended_hint).visibility = getVisibility(newContentsState.isNoEntriesWarningExtendedHintVisible)
    }

    private fun setVisibilityOfBackButton(newContentsState: BottomSheetContentsState) {
        // In case where we only have 1 definition, back button should be hidden
        bottomSheetState.singleDefinition?.let {
            masterplanView.findViewById<AppCompatImageView>(R.id.icon_back)?.visibility = View.GONE
        } ?: run {
            masterplanView.findViewById<AppCompatImageView>(R.id.icon_back).visibility = getVisibility(newContentsState.isBackButtonVisible)
        }
    }

    /**
     * Only DataAvailable changes anything, and Empty is only logged. Any other state is ignored.
     */
    private fun handleDefinitionsDataUpdate(state: DefinitionsState) {
        if (state is DefinitionsState.DataAvailable) {
            onDefinitionsDataAvailable(state)
        } else if (state is DefinitionsState.Empty) {
            Timber.w("No definitions for bottom sheet.")
        }
    }

    /**
     * The adapter receives the definitions together with an empty second list. singleDefinition is
     * set only when exactly one definition arrives.
     */
    private fun onDefinitionsDataAvailable(state: DefinitionsState.DataAvailable) {
        definitionsListAdapter.updateData(state.data, emptyList())

        if (state.data.size == 1) {
            bottomSheetState.singleDefinition = state.data[0].definitionModel
        }
    }

    /**
     * Only requests to open a definition's detail are acted on. Every other request is logged and
     * dropped.
     */
    private fun handleNavigationRequest(event: NavigationRequest) {
        when (event) {
            is NavigationRequest.ToDefinitionDetail -> {
                navigateToDefinition(event.definition)
            }
            else -> {
                Timber.w("Do not handle navigation request $event")
            }
        }
    }

    /**
     * The chosen definition and its uid are stored before the mode changes. NewEntry goes straight
     * to NewEntryDetails, None ignores the request, and any other mode goes to EntriesList.
     */
    private fun navigateToDefinition(definition: DefinitionModel) {
        bottomSheetState.bottomSheetMode.value.also {
            when (it) {
                is BottomSheetMode.NewEntry -> {
                    // In case of new entry, new entry details view here is shown directly
                    bottomSheetState.definition = definition
                    bottomSheetState.definitionUid = definition.uid
                    bottomSheetState.bottomSheetMode.value = BottomSheetMode.NewEntryDetails()
                }
                is BottomSheetMode.None -> Unit
                else -> {
                    bottomSheetState.definition = definition
                    bottomSheetState.definitionUid = definition.uid
                    bottomSheetState.bottomSheetMode.value = BottomSheetMode.EntriesList()
                }
            }
        }
    }

    /**
     * Links the current pin to the tapped entry and then reports the pin as created with false. A
     * missing masterplan uid becomes "", while a missing pin position or entry uid throws
     * IllegalStateException.
     */
    internal fun onEntrySelected(entryDisplayData: EntryDisplayData) {
        masterplanViewModel.linkEntryViewModelDelegate.linkPinToEntry(
            masterplanUid = bottomSheetState.masterplanUid ?: "",
            pinPosition = bottomSheetState.currentPinPosition ?: error("Missing pin position"),
            entryUid = entryDisplayData.entryUid ?: error("Missing entryUid.")
        )
        masterplanViewModel.entryViewModelDelegate.reportPinCreated(false)
    }

    /**
     * The visible and invisible scrims are toggled independently, each from its own flag.
     */
    private fun updateScrim(scrimState: BottomSheetScrimState) {
        masterplanView.findViewById<FrameLayout>(R.id.entry_detail_visible_scrim).visibility = getVisibility(
            scrimState.isVisibleScrimDisplayed)
        masterplanView.findViewById<FrameLayout>(R.id.entry_detail_invisible_scrim).visibility = getVisibility(
            scrimState.isInvisibleScrimDisplayed)
    }

    private fun updateTitle() {
        masterplanView.findViewById<TextView>(R.id.dialog_title).text = bottomSheetState.bottomSheetTitle
    }

    /**
     * A JSONException thrown by the data tab while it handles the result passes through to the
     * caller.
     */
    @Throws(JSONException::class)
    fun onPropertyEditSuccessActivityResult(propertyUid: String, data: String?) {
        sheetDataTab.onPropertyEditSuccessActivityResult(propertyUid, data)
    }

    /**
     * Missing project and definition uids become "". The entry uid is passed on as given,
     * including null.
     */
    private fun getEntrySelection(entryUid: String?): EntryInDefinitionSelection {
        return EntryInDefinitionSelection(
            bottomSheetState.projectUid ?: "",
            bottomSheetState.definitionUid ?: "",
            entryUid
        )
    }

    /**
     * Same as getEntrySelection, but with a null entry uid, which marks a new entry.
     */
    private fun getEntryInDefinitionSelection() : EntryInDefinitionSelection {
        return EntryInDefinitionSelection(
            bottomSheetState.projectUid ?: "",
            bottomSheetState.definitionUid ?: "",
            null
        )
    }

    /**
     * The holder, possibly null, is passed to the adapter unchanged.
     */
    private fun updateEntryList(enumeratorHolder: EnumeratorHolder?) {
        entriesListAdapter.refreshEntries(enumeratorHolder)
    }

    /**
     * The tab indices must match the tab order in entry_tabs. HALF_EXPANDED_RATIO sets both the
     * behavior's half-expanded ratio and the PARTIAL content height.
     */
    companion object {
        private const val ENTRY_DATA_TAB_INDEX = 0
        private const val ATTACHMENTS_TAB_INDEX = 1
        private const val CUTOUTS_TAB_INDEX = 2
        const val HALF_EXPANDED_RATIO = 0.7f
    }
}
