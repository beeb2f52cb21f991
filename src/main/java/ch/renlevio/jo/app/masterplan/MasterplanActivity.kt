/*
 * Shows a PDF masterplan with pins for entries, plus a bottom sheet for the selected entry, a
 * search toolbar, a minimap and a more-options menu. The activity keeps little state of its own:
 * MasterplanViewModel exposes LiveData through masterplanViewState and its sub-states, and the
 * connect functions subscribe this activity's render methods to them. User input, PDF view
 * callbacks and activity results go back as view model calls. Pin observers are attached only
 * after the PDF reports it has loaded, because the pin helper throws if it is created earlier. The
 * entry uid used for photo attachments lives in the view state and is saved across recreation, so
 * returning pictures reach the entry that asked for them.
 */
package ch.renlevio.jo.app.masterplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.NavigationDrawerActivity
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.permission.activityRequestPermission
import ch.renlevio.jo.app.common.permission.PermissionsHandler
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRow
import ch.renlevio.jo.app.entries.search.SearchTerm
import ch.renlevio.jo.app.entries.search.SearchTermAdapter
import ch.renlevio.jo.app.entries.search.SuggestionAdapter
import ch.renlevio.jo.app.entry.MoreOptionsMenuOwner
import ch.renlevio.jo.app.entry.attachments.PhotosSource
import ch.renlevio.jo.app.entry.data.EntryDataRow
import ch.renlevio.jo.app.entry.data.PropertyEditScreenSelector
import ch.renlevio.jo.app.entry.maps.EntryMapSelection
import ch.renlevio.jo.app.entrymap.EntryMapActivity
import ch.renlevio.jo.app.masterplan.bottomsheet.BottomSheetMode
import ch.renlevio.jo.app.masterplan.bottomsheet.EntryDetailBottomSheet
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity
import ch.renlevio.jo.app.masterplan.cutout.CreatePinCutoutHint
import ch.renlevio.jo.app.masterplan.cutout.CreatePinCutoutHintState
import ch.renlevio.jo.app.masterplan.cutout.CutoutCreationOptions
import ch.renlevio.jo.app.masterplan.minimap.HighlightBounds
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmap
import ch.renlevio.jo.app.masterplan.minimap.PdfRegion
import ch.renlevio.jo.app.masterplan.cutout.Size
import ch.renlevio.jo.app.masterplan.search.SearchTextState
import ch.renlevio.jo.app.masterplan.search.ToolbarState
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewListener
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider
import ch.renlevio.jo.app.photoview.PhotoViewActivity
import ch.renlevio.jo.app.plan.PlanActivity
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.field.KeyboardHandler
import ch.renlevio.jo.device.field.SimpleTextWatcher
import ch.renlevio.jo.device.legacy.helpers.ImageLoader
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.sharedpreferences.AppPreferences

import com.bumptech.glide.Glide

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_masterplan.*

import org.json.JSONException

/**
 * Acts as the PDF view's listener for scroll, zoom and load callbacks, as the owner of the
 * overflow menu that the sheet tabs fill, and as the permission handler whose results are routed
 * to the attachments tab.
 */
class MasterplanActivity : NavigationDrawerActivity(), PdfViewListener, MoreOptionsMenuOwner, PermissionsHandler {

    @Inject
    lateinit var keyboardHandler: KeyboardHandler

    @Inject
    lateinit var relativeEntryDateFormatter: RelativeEntryDateFormatter

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var pdfViewProvider: PdfViewProvider

    @Inject
    lateinit var masterplanViewModelFactory: ViewModelFactory<MasterplanViewModel>

    /**
     * Built by the injected factory on first access and shared by every observer and helper below,
     * so all of them read and write the same view state.
     */
    internal val masterplanViewModel by lazy { masterplanViewModelFactory.get(this) }

    /**
     * Wraps the floating add-pin button so it can switch between its add and cancel look.
     */
    private val addPinButtonHelper by lazy { AddPinButtonHelper(findViewById(R.id.add_pin_floating_action_button)) }

    /**
     * Each tab is created on first access and receives this activity, and the bottom sheet takes
     * all three when it is built.
     */
    private val sheetDataTab: SheetDataTab by lazy(MasterplanActivitySheetDataTabClosure2(this))
    private val sheetCutoutsTab: SheetCutoutsTab by lazy(MasterplanActivitySheetCutoutsTabClosure2(this))
    private val sheetAttachmentsTab: SheetAttachmentsTab by lazy(MasterplanActivitySheetAttachmentsTabClosure2(this))

    /**
     * Created lazily, the first time a lifecycle callback, back press or observer touches it. It
     * gets the root layout, this activity twice, the three tabs, the date formatter and the view
     * model, so the sheet can drive the view model and call back into the activity.
     */
    private val entryDetailBottomSheet by lazy {
        EntryDetailBottomSheet(
            view_masterplan,
            this,
            this,
            sheetDataTab,
            sheetAttachmentsTab,
            sheetCutoutsTab,
            resources,
            relativeEntryDateFormatter,
            masterplanViewModel,
            MasterplanActivityEntryDetailBottomSheetClosure2x1(this)
        )
    }

    /**
     * Moves the plan vertically so that a pin stays visible above the bottom sheet. It converts
     * the pin's PDF position to view coordinates through the PDF information provider, then
     * applies the offset as a translation of plan_container.
     */
    private val translationChoreographer: PlanTranslationChoreographer by lazy {
        PlanTranslationChoreographer(
            convertPdfToViewCoordinates = MasterplanActivityTranslationChoreographerClosure2x1(pdfViewProvider.pdfInformationProvider),
            setPlanVerticalTranslation = MasterplanActivityTranslationChoreographerClosure2x2(plan_container)
        )
    }

    /**
     * The guard makes any access before the document loads fail fast with IllegalStateException.
     * The helper reads PDF geometry and draws pins with the provider's pin renderer, so it only
     * works on a loaded document. It also gets plan_container, three callbacks bound to this
     * activity, and the view model's pinDragAllowed setting.
     */
    private val masterplanPinHelper by lazy {
        if (!pdfViewProvider.hasPdfLoaded) {
            throw IllegalStateException("MasterplanPinHelper shouldn't be touched before the document loads.")
        }

        MasterplanPinHelper(
            pdfInformationProvider = pdfViewProvider.pdfInformationProvider,
            pinRenderer = pdfViewProvider.pdfPinRenderer,
            plan_container,
            MasterplanActivityMasterplanPinHelperClosure2x1(this),
            MasterplanActivityMasterplanPinHelperClosure2x2(this),
            MasterplanActivityMasterplanPinHelperClosure2x3(this),
            masterplanViewModel.pinDragAllowed
        )
    }

    /**
     * Both adapters call back into this activity on taps, which lands in onSuggestionClick and
     * onSearchTermClick.
     */
    private val suggestionAdapter by lazy { SuggestionAdapter(MasterplanActivitySuggestionAdapterClosure2x1(this)) }
    private val searchTermAdapter by lazy { SearchTermAdapter(MasterplanActivitySearchTermAdapterClosure2x1(this)) }

    /*
    region private variables
     */

    private val masterplanViewState
        get() = masterplanViewModel.masterplanViewState

    /**
     * These shortcuts look up the view model's state again on every access and hold no reference
     * of their own.
     */
    private val linkEntryViewState
        get() = this.masterplanViewState.linkEntryViewState

    private val entryViewState
        get() = this.masterplanViewState.entryViewState

    private val bottomSheetState
        get() = this.masterplanViewState.bottomSheetState

    /*
    endregion
     */

    companion object {
        /**
         * Intent extra keys. getStartIntent writes both, and requireMasterplanUid and onResume
         * read them back.
         */
        const val EXTRA_PROJECT_UID = "ch.renlevio.jo.extras.EXTRA_PROJECT_UID"
        const val MASTERPLAN_UID = "masterplan_uid"
        private const val CREATE_CUTOUT_HINT_TAG = "CreateCutoutHintTag"
        private const val ENTRY_UID_FOR_ATTACHMENTS = "entryUid"

        /**
         * Puts both uids into the intent. The masterplan uid is required later, and the activity
         * throws on creation without it.
         */
        fun getStartIntent(context: Context?, projectUid: String, masterplanUid: String): Intent {
            val intent = Intent(context, MasterplanActivity::class.java)
            intent.putExtra(EXTRA_PROJECT_UID, projectUid)
            intent.putExtra(MASTERPLAN_UID, masterplanUid)
            return intent
        }
    }

    /*
    region activity overrides
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Steps run in a fixed order: views are inflated and wired first, then the view model's
        // LiveData is observed, and only then does initViewModel ask for the masterplan to load.
        super.onCreate(savedInstanceState)

        inflateLayout()
        lockOrientation()
        listenToScreenChanges()
        initMasterplanToolbar()
        initAddPinButton()
        initFinishEditButton()
        initPinDragContainer()

        connectMasterplanViewModel()
        connectSearchFunction()
        connectLinkEntryViewModel()
        connectEntryViewModel()
        connectMinimap()

        initViewModel()
        initOverflowMenu()
        initSearchFunction()
    }

    /**
     * Passes the current configuration orientation to the view model and locks the screen from its
     * initialOrientation. A value of 2 locks to sensor landscape, and every other value, including
     * null, locks to portrait.
     */
    private fun lockOrientation() {
        masterplanViewModel.initializeOrientation(resources.configuration.orientation)
        requestedOrientation = masterplanViewModel.initialOrientation.takeIf { it == 2}
            ?.let { ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
            ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun getMainLayoutId() = R.layout.activity_masterplan

    /**
     * Keeps the attachment entry uid across recreation. A camera or gallery screen may outlive
     * this activity, and processMultiplePictures needs the uid when the result arrives.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ENTRY_UID_FOR_ATTACHMENTS, masterplanViewState.entryUidToUseForAttachments)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing value is restored as an empty string rather than null.
        masterplanViewState.entryUidToUseForAttachments = savedInstanceState.getString(ENTRY_UID_FOR_ATTACHMENTS) ?: ""
    }

    /**
     * Each back press is consumed by the first handler that applies: an open search closes, then
     * the bottom sheet and then the view model may consume it by returning true. Only if none of
     * them does will the default back behaviour run.
     */
    override fun onBackPressed() {
        when {
            this.masterplanViewState.masterplanSearchState.isSearchActive() ->
                this.masterplanViewModel.masterplanSearchHandler.closeSearch()

            entryDetailBottomSheet.onBackPressed() -> Unit

            masterplanViewModel.onBackPressed() -> Unit
            else -> super.onBackPressed()
        }
    }

    private fun listenToScreenChanges() {
        // Runs on every global layout pass of the root view, so the bottom sheet recomputes its
        // height whenever the layout changes size. The listener is registered once and never
        // removed here.
        view_masterplan.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                entryDetailBottomSheet.updateHeight()
            }
        })
    }

    private fun initPinDragContainer() {
        // Taps on the plan's new-entry and link-entry actions are forwarded to the view model
        // unchanged.
        plan_container.onNewEntryClickListener = {
            masterplanViewModel.onNewEntryClicked()
        }
        plan_container.onLinkEntryClickListener = {
            masterplanViewModel.onLinkEntryClicked()
        }
    }
    /*
    endregion

    region layout and header
     */

    private fun onBottomSheetModeChange(sheetMode: BottomSheetMode) {
        // BottomSheetMode.None hides the sheet. Any other mode is passed on so the sheet can show
        // the matching content.
        if (sheetMode !is BottomSheetMode.None) {
            entryDetailBottomSheet.updateSheetMode(sheetMode)
        } else {
            entryDetailBottomSheet.hide()
        }
    }

    /**
     * Called as the sheet's visible height changes. It hands the choreographer the pin to keep in
     * view and the current plan height, read from plan_container at call time.
     */
    internal fun updateVisibleMasterplanArea(visibleSheetHeight: Int, pdfPinPosition: PdfPinPosition) {
        translationChoreographer.onBottomSheetVisibleHeightChanged(
            pdfPinPosition = pdfPinPosition,
            visibleSheetHeight = visibleSheetHeight,
            planHeight = plan_container.height
        )
    }

    private fun initOverflowMenu() {
        // The overflow icon toggles the menu, and a tap on the menu container itself closes it.
        icon_overflow.setOnClickListener {
            onOverflowIconClicked()
        }
        menu_more_options.setOnClickListener { closeMoreOptionsMenu() }
    }

    private fun onOverflowIconClicked() {
        if (menu_more_options.visibility == View.VISIBLE) {
            closeMoreOptionsMenu()
        } else {
            openMoreOptionsMenu()
        }
    }

    /**
     * The sheet is initialized on every resume and torn down in onPause, so it only works while
     * the activity is in the foreground. The project uid extra may be null and is passed on as it
     * is.
     */
    override fun onResume() {
        super.onResume()
        entryDetailBottomSheet.initialize(requireMasterplanUid())

        val projectId = intent.getStringExtra(EXTRA_PROJECT_UID)
        entryDetailBottomSheet.loadProject(projectId)
    }

    override fun onPause() {
        super.onPause()
        entryDetailBottomSheet.deinitialize()
    }

    private fun initViewModel() {
        masterplanViewModel.loadMasterplan(requireMasterplanUid())
    }

    /**
     * Throws IllegalArgumentException when the intent lacks the masterplan uid. initViewModel
     * calls this during onCreate, so a missing extra fails at creation.
     */
    private fun requireMasterplanUid() = intent.getStringExtra(MASTERPLAN_UID) ?: throw IllegalArgumentException("Missing masterplan uid in intent")

    private fun onPageTitleChanged(title: String?) {
        toolbar_title.text = title
    }

    private fun initMasterplanToolbar() {
        initToolbar()
        // The built-in action bar title is turned off because the page title is written into
        // toolbar_title by onPageTitleChanged.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        initHomeButton()
    }

    private fun initSearchFunction() {
        icon_search.setOnClickListener {
            this.masterplanViewModel.masterplanSearchHandler.startSearchToolbar(true)
        }
        close_search_button.setOnClickListener {
            this.masterplanViewModel.masterplanSearchHandler.closeSearch()
        }
        clear_search_button.setOnClickListener {
            this.masterplanViewModel.masterplanSearchHandler.clearSearch()
        }
        initSearchText()
        initSuggestionsList()
        initSearchTermsList()
    }

    private fun initSuggestionsList() {
        search_suggestions.adapter = suggestionAdapter
        initListDivider(search_suggestions)
    }

    private fun initSearchTermsList() {
        search_terms.adapter = searchTermAdapter
    }

    private fun updateSearchTerms(searchTerms: List<SearchTerm>) {
        searchTermAdapter.updateSelectedSearchTerms(searchTerms)
    }

    /**
     * Adds the chosen suggestion as a term tied to its property uid, or to no property when the
     * uid is null.
     */
    internal fun onSuggestionClick(suggestionValue: String, propertyUid: String?) {
        this.masterplanViewModel.masterplanSearchHandler.addSearchTerm(
            SearchTerm(suggestionValue, propertyUid)
        )
    }

    /**
     * Removes the term and then runs the search again with the text currently in the box. This
     * call passes true, while the text watcher passes false.
     */
    internal fun onSearchTermClick(searchTerm: SearchTerm) {
        this.masterplanViewModel.masterplanSearchHandler.removeSearchTerm(searchTerm)
        this.masterplanViewModel.masterplanSearchHandler.updateSearch(search_text.text.toString(), true)
    }

    private fun initListDivider(list: RecyclerView) {
        // Uses the transparent divider drawable when it resolves and otherwise keeps
        // DividerItemDecoration's default.
        val dividerItemDecoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        val drawableDivider = ContextCompat.getDrawable(this, R.drawable.list_divider_transparent)
        if (drawableDivider != null) {
            dividerItemDecoration.setDrawable(drawableDivider)
        }
        list.addItemDecoration(dividerItemDecoration)
    }


    private fun initSearchText() {
        // Gaining focus opens the search toolbar and losing focus sends false. Every text change,
        // including the programmatic setText in updateSearchText, feeds updateSearch with false.
        search_text.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            this.masterplanViewModel.masterplanSearchHandler.startSearchToolbar(hasFocus)
        }
        search_text.addTextChangedListener(SimpleTextWatcher {
            this.masterplanViewModel.masterplanSearchHandler.updateSearch(it.toString(), false)
        })
        // Only the key-down of Enter is handled. It turns the whole typed text into a free-text
        // term with no property uid and returns true to consume the key, while all other keys fall
        // through to the default handling.
        search_text.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                this.masterplanViewModel.masterplanSearchHandler.addSearchTerm(SearchTerm(search_text.text.toString(), null))
                true
            } else {
                false
            }
        }
    }

    private fun updateToolbarState(toolbarState: ToolbarState) {
        // search_button is hidden whatever the state says, and the other five views follow their
        // ToolbarState flags.
        search_button.visibility = View.GONE
        toolbar_include.visibility = toolbarState.isNormalToolbarVisible.getVisibility()
        search_toolbar_include.visibility = toolbarState.isSearchBarVisible.getVisibility()
        close_search_button.visibility = toolbarState.isCloseSearchVisible.getVisibility()
        icon_search.visibility = toolbarState.isSearchButtonVisible.getVisibility()
        clear_search_button.visibility = toolbarState.isClearSearchButtonVisible.getVisibility()
    }

    /**
     * The same button serves to add and to cancel. The view model decides which, and it reports
     * back through showAddPinButtonAsCancel.
     */
    private fun initAddPinButton() {
        add_pin_floating_action_button.setOnClickListener {
            masterplanViewModel.onAddPinButtonClicked()
        }
    }

    private fun initFinishEditButton() {
        // Confirming goes through the view model, which later sends confirmEdit. That event
        // reaches onConfirmEdit only after the PDF has loaded.
        confirm_edit_button.setOnClickListener {
            masterplanViewModel.onConfirmEditClicked()
        }
        cancel_edit_button.setOnClickListener {
            masterplanViewModel.onCancelPinEditClicked()
        }
    }

    /*
    endregion

    region pin handling
     */

    internal fun onPinPlaced(position: PersistentPinPosition) {
        // These three are called by the pin helper's callbacks and forward pin events to the view
        // model without changes.
        masterplanViewModel.onPinPlaced(position)
    }

    internal fun selectPin(displayedPin: DisplayedPin) {
        masterplanViewModel.selectPin(displayedPin)
    }

    internal fun dragPin(displayedPin: DisplayedPin) {
        masterplanViewModel.dragPin(displayedPin)
    }

    private fun onShowAddPinButtonAsCancelChanged(showAsCancel: Boolean) {
        if (showAsCancel) {
            addPinButtonHelper.showCancelStateForAddPinButton()
        } else {
            addPinButtonHelper.showAddStateForAddPinButton()
        }
    }

    private fun onShowAddPinButtonChanged(visible: Boolean) {
        // Both buttons turn booleans into view visibility through getVisibility.
        add_pin_floating_action_button.visibility = visible.getVisibility()
    }

    private fun onShowFinishEditButton(visible: Boolean) {
        finish_edit_floating_action_button.visibility = visible.getVisibility()
    }

    /*
    endregion

    region pdf handling
     */

    private fun displayPdf(filePath: String) {
        // The PDF view reports back to this activity through the PdfViewListener methods below.
        // onDocumentLoaded is what unlocks the pin observers.
        pdfViewProvider.displayPdf(this, this, filePath)
    }

    /**
     * These use the pin helper, so they must only run after the document has loaded. That is why
     * their observers are attached in connectMasterplanViewModelWhenPdfIsReady.
     */
    private fun onPinsUpdated(pins: List<DisplayedPin>) {
        masterplanPinHelper.updatePins(pins)
    }

    private fun onHighlightedPinUpdated(highlightedPin: HighlightedPin) {
        masterplanPinHelper.showHighlightedPin(highlightedPin)
    }

    private fun onPinLinkedToEntry(entryUid: String) {
        masterplanViewModel.onEntryLinkedToPin(entryUid)
    }

    /**
     * Called from outside the activity. The sheet deletes the pin and hides itself.
     */
    internal fun deletePin() {
        entryDetailBottomSheet.deletePinAndHide()
    }

    /**
     * Each scroll moves the pins with the page and sends the new visible region to the minimap.
     * Zooming only updates the minimap.
     */
    override fun onPdfScrolled() {
        masterplanPinHelper.onPdfScrolled()
        updateMinimap()
    }

    /**
     * Scroll state changes are accepted but ignored.
     */
    override fun onPdfScrollStateChanged(scrolling: Boolean) {
    }

    override fun onDocumentZoomed() {
        updateMinimap()
    }

    /**
     * Every load callback adds the three pin observers for this lifecycle owner.
     */
    override fun onDocumentLoaded() {
        connectMasterplanViewModelWhenPdfIsReady()
    }

    /*
    endregion

    region create pin cutout hint
     */

    private fun updateCreatePinCutoutHint(createPinCutoutHintState: CreatePinCutoutHintState) {
        // Any hint already showing is dismissed first, so at most one dialog with this tag exists.
        // A state other than Displayed just leaves the hint closed.
        dismissCreatePinCutoutHint()

        if (createPinCutoutHintState is CreatePinCutoutHintState.Displayed) {
            displayCreatePinCutoutHint(createPinCutoutHintState.entryUid, createPinCutoutHintState.deleteOldCutouts)
        }
    }

    private fun displayCreatePinCutoutHint(entryUid: String, deleteOldCutouts: Boolean) {
        // The confirm and cancel callbacks capture this entry uid and deleteOldCutouts, and pass
        // them on together with the state of the dialog's checkbox. Slider changes go to the entry
        // view model delegate.
        CreatePinCutoutHint().apply {
            description = getDescriptionForPinCutoutHint(deleteOldCutouts)
            onConfirmAction = { handlePinMapAlreadyExistsCheckBox -> masterplanViewModel.entryViewModelDelegate.confirmCutoutCreation(entryUid, deleteOldCutouts, handlePinMapAlreadyExistsCheckBox) }
            onCancelAction = { handlePinMapAlreadyExistsCheckBox -> masterplanViewModel.entryViewModelDelegate.cancelCutoutCreation(entryUid, deleteOldCutouts, handlePinMapAlreadyExistsCheckBox) }
            onHintSliderChanged = MasterplanActivityDisplayCreatePinCutoutHintClosure3(masterplanViewModel.entryViewModelDelegate)
        }.show(supportFragmentManager, CREATE_CUTOUT_HINT_TAG)
    }

    /**
     * The edit message is used when old cutouts are to be deleted, and the creation message
     * otherwise.
     */
    private fun getDescriptionForPinCutoutHint(deleteOldCutouts: Boolean) =
        if (deleteOldCutouts) {
            getString(R.string.create_cutout_hint_message_edit)
        } else {
            getString(R.string.create_cutout_hint_message)
        }

    private fun dismissCreatePinCutoutHint() {
        // Looks the dialog up by tag, so a hint left over from recreation is found too. The safe
        // cast skips any fragment with this tag that is not a DialogFragment.
        val existingDialog = supportFragmentManager.findFragmentByTag(CREATE_CUTOUT_HINT_TAG) as? DialogFragment
        existingDialog?.dismiss()
    }

    /*
    endregion

    region events from view model
     */

    private fun onConfirmEdit(entryUid: String) {
        // A confirmed edit restarts the cutout creation flow for the entry, with true passed as
        // the second flag.
        masterplanViewModel.entryViewModelDelegate.handlePinCutoutCreationFlow(entryUid, true)
    }

    private fun showCutoutsForEntry(entryUid: String) {
        masterplanViewModel.showCutouts(entryUid)
    }

    private fun showHighlightedPinForCancelledNewEntry(position: PersistentPinPosition) {
        masterplanViewModel.showHighlightedPinForCancelledNewEntry(position)
    }

    private fun reportEntryCreation() {
        // Entries created here are reported with the source string "plan".
        masterplanViewModel.entryViewModelDelegate.reportEntryCreation("plan")
    }

    /*
    endregion

    region search handling
     */

    private fun updateSearchText(searchTextState: SearchTextState) {
        // setText fires the search TextWatcher, so restoring the text also triggers updateSearch.
        // Asking for focus in turn triggers the focus listener.
        search_text.setText(searchTextState.text)

        if (searchTextState.hasFocus) {
            search_text.requestFocus()
        } else {
            search_text.clearFocus()
        }
    }

    private fun updateSuggestionsVisibility(areVisible: Boolean) {
        search_suggestions.visibility = areVisible.getVisibility()
        // Suggestions cover the add-pin button, so the button is hidden while they show. When they
        // close, it goes back to the last value of showAddPinButton, or hidden if none has been
        // set.
        if (areVisible) {
            add_pin_floating_action_button.visibility = View.GONE
        } else {
            val isAddPinButtonVisible = masterplanViewState.showAddPinButton.value ?: false
            add_pin_floating_action_button.visibility = isAddPinButtonVisible.getVisibility()
        }

        updateSearchTermsBackgroundColor(areVisible)
    }

    private fun updateSearchTermsBackgroundColor(isSuggestionsVisible: Boolean) {
        // Behind open suggestions, the term chips get the list page background, and otherwise they
        // stay transparent.
        if (isSuggestionsVisible) {
            search_terms.setBackgroundColor(ContextCompat.getColor(this, R.color.list_page_background))
        } else {
            search_terms.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        }
    }

    private fun updateSuggestionsList(suggestions: List<DisplayedSuggestionRow>) {
        suggestionAdapter.updateSuggestions(suggestions)
    }

    /*
    endregion

    region keyboard
     */

    private fun closeKeyboard() {
        // Hiding uses the search field's window token, and showing also moves focus into the
        // field.
        keyboardHandler.hideSoftInput(search_text.windowToken)
    }

    private fun openKeyboard() {
        keyboardHandler.showSoftInput(search_text)
        search_text.requestFocus()
    }

    /*
    endregion

    region connects to view models
     */

    private fun connectMasterplanViewModel() {
        // These observers are attached during onCreate and render general screen state.
        // finishMapEdit and exception are wrapped as events, so each is handled once by this
        // observer.
        masterplanViewState.showFinishEditButton.observe(this, LiveDataObserver(::onShowFinishEditButton))
        masterplanViewState.pageTitle.observe(this, LiveDataObserver(::onPageTitleChanged))
        masterplanViewState.pdfFilePath.observe(this, LiveDataObserver(::displayPdf))
        masterplanViewState.showAddPinButtonAsCancel.observe(this, LiveDataObserver(::onShowAddPinButtonAsCancelChanged))
        masterplanViewState.showAddPinButton.observe(this, LiveDataObserver(::onShowAddPinButtonChanged))
        bottomSheetState.bottomSheetMode.observe(this, LiveDataObserver(::onBottomSheetModeChange))
        masterplanViewState.finishMapEdit.observe(this, LiveDataEventObserver { entryDetailBottomSheet.finishMapEdit() })
        masterplanViewState.exception.observe(this, LiveDataEventObserver(::showViewModelException))
    }

    private fun connectSearchFunction() {
        this.masterplanViewState.masterplanSearchState.toolbarState.observe(this, LiveDataObserver(::updateToolbarState))
        // The view model can set the PDF zoom through currentZoomState.
        this.masterplanViewState.masterplanSearchState.currentZoomState.observe(this, LiveDataObserver {
            pdfViewProvider.updateZoom(it)
        })
        this.masterplanViewState.masterplanSearchState.closeKeyboardEvent.observe(this, LiveDataEventObserver {
            closeKeyboard()
        })
        this.masterplanViewState.masterplanSearchState.openKeyboardEvent.observe(this, LiveDataObserver {
            openKeyboard()
        })
        this.masterplanViewState.masterplanSearchState.searchTextState.observe(this, LiveDataObserver(::updateSearchText))
        this.masterplanViewState.masterplanSearchState.isSuggestionsDisplayed.observe(this, LiveDataObserver(::updateSuggestionsVisibility))
        this.masterplanViewState.masterplanSearchState.displayedSuggestions.observe(this, LiveDataObserver(::updateSuggestionsList))
        this.masterplanViewState.masterplanSearchState.searchTerms.observe(this, LiveDataObserver(::updateSearchTerms))
    }

    private fun connectLinkEntryViewModel() {
        // Once the link screen links the pin to an entry, the entry uid goes to the view model.
        linkEntryViewState.pinIsLinkedToEntry.observe(this, LiveDataObserver(::onPinLinkedToEntry))
    }

    private fun connectEntryViewModel() {
        // Any change to the entry, whatever its value, makes the view model refresh.
        entryViewState.entry.observe(this, LiveDataObserver {
            masterplanViewModel.onEntryChanged()
        })
        entryViewState.createPinCutoutHintState.observe(this, LiveDataObserver(::updateCreatePinCutoutHint))
        entryViewState.needsToShowCutouts.observe(this, LiveDataEventObserver(::showCutoutsForEntry))
        entryViewState.showHighlightedPinForCancelledNewEntry
            .observe(this, LiveDataEventObserver(::showHighlightedPinForCancelledNewEntry))
        entryViewState.reportEntryCreation.observe(this, LiveDataEventObserver { reportEntryCreation() })
        masterplanViewState.entryViewState.showCreateCutoutActivity.observe(this, LiveDataEventObserver { cutoutCreationOptions -> showCreateCutoutActivity(cutoutCreationOptions) })
    }

    private fun connectMasterplanViewModelWhenPdfIsReady() {
        // Attached only from onDocumentLoaded, because both renderers use masterplanPinHelper,
        // which throws before the document loads.
        this.masterplanViewState.highlightedPin.observe(this, LiveDataObserver(::onHighlightedPinUpdated))
        this.masterplanViewState.confirmEdit.observe(this, LiveDataEventObserver(::onConfirmEdit))
        this.masterplanViewState.pins.observe(this, LiveDataObserver(::onPinsUpdated))
    }

    /*
    endregion

    region activity results
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are matched in order, and the first branch that fits wins. Request 3 comes from
        // openMap and request 6 from showCreateCutoutActivity. Requests 5 and 8 handle photos from
        // the media library and from the camera. Requests 6 and 7 are handled for any result code,
        // and combinations that match no branch are ignored.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 100003 && data != null) {
            onRequestPropertyEditActivityResult(data)
        } else if (requestCode == 3 && resultCode == 100003) {
            onMapEditFinished(data)
        } else if (requestCode == 3 && resultCode == Activity.RESULT_CANCELED) {
            // When the map screen is cancelled, the cutouts for its entry are shown again. The
            // entry uid is read from the returned intent.
            showCutoutsForEntry(EntryMapActivity.getEntryUid(data))
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            handlePhotoResult(data, PhotosSource.MediaLibrary)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            handlePhotoResult(data, PhotosSource.Camera)
        } else if (resultCode == Activity.RESULT_CANCELED &&
            (requestCode == 5 || requestCode == 8)) {
            masterplanViewModel.showAttachments()
        } else if (requestCode == 6) {
            onCutoutCreationResult(resultCode, data)
        } else if (requestCode == 7) {
            masterplanViewModel.showAttachments()
        }
    }

    /**
     * Processing is not run now but stored in bottomSheetState.onExpansionFinished. It then runs
     * when that callback is invoked, after showAttachments has been requested.
     */
    private fun handlePhotoResult(data: Intent?, source: PhotosSource) {
        setExpansionFinishedForAttachments(data, source)
        masterplanViewModel.showAttachments()
    }

    private fun setExpansionFinishedForAttachments(data: Intent?, photosSource: PhotosSource) {
        bottomSheetState.onExpansionFinished = {
            processMultiplePictures(data, photosSource)
        }
    }

    /**
     * Stores the entry uid before launching, so the result can be matched to it later even after
     * recreation. The third argument is used as the request code.
     */
    internal fun startImageHandling(intent: Intent, entryUid: String, resultCode: Int) {
        masterplanViewState.entryUidToUseForAttachments = entryUid
        startActivityForResult(intent, resultCode)
    }

    private fun processMultiplePictures(data: Intent?, photosSource: PhotosSource) {
        val entryAttachmentViewModelDelegate = this.masterplanViewModel.entryAttachmentViewModelDelegate
        // The camera and the media library results are read by different handlers. Both lists are
        // then attached to the entry uid stored by startImageHandling.
        val result = when (photosSource) {
            PhotosSource.Camera -> captureImageFileHandler.handleCaptureMultipleImagesResult(data)
            PhotosSource.MediaLibrary -> captureImageFileHandler.handlePickMultipleImagesResult(data)
        }
        entryAttachmentViewModelDelegate.processMultiplePictures(result, masterplanViewState.entryUidToUseForAttachments)
    }

    private fun onMapEditFinished(data: Intent?) {
        masterplanViewModel.finishMapEdit(EntryMapActivity.getEntryUid(data))
    }

    private fun onCutoutCreationResult(resultCode: Int, data: Intent?) {
        // The sheet stays open only when the returned data asks for cutouts to be shown on cancel.
        // Cleanup runs in every case, with a mode derived from the result code and data.
        if (!CreateCutoutActivity.showCutoutsWhenCancelled(data)) {
            entryDetailBottomSheet.hide()
        }

        val cutoutsCleanUpMode = CreateCutoutActivity.getCutoutsCleanUpMode(resultCode, data)
        masterplanViewModel.entryViewModelDelegate.cleanUpPinCutouts(cutoutsCleanUpMode)
    }

    /*
    endregion

    region more options menu and permission handling
     */

    private fun onRequestPropertyEditActivityResult(data: Intent) {
        try {
            // A missing property uid becomes an empty string, while the data string may stay null.
            // A JSONException thrown while the sheet handles it is shown to the user instead of
            // crashing.
            val propertyUid = data.getStringExtra("property_uid") ?: ""
            val jsonObject = data.getStringExtra("data")

            entryDetailBottomSheet.onPropertyEditSuccessActivityResult(propertyUid, jsonObject)
        } catch (e: JSONException) {
            showException(e)
        }
    }

    /**
     * Looked up again on every access, not cached.
     */
    override val moreOptionsMenu: ViewGroup get() = findViewById<FrameLayout>(R.id.menu_more_options)

    override fun disableMenu() {
        icon_overflow.visibility = View.GONE
        // Hiding the icon also empties the menu, so no menu items linger.
        moreOptionsMenu.removeAllViews()
    }

    override fun enableMenu(menuLayoutId: Int) {
        icon_overflow.visibility = View.VISIBLE
        val moreOptionsMenu = this.moreOptionsMenu
        // Old items are removed before the new layout is inflated into the container, so each call
        // leaves only one menu.
        moreOptionsMenu.removeAllViews()
        layoutInflater.inflate(menuLayoutId, moreOptionsMenu)
    }

    override fun setIconVisibility(visible: Boolean) {
        icon_overflow.visibility = visible.getVisibility()
    }

    override fun closeMoreOptionsMenu() {
        // While the menu is open, the sheet's elevation drops to 0. Closing restores
        // bottom_sheet_elevation.
        entry_detail_sheet_container.elevation = resources.getDimension(R.dimen.bottom_sheet_elevation)
        menu_more_options.visibility = View.GONE
    }


    override fun openMoreOptionsMenu() {
        entry_detail_sheet_container.elevation = 0f
        menu_more_options.visibility = View.VISIBLE
    }

    override fun requestPermission(permission: String, requestCode: Int) {
        activityRequestPermission(permission, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request codes 1 to 3 are routed, to the voice, camera and location handlers of the
        // attachments tab. Other codes are dropped, and super is not called.
        when (requestCode) {
            1 -> this.sheetAttachmentsTab.onRequestVoicePermissionResult(requestCode, grantResults)
            2 -> this.sheetAttachmentsTab.onRequestCameraPermissionResult(requestCode, grantResults)
            3 -> this.sheetAttachmentsTab.onRequestLocationPermissionResult(requestCode, grantResults)
        }
    }

    /*
    endregion

    region open other activities and dialogs
     */

    internal fun openMedia(mediaModel: MediaModel) {
        startActivity(PhotoViewActivity.getIntent(this, mediaModel))
    }

    internal fun openMap(mapSelection: EntryMapSelection, copy: Boolean) {
        // With the noMapTiles feature on, the plan screen opens with no result expected. Otherwise
        // the map screen is opened for request 3, which onActivityResult handles.
        if (featureToggle.isFeatureEnabled("noMapTiles")) {
            startActivity(PlanActivity.getStartIntent(this, mapSelection.entryUid, mapSelection.mapUid, mapSelection.entryMapUid))
        } else {
            startActivityForResult(EntryMapActivity.getIntent(this, mapSelection, copy), 3)
        }
    }

    internal fun showCreateCutoutActivity(cutoutCreationOptions: CutoutCreationOptions, calledFromMoreOptions: Boolean = false) {
        val entryUid = cutoutCreationOptions.entryUid
        val deleteOldCutouts = cutoutCreationOptions.deleteOldCutouts
        val showCutoutsWhenCancelled = cutoutCreationOptions.showCutoutsWhenCancelled
        // Only the width of the currently visible PDF region goes to the cutout screen. Its result
        // comes back as request 6.
        val viewBoundsInPdfCoordinates = pdfViewProvider.pdfInformationProvider.getViewBoundsInPdfCoordinates()
        startActivityForResult(
            CreateCutoutActivity.getStartIntent(
                this,
                requireMasterplanUid(),
                entryUid,
                viewBoundsInPdfCoordinates.width(),
                deleteOldCutouts,
                showCutoutsWhenCancelled,
                calledFromMoreOptions
            ),
            6
        )
    }

    internal fun showViewModelException(exception: ViewModelException) {
        showException(exception.exception)
    }

    internal fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(supportFragmentManager, tag)
    }

    /*
    endregion

    region handle property edit screens
     */

    internal fun selectEntryDataRow(entryDataRow: EntryDataRow) {
        // Rows that are not editable ignore taps.
        if (entryDataRow.isEditable) {
            PropertyEditScreenSelector.openPropertyEditScreenForGivenItem(this, entryDataRow)
        }
    }

    /*
    endregion

    region minimap
     */

    private fun updateMinimap() {
        // Sends the region now visible, in PDF coordinates, to the minimap delegate. It is called
        // on every scroll and zoom.
        val viewBoundsInPdfCoordinates = pdfViewProvider.pdfInformationProvider.getViewBoundsInPdfCoordinates()
        val pdfRegion = PdfRegion(region = viewBoundsInPdfCoordinates)
        masterplanViewModel.minimapDelegate.updateMinimap(pdfRegion)
    }

    private fun onMinimapLoaded(minimapBitmap: MinimapBitmap) {
        // Posting to the root view defers the work to its message queue, so the root's width and
        // height are read outside the observer callback. The view size is computed from the layout
        // size and the bitmap size, then the transform from that new size, and only then is the
        // bitmap shown.
        view_masterplan.post {
            val bitmap = minimapBitmap.bitmap

            val layoutSize = Size(view_masterplan.width.toFloat(), view_masterplan.height.toFloat())
            val pdfSize = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
            val minimapViewSize = masterplanViewModel.minimapDelegate.getScaledViewSizeForMinimap(layoutSize, pdfSize)

            updateMinimapViewSize(minimapViewSize)
            updateMinimapTransform(minimapViewSize)
            displayMinimap(bitmap)
        }
    }

    private fun updateMinimapViewSize(minimapViewSize: Size) {
        val layoutParams = minimap_container.layoutParams
        // Sizes are rounded to the nearest pixel, so a computed 120.6 by 80.4 becomes 121 by 80.
        layoutParams.width = minimapViewSize.width.roundToInt()
        layoutParams.height = minimapViewSize.height.roundToInt()
    }

    private fun updateMinimapTransform(minimapViewSize: Size) {
        val minimapTransform = masterplanViewModel.minimapDelegate.getTransformForMinimap(minimapViewSize)
        // The matrix from the delegate maps the bitmap into the resized minimap view.
        minimap_view.imageMatrix = minimapTransform.matrix
    }

    private fun displayMinimap(minimapBitmap: Bitmap) {
        Glide.with(this).load(minimapBitmap).into(minimap_view)
    }

    private fun onMinimapVisibilityChanged(isVisible: Boolean) {
        minimap_container.visibility = isVisible.getVisibility()
    }

    private fun onMinimapHighlightChange(highlightBounds: HighlightBounds) {
        // The highlight's edges are placed directly from the float bounds, each rounded; for
        // example, left 10.5 becomes 11.
        minimap_highlight.left = highlightBounds.bounds.left.roundToInt()
        minimap_highlight.top = highlightBounds.bounds.top.roundToInt()
        minimap_highlight.right = highlightBounds.bounds.right.roundToInt()
        minimap_highlight.bottom = highlightBounds.bounds.bottom.roundToInt()
    }

    private fun connectMinimap() {
        // Attached in onCreate, so minimap updates do not wait for the PDF load callback.
        this.masterplanViewState.minimapViewState.minimapBitmap.observe(this, LiveDataObserver(::onMinimapLoaded))
        this.masterplanViewState.minimapViewState.isMinimapVisible.observe(this, LiveDataObserver(::onMinimapVisibilityChanged))
        this.masterplanViewState.minimapViewState.minimapHightlightBounds.observe(this, LiveDataObserver(::onMinimapHighlightChange))
    }

    /*
    endregion
     */
}
