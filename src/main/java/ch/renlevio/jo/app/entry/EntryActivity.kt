/*
 * Runs the screen for editing one entry. It reads the project, definition and entry uids from the
 * launching intent and starts editing in EntryViewModel. From then on the toolbar title, tab
 * pager, pin icon, pin conflict banner and masterplan dialog all follow that view model's
 * LiveData. Clicks are passed to the view model, which answers with state changes or with events
 * that open the pin detail screen, select the cutouts tab or close the activity. Pin detail is
 * always started with request code 4, and its result goes back to the view model.
 */
package ch.renlevio.jo.app.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.NavigationDrawerActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entry.pin.PinIconState
import ch.renlevio.jo.app.entry.pin.SelectMasterplanDialog
import ch.renlevio.jo.app.pindetail.PinDetailActivity
import ch.renlevio.jo.app.projectinfo.MasterplanListItemModel
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.StringResolver
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_entry.*
import timber.log.Timber

class EntryActivity : NavigationDrawerActivity(), MoreOptionsMenuOwner {

    @Inject
    lateinit var entryViewModelFactory: ViewModelFactory<EntryViewModel>

    @Inject
    lateinit var fragmentFactory: EntryTabFragmentFactory

    /**
     * Built on first access, which must come after injection has set entryViewModelFactory,
     * because reading an unset lateinit property throws.
     */
    private val entryViewModel: EntryViewModel by lazy {
        entryViewModelFactory.get(this)
    }

    /**
     * A new adapter is assigned on every displayMapTab emission, since initViewPager builds one
     * each time it runs.
     */
    var entryTabPagerAdapter: EntryTabPagerAdapter? = null

    /**
     * Keeps the dialog most recently created by showSelectMasterplanDialog, so later title and
     * item updates reach it; updates are dropped while this is null.
     */
    private var selectMasterplanDialog: SelectMasterplanDialog? = null

    override fun getMainLayoutId(): Int {
        return R.layout.activity_entry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be inflated before the init steps below touch its views.
        inflateLayout()
        initEntryActivityToolbar()
        initMoreOptionsMenu()
        initPinConflictMessage()
        initPinIcon()
        connectViewModel()

        // Editing begins only after connectViewModel has attached every observer, so the state and
        // events that beginEditing produces have receivers.
        entryViewModel.entryViewModelDelegate.beginEditing(getEntryInDefinitionSelection())
    }

    /**
     * Each way of finishing, including onEditingFinished, returns RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override val moreOptionsMenu: ViewGroup
        get() = menu_more_options

    override fun disableMenu() {
        icon_overflow.visibility = View.INVISIBLE
        moreOptionsMenu.removeAllViews()
    }

    override fun enableMenu(menuLayoutId: Int) {
        icon_overflow.visibility = View.VISIBLE
        moreOptionsMenu.removeAllViews()
        layoutInflater.inflate(menuLayoutId, moreOptionsMenu)
    }

    override fun setIconVisibility(visible: Boolean) {
        icon_overflow.visibility = getVisibility(visible)
    }

    /**
     * Back is handled in this order: the navigation drawer first, then an open more-options menu.
     * Otherwise the view model is asked to finish, and the activity closes only when it emits
     * editingFinishedEvent.
     */
    override fun onBackPressed() {
        if (interceptBackpressForNavigationDrawer()) {
            return
        }
        if (menu_more_options.visibility == View.VISIBLE) {
            closeMoreOptionsMenu()
        } else {
            entryViewModel.entryViewModelDelegate.finishEditing()
        }
    }

    /**
     * All three pin detail launches use request code 4, so each of their results arrives here; any
     * other request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4 -> {
                // data may be null, for example when pin detail finishes without a result intent;
                // shouldShowCutouts receives it as is.
                entryViewModel.entryViewModelDelegate.onPinEditFinished(
                    showCutouts = PinDetailActivity.shouldShowCutouts(data)
                )
            }
        }
    }

    private fun onEditingFinished() {
        Timber.d("view model finished editing, closing activity")
        finish()
    }

    private fun initEntryActivityToolbar() {
        initToolbar()
        // Do not show title in Toolbar. We have a customView instead of title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        initHomeButton()
    }

    private fun initPinConflictMessage() {
        pin_conflict_message_button.setOnClickListener {
            onPinConflictMessageClicked()
        }
    }

    private fun initPinIcon() {
        pin_icon.setOnClickListener {
            entryViewModel.pinIconSelected()
        }
    }

    private fun showSelectMasterplanDialog() {
        selectMasterplanDialog = SelectMasterplanDialog()
        selectMasterplanDialog?.let {
            it.onMasterplanSelected = this::onMasterplanSelected
            // Sizes the dialog to the entry layout's current height.
            it.updateHeight(entry_layout.height)
            it.show(this.supportFragmentManager, SelectMasterplanDialog.TAG)
        }
    }

    private fun hideSelectMasterplanDialog() {
        selectMasterplanDialog?.dismiss()
    }

    private fun onMasterplanSelected(masterplanListItem: MasterplanListItemModel) {
        entryViewModel.onMasterplanSelected(masterplanListItem)
    }

    private fun onPinConflictMessageClicked() {
        // If no entry is loaded yet, the tap does nothing.
        val entry = entryViewModel.entryViewState.entry.value
        if (entry != null) {
            startActivityForResult(
                PinDetailActivity.getStartIntent(this, entry.uid),
                4
            )
        }
    }

    /**
     * Runs from the displayMapTab observer, so the adapter's tab set follows that flag. With
     * OFFSCREEN_PAGE_LIMIT of 2, pages within two positions of the current one are kept.
     */
    private fun initViewPager(isMapTabDisplayed: Boolean) {
        val resolver = object : StringResolver {
            override fun resolveString(resId: Int): String {
                return applicationContext.getString(resId)
            }
        }
        entryTabPagerAdapter =
            EntryTabPagerAdapter(supportFragmentManager, isMapTabDisplayed, resolver, fragmentFactory)

        view_pager.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
        view_pager.adapter = entryTabPagerAdapter

        initTabLayout()
    }

    private fun initTabLayout() {
        tab_layout.setupWithViewPager(view_pager)

        val tabSelectedListener = TabSelectedListener(tab_layout)
        // Adding a listener does not report the tab that is already selected, so tab 0 is passed
        // to it by hand to get the same treatment at setup.
        tab_layout.getTabAt(0)?.let { tabSelectedListener.onTabSelected(it) }
        tab_layout.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun initMoreOptionsMenu() {
        icon_overflow.setOnClickListener {
            onOverflowIconClicked()
        }
        // A tap on the menu container closes the menu.
        menu_more_options.setOnClickListener {
            closeMoreOptionsMenu()
        }
    }

    private fun onOverflowIconClicked() {
        if (menu_more_options.visibility == View.VISIBLE) {
            closeMoreOptionsMenu()
        } else {
            openMoreOptionsMenu()
        }
    }

    override fun closeMoreOptionsMenu() {
        menu_more_options.visibility = View.GONE
    }

    override fun openMoreOptionsMenu() {
        menu_more_options.visibility = View.VISIBLE
    }

    private fun getEntryInDefinitionSelection(): EntryInDefinitionSelection {
        // Missing project and definition uids fall back to empty strings. The entry uid stays
        // nullable and is passed on unchanged.
        val projectUid = intent.getStringExtra("project_uid") ?: ""
        val definitionUid = intent.getStringExtra("definition_uid") ?: ""
        val entryUid = intent.getStringExtra("entry_uid")
        return EntryInDefinitionSelection(projectUid, definitionUid, entryUid)
    }

    private fun onTitleChange(newTitle: String) {
        toolbar_title.text = newTitle
    }

    private fun onShowPinConflictMessageChanged(show: Boolean) {
        pin_conflict_message.visibility = getVisibility(show)
    }

    private fun onPinIconStateUpdated(pinIconState: PinIconState) {
        val iconResId = when (pinIconState) {
            PinIconState.Conflict -> R.drawable.icon_pin_conflict
            PinIconState.WithoutPin -> R.drawable.icon_pin_unset
            else -> R.drawable.icon_pin_set
        }
        pin_icon.setImageResource(iconResId)
        pin_icon.visibility = getVisibility(pinIconState != PinIconState.Hidden)
    }

    private fun onSelectMasterplanDialogVisibilityChanged(visible: Boolean) {
        // The current dialog is always dismissed first. A true value then creates a fresh dialog,
        // so the same instance is never shown twice, while false only dismisses.
        hideSelectMasterplanDialog()
        if (visible) {
            showSelectMasterplanDialog()
        }
    }

    private fun onSelectMasterplanDialogItemsUpdated(masterplanListItems: List<MasterplanListItemModel>) {
        selectMasterplanDialog?.showMasterplans(masterplanListItems)
    }

    private fun onSelectMasterplanDialogTitleUpdated(title: String) {
        selectMasterplanDialog?.updateTitle(title)
    }

    private fun onNavigateToPinDetailForNewPinEvent(entryWithMasterplanSelection: EntryWithMasterplanSelection) {
        startActivityForResult(
            PinDetailActivity.getStartIntentForNewPin(
                this,
                entryWithMasterplanSelection.entryUid,
                entryWithMasterplanSelection.masterplanUid
            ),
            4
        )
    }

    private fun onNavigateToPinDetail(entryUid: String) {
        startActivityForResult(
            PinDetailActivity.getStartIntent(this, entryUid),
            4
        )
    }

    private fun onShowCutoutsTabRequested() {
        // Selects index 2; selectTab accepts the null that getTabAt returns when no tab exists at
        // that index.
        tab_layout.selectTab(tab_layout.getTabAt(CUTOUTS_TAB_INDEX))
    }

    private fun reportEntryCreation() {
        // Passes "list" as the source of the entry creation.
        entryViewModel.entryViewModelDelegate.reportEntryCreation("list")
    }

    private fun connectViewModel() {
        connectEntryViewState()
        connectMasterplanDialogViewState()
    }

    private fun connectEntryViewState() {
        entryViewModel.entryViewState.run {
            // Each emission rebuilds the pager and tabs through initViewPager.
            displayMapTab.observe(this@EntryActivity, LiveDataObserver(this@EntryActivity::initViewPager))
            title.observe(this@EntryActivity, LiveDataObserver(this@EntryActivity::onTitleChange))
            showPinConflictMessage.observe(
                this@EntryActivity,
                LiveDataObserver(this@EntryActivity::onShowPinConflictMessageChanged)
            )
            // One-shot events such as this one are wrapped in LiveDataEventObserver, while lasting
            // view state goes through LiveDataObserver.
            editingFinishedEvent.observe(
                this@EntryActivity,
                LiveDataEventObserver { this@EntryActivity.onEditingFinished() }
            )
            pinIconState.observe(
                this@EntryActivity,
                LiveDataObserver(this@EntryActivity::onPinIconStateUpdated)
            )
            navigateToPinDetailForNewPinEvent.observe(
                this@EntryActivity,
                LiveDataEventObserver(this@EntryActivity::onNavigateToPinDetailForNewPinEvent)
            )
            navigateToPinDetail.observe(
                this@EntryActivity,
                LiveDataEventObserver(this@EntryActivity::onNavigateToPinDetail)
            )
            needsToShowCutouts.observe(
                this@EntryActivity,
                LiveDataEventObserver { this@EntryActivity.onShowCutoutsTabRequested() }
            )
            reportEntryCreation.observe(
                this@EntryActivity,
                LiveDataEventObserver { this@EntryActivity.reportEntryCreation() }
            )
        }
    }

    private fun connectMasterplanDialogViewState() {
        entryViewModel.masterplanDialogViewState.run {
            // Visibility is observed before the title and items, so that on first delivery the
            // dialog exists before its title and items are set.
            dialogVisible.observe(
                this@EntryActivity,
                LiveDataObserver(this@EntryActivity::onSelectMasterplanDialogVisibilityChanged)
            )
            dialogTitle.observe(
                this@EntryActivity,
                LiveDataObserver(this@EntryActivity::onSelectMasterplanDialogTitleUpdated)
            )
            masterplanListItems.observe(
                this@EntryActivity,
                LiveDataObserver(this@EntryActivity::onSelectMasterplanDialogItemsUpdated)
            )
        }
    }

    companion object {
        private const val CUTOUTS_TAB_INDEX = 2
        private const val OFFSCREEN_PAGE_LIMIT = 2

        @JvmStatic
        fun getIntent(context: Context, entrySelection: EntryInDefinitionSelection): Intent {
            return Intent(context, EntryActivity::class.java).apply {
                putExtra("project_uid", entrySelection.projectUid)
                putExtra("definition_uid", entrySelection.definitionUid)
                putExtra("entry_uid", entrySelection.entryUid)
            }
        }
    }
}
