/*
 * Runs the entries list screen for one project and definition, taken from the launching intent,
 * with search, sorting, filtering, reports and the upload and download flows. onCreate only wires
 * views and observers to four view models. Each onResume then reloads the definition, and the
 * definition-loaded event starts the entry queries. The view models push their state back through
 * LiveData into the update methods here. Dialogs and the adapters' swipe and click handlers report
 * user choices back into the view models, so nearly every action makes a round trip through
 * EntriesViewModel before the screen changes.
 */
package ch.renlevio.jo.app.entries

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.AnimationToggle
import ch.renlevio.jo.app.common.InternetConnectionViewModel
import ch.renlevio.jo.app.common.NavigationDrawerActivity
import ch.renlevio.jo.app.common.dialog.ErrorDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.swipe.SwipeableItemTouchHelperCallback
import ch.renlevio.jo.app.common.swipe.SwipeableItemsAdapter
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity
import ch.renlevio.jo.app.entries.dialog.ConflictDialog
import ch.renlevio.jo.app.entries.dialog.DownloadProgressDialog
import ch.renlevio.jo.app.entries.dialog.ProgressDialog
import ch.renlevio.jo.app.entries.dialog.SyncModeDialog
import ch.renlevio.jo.app.entries.dialog.UploadProgressDialog
import ch.renlevio.jo.app.entries.legacydialog.SortDialog
import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapper
import ch.renlevio.jo.app.entries.search.FilteredEntryAdapter
import ch.renlevio.jo.app.entries.search.SearchResults
import ch.renlevio.jo.app.entries.search.SearchTerm
import ch.renlevio.jo.app.entries.search.SearchTermAdapter
import ch.renlevio.jo.app.entries.search.SearchTextState
import ch.renlevio.jo.app.entries.search.SuggestionAdapter
import ch.renlevio.jo.app.entries.search.ToolbarState
import ch.renlevio.jo.app.entry.EntryActivity
import ch.renlevio.jo.app.entry.EntryInDefinitionSelection
import ch.renlevio.jo.app.filter.FilterActivity
import ch.renlevio.jo.app.report.ReportActivity
import ch.renlevio.jo.app.searchsettings.SavedSearchProfilesActivity
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.entries.sort.SortDialogParameters
import ch.renlevio.jo.device.field.KeyboardHandler
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.legacy.sync.upload.EntryUploadSelection

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

/**
 * Most behaviour lives in the view models; this class maps their LiveData onto views and turns
 * clicks and dialog choices into view model calls. The injected fields must be set before the
 * first use of any lazy property, because each lazy initializer reads one of them.
 */
class EntriesActivity : NavigationDrawerActivity() {

    /**
     * Handed to every ProgressDialog in createProgressDialog; other dialogs here do not receive
     * it.
     */
    @Inject
    lateinit var animationToggle: AnimationToggle

    /**
     * Shared by the main entry adapter and the filtered search adapter, so both lists format dates
     * the same way.
     */
    @Inject
    lateinit var entryDateFormatter: RelativeEntryDateFormatter

    /**
     * Each factory is read only once, by the matching lazy view model property below.
     */
    @Inject
    lateinit var entriesViewModelFactory: ViewModelFactory<EntriesViewModel>

    @Inject
    lateinit var internetConnectionViewModelFactory: ViewModelFactory<InternetConnectionViewModel>

    @Inject
    lateinit var sortOptionsViewModelFactory: ViewModelFactory<SortOptionsViewModel>

    @Inject
    lateinit var loadedDefinitionViewModelFactory: ViewModelFactory<LoadedDefinitionViewModel>

    /**
     * Passed only to the filtered search adapter, which receives entry uids from the search
     * results rather than display data.
     */
    @Inject
    lateinit var entryUidToEntryDisplayDataMapper: EntryUidToEntryDisplayDataMapper

    /**
     * Used only by closeKeyboard to hide the soft input for the search field's window.
     */
    @Inject
    lateinit var keyboardHandler: KeyboardHandler

    /**
     * Created on first access, which is the observer wiring in onCreate. The view models below
     * follow the same lazy pattern.
     */
    private val entriesViewModel: EntriesViewModel by lazy {
        entriesViewModelFactory.get(this)
    }

    private val loadedDefinitionViewModel: LoadedDefinitionViewModel by lazy {
        loadedDefinitionViewModelFactory.get(this)
    }

    private val internetConnectionViewModel: InternetConnectionViewModel by lazy {
        internetConnectionViewModelFactory.get(this)
    }

    private val sortOptionsViewModel: SortOptionsViewModel by lazy {
        sortOptionsViewModelFactory.get(this)
    }

    /**
     * Set in initEntryListAdapter during onCreate; refreshEntries and getConflictMessage read it,
     * so they must not run before initEntryList.
     */
    private lateinit var listAdapter: EntryAdapter

    /**
     * Holds the single plain progress dialog used for upload preparation and conflict checks; null
     * while none is shown.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Non-null only while a download progress dialog has been created and not yet dismissed
     * through the Hidden state.
     */
    private var downloadProgressDialog: DownloadProgressDialog? = null
    /**
     * Also reset to null on the Hidden state; its non-null value is what stops a second upload
     * dialog from being created.
     */
    private var uploadProgressDialog: UploadProgressDialog? = null

    /**
     * Kept so onSortDialogClick can read the checked position from the dialog that is currently
     * open.
     */
    private var sortOptionsDialog: SortDialog? = null

    /**
     * Scroll position of the main list, saved in onPause and used once by handleChangeEvent, which
     * then clears it.
     */
    private var entriesLayoutState: Parcelable? = null

    /**
     * Lazy so the injected mapper and formatter exist before construction. The three closure
     * objects are built with this activity.
     */
    private val filteredEntryAdapter: FilteredEntryAdapter by lazy {
        FilteredEntryAdapter(
            entryUidToEntryDisplayDataMapper,
            EntriesActivityFilteredEntryAdapterClosure2x1(this),
            EntriesActivityFilteredEntryAdapterClosure2x2(this),
            EntriesActivityFilteredEntryAdapterClosure2x3(this),
            entryDateFormatter,
        )
    }

    /**
     * Built lazily with a closure that holds this activity, like the search term adapter below.
     */
    private val suggestionAdapter: SuggestionAdapter by lazy {
        SuggestionAdapter(EntriesActivitySuggestionAdapterClosure2x1(this))
    }

    private val searchTermAdapter: SearchTermAdapter by lazy {
        SearchTermAdapter(EntriesActivitySearchTermAdapterClosure2x1(this))
    }

    /**
     * The order matters: the layout must be inflated before any findViewById, and listAdapter must
     * exist before observers can trigger refreshEntries. No data is loaded here; that waits for
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout from getMainLayoutId; every view lookup below depends on it.
        inflateLayout()

        initToolbarForEntriesActivity()
        initEntryList()
        initAddNewEntryButton()
        initOverflowMenu()
        connectEntriesViewModel()
        connectSearchFunction()
        connectProgressDialogs()
        connectUploadFlowToEntriesViewModel()
        connectLoadedDefinitionViewModel()
        connectSortOptionsViewModel()
        connectInternetConnectionViewModel()
        initSearchFunction()

        // Paired with stopListeningToSynchronisationEvents in onDestroy, so it runs once per
        // activity instance rather than on each resume.
        entriesViewModel.startListeningToSynchronisationEvents()
    }

    /**
     * Icon clicks only notify the view model; which icons show comes back later through
     * updateToolbarState.
     */
    private fun initSearchFunction() {
        findViewById<AppCompatImageView>(R.id.close_search_button).setOnClickListener {
            entriesViewModel.closeSearch()
        }
        findViewById<AppCompatImageView>(R.id.search_button).setOnClickListener {
            entriesViewModel.startSearch()
        }
        findViewById<AppCompatImageView>(R.id.clear_search_button).setOnClickListener {
            entriesViewModel.clearSearch()
        }
        initSearchText()
        initFilteredEntryList()
        initSuggestionsList()
        initSearchTermsList()
    }

    private fun initSearchText() {
        // Gaining or losing focus in the search field is forwarded as is; the view model decides
        // the toolbar mode.
        findViewById<AppCompatEditText>(R.id.search_text).setOnFocusChangeListener { _, hasFocus ->
            entriesViewModel.startSearchToolbar(hasFocus)
        }
        // Every edit, including those made by updateSearchText calling setText, is reported to the
        // view model.
        findViewById<AppCompatEditText>(R.id.search_text).addTextChangedListener(SimpleTextWatcher {
            entriesViewModel.changeSearch(it.toString())
        })
        // Only the key-down of Enter is consumed, turning the current text into a search term; the
        // matching key-up and all other keys return false and go on to normal handling.
        findViewById<AppCompatEditText>(R.id.search_text).setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                entriesViewModel.addSearchTerm(SearchTerm(findViewById<AppCompatEditText>(R.id.search_text).text.toString(), null))
                true
            } else {
                false
            }
        }
    }

    /**
     * The filtered list gets the same divider and swipe handling as the main list, so swipes there
     * use the same callback type.
     */
    private fun initFilteredEntryList() {
        findViewById<RecyclerView>(R.id.filtered_entry_list).adapter = filteredEntryAdapter
        initListDivider(findViewById(R.id.filtered_entry_list))
        initTouchHelper(findViewById(R.id.filtered_entry_list), filteredEntryAdapter)
    }

    private fun initSuggestionsList() {
        findViewById<RecyclerView>(R.id.search_suggestions).adapter = suggestionAdapter
        initListDivider(findViewById(R.id.search_suggestions))
    }

    private fun initSearchTermsList() {
        findViewById<RecyclerView>(R.id.search_terms).adapter = searchTermAdapter
    }

    /**
     * Back closes layers in a fixed order: the overflow menu first, then an active search, and
     * only then the activity itself.
     */
    override fun onBackPressed() {
        if (isOverflowMenuDisplayed()) {
            hideOverflowMenu()
        } else if (entriesViewModel.isSearchActive()) {
            entriesViewModel.closeSearch()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Left swipe reverts only entries that are new or modified; on other entries it does nothing
     * here.
     */
    internal fun onItemSwipedToLeft(entryDisplayData: EntryDisplayData) {
        if (entryDisplayData.isModified || entryDisplayData.isNew) {
            onEntryListItemRevert(entryDisplayData)
        }
    }

    /**
     * The definition is reloaded on every resume, and the definition-loaded event that follows
     * starts the queries for that definition again.
     */
    override fun onResume() {
        super.onResume()
        internetConnectionViewModel.startListeningInternetConnectionState()

        entriesViewModel.initialize()

        retrieveData()
    }

    override fun onPause() {
        super.onPause()
        internetConnectionViewModel.stopListeningInternetConnectionState()

        // Captured before stop so the list can jump back to this position when the next change
        // event asks for it.
        entriesLayoutState = findViewById<RecyclerView>(R.id.entry_list).layoutManager?.onSaveInstanceState()

        // Without a loaded definition there is nothing to stop, so the call is skipped.
        loadedDefinitionViewModel.definition?.let {
            entriesViewModel.stop(it)
        }
    }

    /**
     * Stops the listening that onCreate started.
     */
    override fun onDestroy() {
        super.onDestroy()
        entriesViewModel.stopListeningToSynchronisationEvents()
    }

    /**
     * Only a successful return from an entry opened with REQUEST_CODE_OPEN_ENTRY triggers a
     * conflict check; cancelled results and other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_ENTRY && resultCode == RESULT_OK) {
            // The uid comes from this activity's own launching intent, not from the returned data,
            // and becomes an empty string when the extra is missing.
            entriesViewModel.checkForConflicts(intent.getStringExtra("definition_uid") ?: "")
        }
    }

    /**
     * Each menu option hides the menu through its own handler before acting, so the menu never
     * stays open over the next screen or dialog.
     */
    private fun initOverflowMenu() {
        findViewById<ImageButton>(R.id.icon_overflow).setOnClickListener {
            toggleOverflowMenu()
        }

        findViewById<Button>(R.id.overflow_menu_cancel).setOnClickListener {
            hideOverflowMenu()
        }

        // Tapping the container around the menu closes it.
        findViewById<View>(R.id.overflow_menu_container).setOnClickListener{
            hideOverflowMenu()
        }

        findViewById<Button>(R.id.overflow_menu_sort).setOnClickListener {
            onSortOptionClicked()
        }

        findViewById<Button>(R.id.overflow_menu_filter).setOnClickListener {
            onFilterOptionClicked()
        }

        findViewById<Button>(R.id.overflow_menu_saved_search).setOnClickListener {
            onSavedSearchesOptionClicked()
        }

        findViewById<Button>(R.id.overflow_menu_report).setOnClickListener {
            onReportOptionClicked()
        }
    }

    /**
     * Needs both a loaded definition and a non-null uid on it; otherwise the click only hides the
     * menu.
     */
    private fun onReportOptionClicked() {
        hideOverflowMenu()
        loadedDefinitionViewModel.definition?.let { definition ->
            definition.uid?.let {
                startActivity(ReportActivity.getIntent(this, it))
            }
        }
    }

    /**
     * The divider is toggled with the button so no stray divider remains when the report option is
     * hidden.
     */
    private fun updateReportOptionVisibility(visible: Boolean) {
        findViewById<Button>(R.id.overflow_menu_report).visibility = getVisibility(visible)
        findViewById<View>(R.id.overflow_menu_report_divider).visibility = getVisibility(visible)
    }

    /**
     * Navigation is not started here; the view model answers through
     * navigateToSavedSearchProfiles, which calls navigateToSavedSearchProfilesActivity.
     */
    private fun onSavedSearchesOptionClicked() {
        hideOverflowMenu()
        entriesViewModel.onSavedSearchesClicked()
    }

    private fun onFilterOptionClicked() {
        hideOverflowMenu()

        navigateToFilterActivity()
    }

    private fun navigateToContractorEntryFilterActivity() {
        startActivity(ContractorEntryFilterActivity.getIntent(this, getLoadedDefinitionUid()))
    }

    private fun navigateToSavedSearchProfilesActivity() {
        startActivity(SavedSearchProfilesActivity.getIntent(this, getLoadedDefinitionUid()))
    }

    /**
     * Both the project and the definition must be loaded; if either is null the click does
     * nothing.
     */
    private fun navigateToFilterActivity() {
        val project = loadedDefinitionViewModel.project
        val definition = loadedDefinitionViewModel.definition
        if (project != null && definition != null) {
            startActivity(FilterActivity.getIntent(this, project, definition))
        }
    }

    /**
     * The menu's open state is read from the container's visibility rather than stored in a field.
     */
    private fun toggleOverflowMenu() {
        if (isOverflowMenuDisplayed()) {
            hideOverflowMenu()
        } else {
            showOverflowMenu()
        }
    }

    /**
     * While the menu is open the add button's elevation drops to zero; hideOverflowMenu restores
     * it from a dimension resource.
     */
    private fun showOverflowMenu() {
        with(findViewById<View>(R.id.overflow_menu_container)) {
            visibility = View.VISIBLE
        }
        with(findViewById<FloatingActionButton>(R.id.add_entry_floating_action_button)) {
            elevation = 0f
        }
    }

    private fun hideOverflowMenu() {
        with(findViewById<View>(R.id.overflow_menu_container)) {
            visibility = View.GONE
        }
        with(findViewById<FloatingActionButton>(R.id.add_entry_floating_action_button)) {
            elevation = resources.getDimension(R.dimen.add_entry_button_elevation)
        }
    }

    /**
     * Only View.VISIBLE counts as displayed; INVISIBLE and GONE both read as closed.
     */
    private fun isOverflowMenuDisplayed() =
        with(findViewById<View>(R.id.overflow_menu_container)) {
            visibility == View.VISIBLE
        }

    private fun initAddNewEntryButton() {
        findViewById<FloatingActionButton>(R.id.add_entry_floating_action_button).setOnClickListener {
            onAddNewEntryClicked()
        }
    }

    /**
     * The default title is switched off because the definition name is written into the
     * toolbar_title view by onDefinitionNameUpdated.
     */
    private fun initToolbarForEntriesActivity() {
        initToolbar()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        initHomeButton()
        findViewById<ImageButton>(R.id.upload_entries_button).setOnClickListener {
            onUploadOptionSelected()
        }
    }

    private fun initEntryList() {
        initEntryListAdapter()
        initListDivider(findViewById(R.id.entry_list))
        initTouchHelper(findViewById(R.id.entry_list), listAdapter)
    }

    /**
     * The adapter receives the swipe, click and revert handlers as method references, plus the
     * shared date formatter.
     */
    private fun initEntryListAdapter() {
        listAdapter = EntryAdapter(
            this::onItemSwipedToLeft,
            this::onEntryListItemClick,
            this::onEntryListItemRevert,
            entryDateFormatter
        )
        findViewById<RecyclerView>(R.id.entry_list).adapter = listAdapter
    }

    /**
     * An empty uid is passed when no definition is loaded.
     */
    internal fun onEntryListItemRevert(entryDisplayData: EntryDisplayData) {
        entriesViewModel.revertEntry(getLoadedDefinitionUid(), entryDisplayData)
    }

    /**
     * The divider drawable is transparent, so it adds spacing rather than a visible line; if the
     * drawable cannot be loaded the decoration keeps its default look.
     */
    private fun initListDivider(recyclerView: RecyclerView) {
        val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(
            this,
            R.drawable.list_divider_transparent
        )?.let { divider.setDrawable(it) }
        recyclerView.addItemDecoration(divider)
    }

    /**
     * Swipe behaviour comes from SwipeableItemTouchHelperCallback, given the adapter and a peek
     * width in whole pixels from a dimension resource.
     */
    private fun initTouchHelper(
        recyclerView: RecyclerView,
        adapter: SwipeableItemsAdapter<*>,
    ) {
        ItemTouchHelper(
            SwipeableItemTouchHelperCallback(
                adapter,
                resources.getDimensionPixelSize(R.dimen.list_swipe_action_confirm_state_peek)
            )
        )
            .attachToRecyclerView(recyclerView)
    }

    /**
     * The view model decides the next step, such as a no-internet toast, a progress dialog or the
     * sync mode dialog, and reports it through the commands wired in
     * connectUploadFlowToEntriesViewModel.
     */
    private fun onUploadOptionSelected() {
        entriesViewModel.onUploadOptionSelected(getLoadedDefinitionUid())
    }

    /**
     * The empty-list message is recalculated after each refresh so it matches the enumeration just
     * handed to the adapter.
     */
    private fun refreshEntries() {
        listAdapter.refreshEntries(entriesViewModel.entriesEnumeration)
        handleNoEntriesMessageVisibility()
    }

    /**
     * The saved position is restored at most once: after use it is cleared, so later change events
     * leave the scroll alone even when they ask for a restore.
     */
    private fun handleChangeEvent(shouldRestoreScrollPosition: Boolean) {
        refreshEntries()

        if (shouldRestoreScrollPosition && entriesLayoutState != null) {
            findViewById<RecyclerView>(R.id.entry_list).layoutManager?.onRestoreInstanceState(
                entriesLayoutState
            )
            entriesLayoutState = null
        }
    }

    private fun handleNoEntriesMessageVisibility() {
        // A null enumeration does not equal 0, so before data arrives the list stays visible and
        // the warning stays hidden.
        if (entriesViewModel.entriesEnumeration?.itemCount == 0) {
            findViewById<View>(R.id.warning_no_entries).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.entry_list).visibility = View.GONE
        } else {
            findViewById<View>(R.id.warning_no_entries).visibility = View.GONE
            findViewById<RecyclerView>(R.id.entry_list).visibility = View.VISIBLE
        }
    }

    /**
     * Entries marked uneditable only show an error dialog with a cancel action; all others open in
     * the entry screen.
     */
    internal fun onEntryListItemClick(entryDisplayData: EntryDisplayData) {
        if (entryDisplayData.isUneditable) {
            with(ErrorDialog()) {
                setTitle(this@EntriesActivity.getString(R.string.entry_not_editable_is_synchronized))
                setBoldActionName(this@EntriesActivity.getString(R.string.cancel))
                show(supportFragmentManager, ErrorDialog.TAG)
            }
        } else {
            showEntry(entryDisplayData.entryUid)
        }
    }

    private fun onAddNewEntryClicked() {
        showEntry(null)
    }

    /**
     * A null entryUid opens the entry screen for a new entry. If the project or definition uid is
     * missing, nothing starts.
     */
    private fun showEntry(entryUid: String?) {
        val project = loadedDefinitionViewModel.project?.uid
        val definition = loadedDefinitionViewModel.definition?.uid
        if (project != null && definition != null) {
            startActivityForResult(
                EntryActivity.getIntent(
                    this,
                    EntryInDefinitionSelection(project, definition, entryUid)
                ),
                REQUEST_CODE_OPEN_ENTRY
            )
        }
    }

    /**
     * Missing extras become empty strings and are passed on unchanged inside
     * EntriesSelectionParameters.
     */
    private fun retrieveData() {
        val projectUid = intent.getStringExtra("project_uid") ?: ""
        val definitionUid = intent.getStringExtra("definition_uid") ?: ""

        loadedDefinitionViewModel.loadDefinition(EntriesSelectionParameters(projectUid, definitionUid))
    }

    private fun onDefinitionNameUpdated(name: String) {
        findViewById<TextView>(R.id.toolbar_title).text = name
    }

    /**
     * When no definition is found nothing is started, so the lists stay as they were.
     */
    private fun onDefinitionLoaded(hasDefinition: Boolean) {
        if (hasDefinition) {
            loadedDefinitionViewModel.definition?.let {
                // The overflow button is shown only for definitions with offline editing enabled.
                findViewById<ImageButton>(R.id.icon_overflow).visibility =
                    getVisibility(it.isOfflineEditEnabled)

                // The filtered adapter gets the definition before the view model starts queries
                // and loads suggestions for it.
                filteredEntryAdapter.initializeDefinition(it)
                entriesViewModel.initializeForDefinition(it)
                entriesViewModel.startObservableQueries(it)
                entriesViewModel.loadSearchSuggestions(it)
            }
        }
    }

    private fun onInternetConnectionChange() {
        entriesViewModel.onChangeInternetConnection()
    }

    /**
     * Falls back to an empty string when no definition or uid is loaded; callers pass that value
     * on unchanged.
     */
    private fun getLoadedDefinitionUid(): String = loadedDefinitionViewModel.definition?.uid ?: ""

    /**
     * Both progress dialogs share createProgressDialog and the progressDialog field and differ
     * only in their title.
     */
    private fun showProgressDialogForUploadPreparation() {
        createProgressDialog(getString(R.string.checking_data))
        progressDialog?.show(supportFragmentManager, ProgressDialog.TAG)
    }

    private fun showProgressDialogForConflict() {
        createProgressDialog(getString(R.string.please_wait))
        progressDialog?.show(supportFragmentManager, ProgressDialog.TAG)
    }

    /**
     * The new dialog replaces any reference already held in progressDialog.
     */
    private fun createProgressDialog(title: String) {
        progressDialog = ProgressDialog().also {
            it.title = title
            it.animationToggle = animationToggle
        }
    }

    /**
     * Both cancelProgressDialogCommand and dismissWaitDialog end up here.
     */
    private fun cancelProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null;
    }

    /**
     * Badge visibility and badge count come from separate LiveData and are updated on their own.
     */
    private fun updateEntriesUploadCountBadgeVisibility(entriesUploadCountBadgeVisible: Boolean) {
        findViewById<TextView>(R.id.upload_entries_number).visibility =
            getVisibility(entriesUploadCountBadgeVisible)
    }

    /**
     * The count is shown as plain decimal text, for example 5 becomes "5".
     */
    private fun updateNumberOfEntriesToUpload(numberOfEntriesToUpload: Int) {
        findViewById<TextView>(R.id.upload_entries_number).text =
            numberOfEntriesToUpload.toString()
    }

    /**
     * Each mode callback calls synchronizeWithMode with the loaded definition uid and one
     * EntryUploadSelection value; cancelling is reported to the view model instead.
     */
    private fun showSyncModeDialog() {
        with(SyncModeDialog()) {
            transferOnlyNewItems = ::transferOnlyNewItems
            transferOnlyChangedItems = ::transferOnlyChangedItems
            transferAllItems = ::transferAllItems
            onCancel = ::onCancelSyncModeDialog
            show(supportFragmentManager, SyncModeDialog.TAG)
        }
    }

    /**
     * Mode New; the two methods below differ only in passing Modified or All.
     */
    private fun transferOnlyNewItems() {
        val loadedDefinitionUid = getLoadedDefinitionUid()
        entriesViewModel.synchronizeWithMode(
            loadedDefinitionUid,
            EntryUploadSelection.New
        )
    }

    private fun transferOnlyChangedItems() {
        val loadedDefinitionUid = getLoadedDefinitionUid()
        entriesViewModel.synchronizeWithMode(
            loadedDefinitionUid,
            EntryUploadSelection.Modified
        )
    }

    private fun transferAllItems() {
        val loadedDefinitionUid = getLoadedDefinitionUid()
        entriesViewModel.synchronizeWithMode(
            loadedDefinitionUid,
            EntryUploadSelection.All
        )
    }

    private fun showNoInternetToast() {
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    private fun onCancelSyncModeDialog() {
        entriesViewModel.onCancelSyncModeDialog()
    }

    /**
     * Cancel, ignore and check each route to a separate handler; ignoring continues the upload
     * through proceedWithUpload.
     */
    private fun showConflictDialog(conflictCount: Int) {
        with(ConflictDialog()) {
            conflictMessage = getConflictMessage(conflictCount)
            cancelAction = ::cancelOnConflict
            ignoreAndProceedAction = { ignoreConflicts() }
            checkEntriesAction = ::checkEntriesOnConflict
            show(supportFragmentManager, ConflictDialog.TAG)
        }
    }

    /**
     * The total is the main adapter's current item count, so with 3 conflicts among 10 listed
     * entries the string receives 3 and 10.
     */
    private fun getConflictMessage(conflictCount: Int): String {
        return getString(R.string.message_conflict_before_sync, conflictCount, listAdapter.itemCount)
    }

    private fun cancelOnConflict() {
        entriesViewModel.onCancelOnConflictDialog()
    }

    private fun ignoreConflicts() {
        entriesViewModel.proceedWithUpload(getLoadedDefinitionUid())
    }

    /**
     * The wait dialog is shown before filtering starts; the view model closes it later through
     * dismissWaitDialog.
     */
    private fun checkEntriesOnConflict() {
        showProgressDialogForConflict()
        entriesViewModel.filterEntriesInConflictState(getLoadedDefinitionUid())
    }

    /**
     * The button and its count badge are dimmed together, so the badge fades along with the button
     * when upload is disabled.
     */
    private fun updateMenuState() {
        findViewById<ImageButton>(R.id.upload_entries_button).isEnabled =
            entriesViewModel.isSynchronizeUploadOptionEnabled
        findViewById<ImageButton>(R.id.upload_entries_button).alpha = getAlphaForUploadButton()
        findViewById<TextView>(R.id.upload_entries_number).alpha = getAlphaForUploadButton()
    }

    /**
     * Full opacity when upload is enabled, 0.4 when it is disabled.
     */
    private fun getAlphaForUploadButton() =
        if (entriesViewModel.isSynchronizeUploadOptionEnabled) {
            ALPHA_FOR_ENABLED_OPTION
        } else {
            ALPHA_FOR_DISABLED_OPTION
        }

    /**
     * The dialog is not built here; the view model answers through showSortDialogCommand, which
     * calls onShowSortDialog.
     */
    private fun onSortOptionClicked() {
        hideOverflowMenu()
        loadedDefinitionViewModel.definition?.let {
            sortOptionsViewModel.requestShowDialog(it)
        }
    }

    /**
     * Only acts while a sort dialog is held. The button pressed picks the sort direction and the
     * checked row picks the property.
     */
    private fun onSortDialogClick(whichButton: Int) {
        sortOptionsDialog?.let {
            // With no checked row, the first item, position 0, is used.
            val checkedItem = it.checkedItemPosition ?: 0
            val propertyUid = sortOptionsViewModel.getSortPropertyUid(checkedItem)
            val direction = it.getSortDirectionFromButton(whichButton)
            loadedDefinitionViewModel.updateLoadedDefinition(propertyUid, direction)
            it.dismiss()
        }
    }

    /**
     * The checked index is set after items so the dialog opens with the current sort property
     * selected.
     */
    private fun onShowSortDialog(sortDialogParameters: SortDialogParameters) {
        sortOptionsDialog = SortDialog().apply {
            items = sortDialogParameters.items.toTypedArray()
        }.also {
            it.checkedItem = sortDialogParameters.checkedItemIndex
        }.also {
            it.onClickAction = DialogInterface.OnClickListener { _, which -> onSortDialogClick(which) }
            it.show(supportFragmentManager, SortDialog.TAG)
        }
    }

    /**
     * Every toolbar, search bar and icon visibility, plus the filtered list's visibility, comes
     * from one ToolbarState value.
     */
    private fun updateToolbarState(toolbarState: ToolbarState) {
        findViewById<View>(R.id.toolbar_include).visibility =
            getVisibility(toolbarState.isToolbarVisible)
        findViewById<View>(R.id.search_toolbar_include).visibility =
            getVisibility(toolbarState.isSearchBarVisible)
        findViewById<AppCompatImageView>(R.id.close_search_button).visibility =
            getVisibility(toolbarState.isCloseSearchVisible)
        findViewById<AppCompatImageView>(R.id.search_button).visibility =
            getVisibility(toolbarState.isSearchButtonVisible)
        findViewById<AppCompatImageView>(R.id.clear_search_button).visibility =
            getVisibility(toolbarState.isClearSearchButtonVisible)
        findViewById<RecyclerView>(R.id.filtered_entry_list).visibility =
            getVisibility(toolbarState.isFilteredEntryListVisible)

        updateScrollFlagsForSearchBar(toolbarState)
    }

    /**
     * Flag 0 pins the search bar in place during an empty or running search; in other states it
     * scrolls away with the list and comes back on any downward scroll.
     */
    private fun updateScrollFlagsForSearchBar(toolbarState: ToolbarState) {
        val searchBarParams =
            findViewById<CollapsingToolbarLayout>(R.id.search_bar).layoutParams as? AppBarLayout.LayoutParams
        if (toolbarState is ToolbarState.EmptySearch || toolbarState is ToolbarState.SearchInProgress) {
            searchBarParams?.setScrollFlags(0)
        } else {
            searchBarParams?.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            )
        }
    }

    /**
     * One result carries both the matching uids and the suggestions, so both adapters are updated
     * together.
     */
    private fun onFilteredEntriesChanged(searchResults: SearchResults) {
        filteredEntryAdapter.updateFilteredEntries(searchResults.entryUids)
        updateVisibilityNoFilteredEntriesWarning(searchResults.entryUids)
        suggestionAdapter.updateSuggestions(searchResults.suggestions)
    }

    /**
     * The warning is only recomputed when results arrive, so it reflects the filtered list's
     * visibility at that moment: an empty result shows it only while that list is visible.
     */
    private fun updateVisibilityNoFilteredEntriesWarning(entryUids: List<String>) {
        if (entryUids.isEmpty() && findViewById<RecyclerView>(R.id.filtered_entry_list).visibility == View.VISIBLE) {
            findViewById<View>(R.id.warning_no_filtered_entries).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.warning_no_filtered_entries).visibility = View.GONE
        }
    }

    /**
     * setText here also fires the text watcher from initSearchText, so the view model receives
     * this text back through changeSearch.
     */
    private fun updateSearchText(searchTextState: SearchTextState) {
        findViewById<AppCompatEditText>(R.id.search_text).setText(searchTextState.text)
        if (searchTextState.hasFocus) {
            findViewById<AppCompatEditText>(R.id.search_text).requestFocus()
        } else {
            findViewById<AppCompatEditText>(R.id.search_text).clearFocus()
        }
    }

    /**
     * Suggestions and the add button are mutually exclusive here; updateAddEntryButtonVisibility
     * also writes the same button, so the latest of the two calls decides.
     */
    private fun updateSuggestionsVisibility(areVisible: Boolean) {
        findViewById<RecyclerView>(R.id.search_suggestions).visibility =
            getVisibility(areVisible)
        findViewById<FloatingActionButton>(R.id.add_entry_floating_action_button).visibility =
            getVisibility(!areVisible)
    }

    private fun updateSearchTerms(searchTerms: List<SearchTerm>) {
        searchTermAdapter.updateSelectedSearchTerms(searchTerms)
    }

    internal fun onSuggestionClick(suggestionValue: String, propertyUid: String) {
        entriesViewModel.selectSuggestion(suggestionValue, propertyUid)
    }

    /**
     * After the term is removed, the text still in the field is sent again so the view model has
     * it alongside the shortened term list.
     */
    internal fun onSearchTermClick(searchTerm: SearchTerm) {
        entriesViewModel.removeSearchTerm(searchTerm)
        entriesViewModel.changeSearch(findViewById<AppCompatEditText>(R.id.search_text).text.toString())
    }

    /**
     * Uses the search field's window token, so the keyboard is hidden for that window.
     */
    private fun closeKeyboard() {
        keyboardHandler.hideSoftInput(findViewById<AppCompatEditText>(R.id.search_text).windowToken)
    }

    /**
     * Definition loading is observed here, while the load itself is started from onResume.
     */
    private fun connectLoadedDefinitionViewModel() {
        loadedDefinitionViewModel.definitionLoadedEvent.observe(
            this,
            LiveDataEventObserver(this::onDefinitionLoaded)
        )

        loadedDefinitionViewModel.definitionName.observe(this, LiveDataObserver(this::onDefinitionNameUpdated))

    }

    private fun updateAddEntryButtonVisibility(shouldShowButton: Boolean) {
        findViewById<FloatingActionButton>(R.id.add_entry_floating_action_button).visibility =
            getVisibility(shouldShowButton)
    }

    /**
     * Main list and upload badge observers. Event-style updates use LiveDataEventObserver and
     * continuous state uses LiveDataObserver.
     */
    private fun connectEntriesViewModel() {
        entriesViewModel.invalidateOptionsMenuEvent.observe(
            this,
            LiveDataEventObserver { updateMenuState() }
        )

        entriesViewModel.refreshEntriesCommand.observe(
            this,
            LiveDataEventObserver { refreshEntries() }
        )

        // The event value says whether the position saved in onPause should be restored.
        entriesViewModel.changeEvent.observe(
            this,
            LiveDataEventObserver { shouldRestoreScrollPosition ->
                handleChangeEvent(shouldRestoreScrollPosition)
            }
        )

        entriesViewModel.numberOfEntriesToUpload.observe(
            this,
            LiveDataObserver(this::updateNumberOfEntriesToUpload)
        )

        entriesViewModel.entriesUploadCountBadgeVisible.observe(
            this,
            LiveDataObserver(this::updateEntriesUploadCountBadgeVisibility)
        )

        entriesViewModel.navigateToContractorEntryFilter.observe(
            this,
            LiveDataEventObserver { navigateToContractorEntryFilterActivity() }
        )

        entriesViewModel.navigateToSavedSearchProfiles.observe(
            this,
            LiveDataEventObserver { navigateToSavedSearchProfilesActivity() }
        )

        entriesViewModel.reportOptionVisible.observe(
            this,
            LiveDataObserver(this::updateReportOptionVisibility)
        )
    }

    /**
     * Search state from the view model drives the toolbar, results, search text, suggestions,
     * terms and add button.
     */
    private fun connectSearchFunction() {
        entriesViewModel.toolbarState.observe(this, LiveDataObserver(this::updateToolbarState))
        entriesViewModel.filteredEntryUids.observe(this, LiveDataObserver(this::onFilteredEntriesChanged))
        entriesViewModel.closeKeyboardEvent.observe(this, LiveDataEventObserver { closeKeyboard() })
        entriesViewModel.searchTextState.observe(this, LiveDataObserver(this::updateSearchText))
        entriesViewModel.isSuggestionsDisplayed.observe(this, LiveDataObserver(this::updateSuggestionsVisibility))
        entriesViewModel.searchTerms.observe(this, LiveDataObserver(this::updateSearchTerms))
        entriesViewModel.showAddEntryButton.observe(this, LiveDataObserver(this::updateAddEntryButtonVisibility))
    }

    /**
     * Upload flow: connectivity toast, errors, the progress dialog, mode choice and conflict
     * handling.
     */
    private fun connectUploadFlowToEntriesViewModel() {
        entriesViewModel.showNoInternetToastCommand.observe(
            this,
            LiveDataObserver { showNoInternetToast() }
        )

        entriesViewModel.exception.observe(
            this,
            LiveDataEventObserver(this::showException)
        )

        // The plain progress dialog is shown here and closed by the two observers below.
        entriesViewModel.showProgressDialogCommand.observe(
            this,
            LiveDataEventObserver { showProgressDialogForUploadPreparation() }
        )

        entriesViewModel.cancelProgressDialogCommand.observe(
            this,
            LiveDataEventObserver { cancelProgressDialog() }
        )

        entriesViewModel.showSyncModeDialog.observe(
            this,
            LiveDataEventObserver { showSyncModeDialog() }
        )

        entriesViewModel.showConflictDialog.observe(
            this,
            LiveDataEventObserver { conflictCount -> showConflictDialog(conflictCount) }
        )

        entriesViewModel.dismissWaitDialog.observe(
            this,
            LiveDataEventObserver { cancelProgressDialog() }
        )
    }

    /**
     * Download dialog: Hidden dismisses it if it is showing. Any other state creates and shows one
     * if needed, then applies the state.
     */
    private fun updateDownloadProgressDialogState(diffState: DownloadProgressDialogState) {
        if (diffState == DownloadProgressDialogState.Hidden) {
            if (downloadProgressDialog?.isShowing() == true) {
                downloadProgressDialog?.dismiss()
                downloadProgressDialog = null
            }
        } else {
            // A dialog that exists but is not showing is replaced by a new one.
            if (downloadProgressDialog?.isShowing() != true) {
                downloadProgressDialog = DownloadProgressDialog()
                downloadProgressDialog
                    ?.show(supportFragmentManager, DownloadProgressDialog.TAG)
                // Runs the show transaction right away so the dialog fragment is attached before
                // the setters below are called on it.
                supportFragmentManager.executePendingTransactions()
            }
            applyDownloadProgressDialogState(diffState)
        }
    }

    private fun applyDownloadProgressDialogState(diffState: DownloadProgressDialogState) {
        // Hidden cannot reach this method, and any state not listed falls to the empty else branch
        // and changes nothing.
        when (diffState) {
            DownloadProgressDialogState.ProgressStart -> {
                downloadProgressDialog?.setForProgressStatusStart()
            }
            is DownloadProgressDialogState.ProgressSummary -> {
                downloadProgressDialog?.setForProgressStatusSummary(
                    diffState.newEntries,
                    diffState.changedEntries
                )
            }
            is DownloadProgressDialogState.ProgressUpdate -> {
                downloadProgressDialog?.setForSyncProgressStatusUpdate(
                    diffState.syncedEntries,
                    diffState.totalEntries
                )
            }
            DownloadProgressDialogState.ProgressOptimize -> {
                downloadProgressDialog?.setForSyncProgressStatusOptimize()
            }
            DownloadProgressDialogState.ProgressCleanup -> {
                downloadProgressDialog?.setForSyncProgressStatusCleanup()
            }
            DownloadProgressDialogState.ProgressException -> {
                downloadProgressDialog?.setForSyncProgressStatusException()
            }
            else -> {
            }
        }
    }

    /**
     * Unlike the download dialog, a new upload dialog is created only when the field is null, not
     * when it is merely hidden.
     */
    private fun updateUploadProgressDialogState(diffState: UploadProgressDialogState) {
        if (diffState == UploadProgressDialogState.Hidden) {
            uploadProgressDialog?.dismiss()
            uploadProgressDialog = null
        } else {
            // The dismissal closure gets the view model, so closing the dialog reaches it directly
            // rather than through this activity.
            if (uploadProgressDialog == null) {
                uploadProgressDialog = UploadProgressDialog().apply {
                    onDialogDismissed = EntriesActivityUpdateUploadProgressDialogStateClosure(entriesViewModel)
                }
                uploadProgressDialog
                    ?.show(supportFragmentManager, UploadProgressDialog.TAG)
                supportFragmentManager.executePendingTransactions()
            }
            uploadProgressDialog
                ?.applyUploadProgressDialogState(diffState)
        }
    }

    /**
     * Both dialogs follow their state LiveData, and failed uploads only raise a toast.
     */
    private fun connectProgressDialogs() {
        entriesViewModel.downloadProgressDialogState.observe(
            this,
            LiveDataObserver(this::updateDownloadProgressDialogState)
        )
        entriesViewModel.uploadProgressDialogState.observe(
            this,
            LiveDataObserver(this::updateUploadProgressDialogState)
        )
        entriesViewModel.uploadFailedEvent.observe(
            this,
            LiveDataEventObserver { onUploadFailedEvent() }
        )
    }

    /**
     * Shown for a long duration, with no retry offered here.
     */
    private fun onUploadFailedEvent() {
        Toast.makeText(this,
            getString(R.string.entries_sync_failed),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The sort dialog is opened only through this command, after onSortOptionClicked asks the view
     * model.
     */
    private fun connectSortOptionsViewModel() {
        sortOptionsViewModel.showSortDialogCommand.observe(
            this,
            LiveDataEventObserver(this::onShowSortDialog)
        )
    }

    /**
     * The event's payload is not used; any connectivity change is forwarded to the view model.
     */
    private fun connectInternetConnectionViewModel() {
        internetConnectionViewModel.internetConnectionState.observe(
            this,
            LiveDataEventObserver {
                onInternetConnectionChange()
            }
        )
    }

    /**
     * Used by inflateLayout in onCreate.
     */
    override fun getMainLayoutId(): Int = R.layout.activity_entries

    /**
     * The two alpha values are for the upload button and its badge; the request code marks the
     * entry screen for onActivityResult.
     */
    companion object {
        private const val ALPHA_FOR_ENABLED_OPTION = 1.0f
        private const val ALPHA_FOR_DISABLED_OPTION = 0.4f
        private const val REQUEST_CODE_OPEN_ENTRY = 1

        /**
         * The extra keys set here are the ones read by retrieveData and onActivityResult.
         */
        fun getStartIntent(
            context: Context,
            projectUid: String,
            definitionUid: String
        ): Intent =
            Intent(context, EntriesActivity::class.java)
                .putExtra("project_uid", projectUid)
                .putExtra("definition_uid", definitionUid)
    }
}
