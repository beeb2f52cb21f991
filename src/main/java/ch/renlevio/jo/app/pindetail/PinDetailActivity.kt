/*
 * Shows one entry's pin on a PDF masterplan, together with a minimap, an add-pin button, confirm
 * and cancel actions, an overflow menu and several dialogs. PinDetailViewModel owns all the state:
 * the activity forwards clicks and pin callbacks to it, and its LiveData drives every visible
 * change. Start-up runs in a fixed order. onCreate attaches the observers that don't need the
 * document and then calls loadData. The pdfFilePath value starts displayPdf, and only
 * onDocumentLoaded attaches the pin observers, because masterplanPinHelper throws until the PDF is
 * loaded. Leaving the screen returns a result that callers read through shouldShowCutouts.
 */
package ch.renlevio.jo.app.pindetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.dialog.ErrorDialog
import ch.renlevio.jo.app.common.dialog.UnsavedChangesDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.masterplan.AddPinButtonHelper
import ch.renlevio.jo.app.masterplan.DeletePinDialog
import ch.renlevio.jo.app.masterplan.DisplayedPin
import ch.renlevio.jo.app.masterplan.HighlightedPin
import ch.renlevio.jo.app.masterplan.MasterplanPinHelper
import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.app.masterplan.PlanContainer
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity
import ch.renlevio.jo.app.masterplan.cutout.CreatePinCutoutHint
import ch.renlevio.jo.app.masterplan.minimap.HighlightBounds
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmap
import ch.renlevio.jo.app.masterplan.minimap.PdfRegion
import ch.renlevio.jo.app.masterplan.cutout.Size
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewListener
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import kotlin.math.roundToInt

class PinDetailActivity : DefaultHeaderActivity(), PdfViewListener {

    companion object {
        /**
         * Intent extra keys. ENTRY_UID is required by requireEntryUid, MASTERPLAN_UID is only set
         * for a new pin, and SHOW_CUTOUTS is written into the result intent by onLeaveScreenEvent.
         */
        const val ENTRY_UID = "entry_uid"
        const val MASTERPLAN_UID = "masterplan_uid"
        const val SHOW_CUTOUTS = "show_cutouts"

        /**
         * Request code for startActivityForResult in showCreateCutoutActivity. onActivityResult
         * ignores any result that does not carry this code.
         */
        private const val REQUEST_CREATE_CUTOUT = 6

        fun getStartIntent(context: Context?, entryUid: String): Intent {
            return Intent(context, PinDetailActivity::class.java).apply {
                putExtra(ENTRY_UID, entryUid)
            }
        }

        /**
         * Like getStartIntent, but it also sets MASTERPLAN_UID. Without it, onCreate passes null
         * as the masterplan uid to loadData.
         */
        fun getStartIntentForNewPin(context: Context?, entryUid: String, masterplanUid: String): Intent {
            return Intent(context, PinDetailActivity::class.java).apply {
                putExtra(ENTRY_UID, entryUid)
                putExtra(MASTERPLAN_UID, masterplanUid)
            }
        }

        /**
         * Returns false for a null intent or a missing extra, so a result with no data means
         * "don't show cutouts".
         */
        fun shouldShowCutouts(resultIntent: Intent?): Boolean {
            return resultIntent?.getBooleanExtra(SHOW_CUTOUTS, false) ?: false
        }
    }

    @Inject
    lateinit var pdfViewProvider: PdfViewProvider

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PinDetailViewModel>
    /**
     * Built lazily so that the injected viewModelFactory is used only once the activity first
     * needs the view model.
     */
    private val viewModel: PinDetailViewModel by lazy {
        viewModelFactory.get(this)
    }

    /**
     * The lazy lookup means findViewById runs on first use, which comes after setContentView in
     * onCreate.
     */
    private val addPinButtonHelper: AddPinButtonHelper by lazy {
        val button = findViewById<FloatingActionButton>(R.id.add_pin_floating_action_button)
        AddPinButtonHelper(button)
    }
    /**
     * Built lazily and guarded: touching it before pdfViewProvider reports a loaded PDF throws
     * IllegalStateException. That is why the observers that use it are attached only in
     * connectViewModelWhenPdfReady. The three closure objects receive this activity, and
     * pinDragAllowed is read once, when the helper is first built.
     */
    private val masterplanPinHelper: MasterplanPinHelper by lazy {
        if (!pdfViewProvider.hasPdfLoaded) {
            throw IllegalStateException("MasterplanPinHelper shouldn't be touched before the document loads.")
        }
        val pdfInformationProvider = pdfViewProvider.pdfInformationProvider
        val pdfPinRenderer = pdfViewProvider.pdfPinRenderer
        val container = findViewById<PlanContainer>(R.id.plan_container)
        MasterplanPinHelper(pdfInformationProvider,
            pdfPinRenderer,
            container,
            PinDetailActivityMasterplanPinHelperClosure2x1(this),
            PinDetailActivityMasterplanPinHelperClosure2x2(this),
            PinDetailActivityMasterplanPinHelperClosure2x3(this),
            viewModel.pinDragAllowed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any init step calls findViewById. Observers are attached
        // before loadData, so whatever the view model publishes in response is seen.
        setContentView(R.layout.activity_pin_detail)
        initPinConflictToolbar()
        initConfirmActionButtons()
        initAddPinButton()
        initMoreOptionsMenu()
        connectViewModel()
        connectMinimap()
        // The masterplan uid may be null here, because only getStartIntentForNewPin sets it.
        viewModel.loadData(requireEntryUid(),
            intent.getStringExtra(MASTERPLAN_UID))
    }

    /**
     * Does not call super, so back does not close the screen by itself. RESULT_OK is set first,
     * and closing is left to the view model, which can finish the screen through leaveScreenEvent.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        viewModel.leaveScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE_CUTOUT) {
            handleCreateCutoutActivityResult(resultCode)
        }
    }

    /**
     * Any result code other than RESULT_OK, including a cancelled result, is reported to the view
     * model as "no cutout created".
     */
    private fun handleCreateCutoutActivityResult(resultCode: Int) {
        val created = resultCode == RESULT_OK
        viewModel.onCreateCutoutActivityReturned(created)
    }

    private fun initMoreOptionsMenu() {
        findViewById<ImageButton>(R.id.icon_overflow).setOnClickListener {
            viewModel.onMoreOptionsClicked()
        }
        // Giving a root without an attach flag attaches the inflated menu to menu_more_options.
        // The buttons are then looked up inside that container.
        layoutInflater.inflate(R.layout.menu_pin_detail,
            findViewById<FrameLayout>(R.id.menu_more_options))
        findViewById<FrameLayout>(R.id.menu_more_options)
            .findViewById<Button>(R.id.pin_deletion)
            .setOnClickListener {
                viewModel.onDeletePinSelected()
            }
        findViewById<FrameLayout>(R.id.menu_more_options)
            .findViewById<Button>(R.id.menu_cancel)
            .setOnClickListener {
                viewModel.closeMoreOptionsMenu()
            }
    }

    /**
     * onPinPlaced, selectPin and dragPin only forward pin interactions to the view model; the
     * activity keeps no pin state of its own.
     */
    internal fun onPinPlaced(position: PersistentPinPosition) {
        viewModel.onPinPlaced(position)
    }

    internal fun selectPin(displayedPin: DisplayedPin) {
        viewModel.selectPin(displayedPin)
    }

    internal fun dragPin(displayedPin: DisplayedPin) {
        viewModel.dragPin(displayedPin)
    }

    private fun initAddPinButton() {
        findViewById<FloatingActionButton>(R.id.add_pin_floating_action_button).setOnClickListener {
            viewModel.onAddPinButtonClicked()
        }
    }

    private fun initConfirmActionButtons() {
        findViewById<ImageButton>(R.id.confirm_edit_button).setOnClickListener {
            viewModel.onConfirmActionClicked()
        }
        findViewById<ImageButton>(R.id.cancel_edit_button).setOnClickListener {
            viewModel.onCancelActionClicked()
        }
    }

    private fun requireEntryUid(): String {
        // Without an entry uid the screen cannot load, so startup fails with
        // IllegalArgumentException.
        return intent.getStringExtra(ENTRY_UID)
            ?: throw IllegalArgumentException("Missing entry uid in intent")
    }

    private fun initPinConflictToolbar() {
        initToolbar()
        // The built-in title is hidden, and onPageTitleUpdated writes the page title into the
        // toolbar_title TextView instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun onPageTitleUpdated(text: String) {
        findViewById<TextView>(R.id.toolbar_title).text = text
    }

    /**
     * PdfViewListener callback. The pin helper repositions the pins and the minimap highlight
     * follows the new view bounds.
     */
    override fun onPdfScrolled() {
        masterplanPinHelper.onPdfScrolled()
        updateMinimap()
    }

    override fun onPdfScrollStateChanged(scrolling: Boolean) {
    }

    /**
     * The first point at which the PDF counts as loaded. Pin observers are attached here, so
     * masterplanPinHelper is never built early.
     */
    override fun onDocumentLoaded() {
        connectViewModelWhenPdfReady()
        updateMinimap()
    }

    override fun onDocumentZoomed() {
        updateMinimap()
    }

    /**
     * The dialog is set to quit on dismiss, so an unexpected error ends this screen instead of
     * returning to it.
     */
    private fun onError() {
        ErrorDialog().apply {
            setQuitOnDismiss(true)
            setTitle(this@PinDetailActivity.getString(R.string.error_title))
            setDescription(this@PinDetailActivity.getString(R.string.general_unexpected_exception))
            setBoldActionName(this@PinDetailActivity.getString(R.string.cancel))
            show(supportFragmentManager, ErrorDialog.TAG)
        }
    }

    private fun onPdfPathUpdated(path: String) {
        // The path comes from the pdfFilePath LiveData. Loading the document leads to the
        // onDocumentLoaded callback above.
        pdfViewProvider.displayPdf(this, this, path)
    }

    private fun onHighlightedPinUpdated(highlightedPin: HighlightedPin) {
        masterplanPinHelper.showHighlightedPin(highlightedPin)
    }

    private fun onRemotePinUpdated(pinPosition: HighlightedPin) {
        masterplanPinHelper.showRemotePinWithConflict(pinPosition)
    }

    private fun updateDoubleActionFloatingButtonVisibility(visible: Boolean) {
        val finishEdit = findViewById<LinearLayout>(R.id.finish_edit_floating_action_button)
        finishEdit.visibility = visible.getVisibility()
    }

    /**
     * A null pin becomes an empty list, so the helper is always handed a list and never a null.
     */
    private fun onPinUpdated(pin: DisplayedPin?) {
        val pinList = listOfNotNull(pin)
        masterplanPinHelper.updatePins(pinList)
    }

    private fun onShowAddPinButtonChanged(state: AddPinButtonState) {
        val fab = findViewById<FloatingActionButton>(R.id.add_pin_floating_action_button)
        // The button is visible for every state except Hidden. Only Add and Cancel switch the
        // helper's icon state; any other visible state keeps the current one.
        fab.visibility = (state != AddPinButtonState.Hidden).getVisibility()
        if (state == AddPinButtonState.Add) {
            addPinButtonHelper.showAddStateForAddPinButton()
        } else if (state == AddPinButtonState.Cancel) {
            addPinButtonHelper.showCancelStateForAddPinButton()
        }
    }

    /**
     * Any open conflict dialog is dismissed first, so a repeated emission does not stack a second
     * copy. A null message only dismisses it.
     */
    private fun onShowPinOnDifferentMasterplansDialog(dialogMessage: PinOnDifferentMasterplansMessage?) {
        dismissMasterplanConflictDialog()
        if (dialogMessage != null) {
            showMasterplanConflictDialog(dialogMessage)
        }
    }

    private fun dismissMasterplanConflictDialog() {
        dismissDialogFragment(MasterplanConflictDialog.TAG)
    }

    private fun showMasterplanConflictDialog(dialogMessage: PinOnDifferentMasterplansMessage) {
        MasterplanConflictDialog().apply {
            // The format arguments go in order: remote masterplan first, then local, matching the
            // string resource's placeholders.
            descriptionText = this@PinDetailActivity.getString(R.string.masterplan_conflict_dialog_description,
                dialogMessage.remoteMasterplan,
                dialogMessage.localMasterplan)
            cancelAction = ::onMasterplanConflictDialogCancelled
            localMasterplanSelectedAction = PinDetailActivityShowMasterplanConflictDialogClosure2(viewModel)
            remoteMasterplanSelectedAction = PinDetailActivityShowMasterplanConflictDialogClosure3(viewModel)
            show(supportFragmentManager, MasterplanConflictDialog.TAG)
        }
    }

    /**
     * Cancelling the conflict finishes the screen directly, without going through the view model
     * or setting a result here.
     */
    private fun onMasterplanConflictDialogCancelled() {
        finish()
    }

    private fun onLeaveScreenEvent(leaveScreenState: LeaveScreenState) {
        // SHOW_CUTOUTS is true only for LeaveScreenState.CutoutCreated. Every other state returns
        // false, and the caller reads it through shouldShowCutouts.
        Intent().apply {
            putExtra(SHOW_CUTOUTS, leaveScreenState == LeaveScreenState.CutoutCreated)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    /**
     * Follows the same dismiss-then-show pattern as the other dialogs. A visible value of false
     * only removes an open dialog, and true replaces it with a fresh one wired to save, cancel and
     * discard in the view model.
     */
    private fun onShowUnsavedChangesDialogChanged(visible: Boolean) {
        dismissDialogFragment(UnsavedChangesDialog.TAG)
        if (visible) {
            UnsavedChangesDialog().apply {
                setOnSaveAction(PinDetailActivityOnShowUnsavedChangesDialogChangedClosure(viewModel))
                setOnCancelAction(PinDetailActivityOnShowUnsavedChangesDialogChangedClosure2(viewModel))
                setOnDiscardAction(PinDetailActivityOnShowUnsavedChangesDialogChangedClosure3(viewModel))
                show(supportFragmentManager, UnsavedChangesDialog.TAG)
            }
        }
    }

    private fun onShowMoreOptionsChanged(visible: Boolean) {
        // Hidden as INVISIBLE so the toolbar layout keeps its space
        findViewById<ImageButton>(R.id.icon_overflow).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Toggles the inflated overflow menu from initMoreOptionsMenu, while onShowMoreOptionsChanged
     * toggles the button that opens it.
     */
    private fun showMoreOptionsMenuChanged (visible: Boolean) {
        findViewById<FrameLayout>(R.id.menu_more_options).visibility = visible.getVisibility()
    }

    private fun showDeletePinDialog() {
        DeletePinDialog().apply {
            // Confirmation goes to onDeletePinConfirmed. Cancelling is routed through a closure
            // object that holds the view model.
            onDeletePin = { viewModel.onDeletePinConfirmed() }
            onCancelAction = PinDetailActivityShowDeletePinDialogClosure2(viewModel)
            show(supportFragmentManager, DeletePinDialog.TAG)
        }
    }

    /**
     * Dismissing before showing keeps at most one delete dialog under DeletePinDialog.TAG, even
     * when true is emitted again.
     */
    private fun showDeletePinDialogChanged(visible: Boolean) {
        dismissDeletePinDialog()
        if (visible) {
            showDeletePinDialog()
        }
    }

    private fun dismissDeletePinDialog() {
        dismissDialogFragment(DeletePinDialog.TAG)
    }

    /**
     * Every state except Hidden shows the hint, and the message text is picked by
     * getCreateCutoutHintMessage.
     */
    private fun showCreateCutoutHintChanged(state: CreateCutoutHintState) {
        dismissCreatePinCutoutHint()
        if (state != CreateCutoutHintState.Hidden) {
            showCreatePinCutoutHint(state)
        }
    }

    private fun dismissCreatePinCutoutHint() {
        dismissDialogFragment(CreatePinCutoutHint.TAG)
    }

    private fun showCreatePinCutoutHint(state: CreateCutoutHintState) {
        CreatePinCutoutHint().apply {
            description = getCreateCutoutHintMessage(state)
            onConfirmAction = PinDetailActivityShowCreatePinCutoutHintClosure(viewModel)
            onCancelAction = PinDetailActivityShowCreatePinCutoutHintClosure2(viewModel)
            // Confirm, cancel and slider changes are each routed to the view model through their
            // own closure object.
            onHintSliderChanged = PinDetailActivityShowCreatePinCutoutHintClosure3(viewModel)
            show(supportFragmentManager, CreatePinCutoutHint.TAG)
        }
    }

    private fun getCreateCutoutHintMessage(state: CreateCutoutHintState): String {
        // Only ForNewPin uses the new-pin message; every other non-hidden state gets the edit
        // message.
        return if (state == CreateCutoutHintState.ForNewPin) {
            getString(R.string.create_cutout_hint_message)
        } else {
            getString(R.string.create_cutout_hint_message_edit)
        }
    }

    /**
     * Does nothing when no fragment has this tag or when the fragment is not a DialogFragment.
     */
    private fun dismissDialogFragment(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }

    private fun showCreateCutoutActivity(cutoutCreationOptions: CutoutCreationOptions) {
        val entry = cutoutCreationOptions.entryUid
        val deleteOldCutouts = cutoutCreationOptions.deleteOldCutouts
        val masterplanUid = cutoutCreationOptions.masterplanUid
        // The cutout screen gets the width of the currently visible region in PDF coordinates,
        // read at the moment the event arrives.
        val viewBoundsInPdfCoordinates = pdfViewProvider.pdfInformationProvider.getViewBoundsInPdfCoordinates()
        startActivityForResult(CreateCutoutActivity.getStartIntent(this,
            masterplanUid,
            entry,
            viewBoundsInPdfCoordinates.width(),
            deleteOldCutouts,
            false),
            REQUEST_CREATE_CUTOUT)
    }

    /**
     * Called on load, scroll and zoom. Each time it passes the current visible region, in PDF
     * coordinates, to the minimap delegate.
     */
    private fun updateMinimap() {
        PdfRegion(pdfViewProvider.pdfInformationProvider.getViewBoundsInPdfCoordinates()).let {
            viewModel.minimapDelegate.updateMinimap(it)
        }
    }

    private fun onMinimapLoaded(minimapBitmap: MinimapBitmap) {
        // Posting to view_masterplan defers the work to the view's message queue, so its width and
        // height are read after the pending layout pass rather than as zero.
        findViewById<CoordinatorLayout>(R.id.view_masterplan).post {
            val bitmap = minimapBitmap.bitmap
            val viewSize = Size(findViewById<CoordinatorLayout>(R.id.view_masterplan).width.toFloat(),
                findViewById<CoordinatorLayout>(R.id.view_masterplan).height.toFloat())
            val minimapSize = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
            // The delegate scales the minimap to fit the screen size. The same scaled size then
            // sets both the container's layout size and the image matrix, so the two agree.
            val minimapViewSize = viewModel.minimapDelegate.getScaledViewSizeForMinimap(viewSize, minimapSize)
            updateMinimapViewSize(minimapViewSize)
            updateMinimapTransform(minimapViewSize)
            displayMinimap(bitmap)
        }
    }

    private fun updateMinimapViewSize(viewSize: Size) {
        // The float size is rounded to whole pixels, for example 120.6 x 80.4 becomes 121 x 80.
        findViewById<FrameLayout>(R.id.minimap_container).layoutParams.apply {
            width = viewSize.width.roundToInt()
            height = viewSize.height.roundToInt()
        }
    }

    private fun updateMinimapTransform(viewSize: Size) {
        // The matrix comes from the same scaled size used for the container, so the bitmap is
        // transformed to that size.
        val matrix = viewModel.minimapDelegate.getTransformForMinimap(viewSize)
        findViewById<ImageView>(R.id.minimap_view).apply {
            imageMatrix = matrix.matrix
        }
    }

    private fun displayMinimap(minimapBitmap: Bitmap) {
        Glide.with(this)
            .load(minimapBitmap)
            .into(findViewById<ImageView>(R.id.minimap_view))
    }

    private fun onMinimapVisibilityChanged(isVisible: Boolean) {
        findViewById<FrameLayout>(R.id.minimap_container).visibility = isVisible.getVisibility()
    }

    /**
     * The highlight's bounds are rounded and set directly on the view. For example, a left of 10.5
     * becomes 11 and a top of 3.4 becomes 3.
     */
    private fun onMinimapHighlightChange(highlightBounds: HighlightBounds) {
        findViewById<View>(R.id.minimap_highlight).apply {
            left = highlightBounds.bounds.left.roundToInt()
            top = highlightBounds.bounds.top.roundToInt()
            right = highlightBounds.bounds.right.roundToInt()
            bottom = highlightBounds.bounds.bottom.roundToInt()
        }
    }

    /**
     * These observers don't touch masterplanPinHelper, so they are safe to attach before the PDF
     * exists. Events use LiveDataEventObserver, state uses LiveDataObserver.
     */
    private fun connectViewModel() {
        viewModel.viewState.pdfFilePath.observe(this, LiveDataObserver(::onPdfPathUpdated))
        viewModel.viewState.pageTitle.observe(this, LiveDataObserver(::onPageTitleUpdated))
        viewModel.viewState.showDoubleActionFloatingButton.observe(this, LiveDataObserver(::updateDoubleActionFloatingButtonVisibility))
        viewModel.viewState.errorEvent.observe(this, LiveDataEventObserver { onError() })
        viewModel.viewState.leaveScreenEvent.observe(this, LiveDataEventObserver(::onLeaveScreenEvent))
        viewModel.viewState.showMoreOptions.observe(this, LiveDataObserver(::onShowMoreOptionsChanged))
        viewModel.viewState.showMoreOptionsMenu.observe(this, LiveDataObserver(::showMoreOptionsMenuChanged))
        viewModel.viewState.showCreateCutoutActivity.observe(this, LiveDataEventObserver(::showCreateCutoutActivity))
        connectDialogs()
    }

    private fun connectDialogs() {
        // This handler takes a nullable message, and null means "dismiss only", so it uses
        // PinDetailActivitySamAndroidxLifecycleObserverClosure0 rather than LiveDataObserver.
        viewModel.viewState.showPinOnDifferentMasterplansDialog.observe(this,
            PinDetailActivitySamAndroidxLifecycleObserverClosure0(::onShowPinOnDifferentMasterplansDialog))
        viewModel.viewState.showUnsavedChangesDialog.observe(this, LiveDataObserver(::onShowUnsavedChangesDialogChanged))
        viewModel.viewState.showDeletePinDialog.observe(this, LiveDataObserver(::showDeletePinDialogChanged))
        viewModel.viewState.showCreateCutoutHint.observe(this, LiveDataObserver(::showCreateCutoutHintChanged))
    }

    /**
     * Each handler here reaches masterplanPinHelper, which throws before the PDF loads. That is
     * why this runs only from onDocumentLoaded.
     */
    private fun connectViewModelWhenPdfReady() {
        viewModel.viewState.showAddPinButton.observe(this, LiveDataObserver(::onShowAddPinButtonChanged))
        viewModel.viewState.remotePinPosition.observe(this, LiveDataObserver(::onRemotePinUpdated))
        // The pin may be null, which onPinUpdated turns into an empty list, so it uses the same
        // wrapper as the conflict dialog.
        viewModel.viewState.pin.observe(this, PinDetailActivitySamAndroidxLifecycleObserverClosure0(::onPinUpdated))
        viewModel.viewState.highlightedPin.observe(this, LiveDataObserver(::onHighlightedPinUpdated))
    }

    /**
     * Attached in onCreate, before loading. The minimap bitmap, its visibility and the highlight
     * bounds each update their own views.
     */
    private fun connectMinimap() {
        viewModel.viewState.minimapViewState.minimapBitmap.observe(this, LiveDataObserver(::onMinimapLoaded))
        viewModel.viewState.minimapViewState.isMinimapVisible.observe(this, LiveDataObserver(::onMinimapVisibilityChanged))
        viewModel.viewState.minimapViewState.minimapHightlightBounds.observe(this, LiveDataObserver(::onMinimapHighlightChange))
    }

}
