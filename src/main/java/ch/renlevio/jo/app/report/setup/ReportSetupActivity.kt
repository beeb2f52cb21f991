/*
 * Runs a three-page report setup flow driven by ReportSetupViewModel. onCreate wires the buttons,
 * the overflow menu and a pager that cannot be swiped to view model calls, subscribes the views to
 * the view model's LiveData, and only then initializes the view model with the definition uid from
 * the launching intent. The view model decides the page, indicator, subtitle, button, dialog and
 * navigation state, and the activity only renders it. Property edits are handed to text, date or
 * multi-choice filter activities started for result, and their values go back to the view model.
 * The flow ends with RESULT_OK and a ReportConfig extra, or with RESULT_CANCELED.
 */
package ch.renlevio.jo.app.report.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.dialog.ConfirmDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.field.date.FilterDateActivity
import ch.renlevio.jo.app.field.multichoice.FilterMultiChoiceActivity
import ch.renlevio.jo.app.field.text.FilterTextActivity
import ch.renlevio.jo.app.filter.PropertyEditNavigationRequest
import ch.renlevio.jo.app.report.ReportConfig
import ch.renlevio.jo.data.models.FilterType
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory

import javax.inject.Inject

/**
 * Activity handling the report setup flow.
 */
class ReportSetupActivity : DefaultHeaderActivity() {

    /**
     * Must be set before viewModel is first read, which happens at the latest in connectViewModel
     * during onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ReportSetupViewModel>
    /**
     * Resolved once through the factory with this activity, then reused for every call and
     * observer.
     */
    internal val viewModel: ReportSetupViewModel by lazy {
        viewModelFactory.get(this)
    }

    /**
     * Built on first read in initSetupPager; the same instance is later handed to the
     * setupPageStates observer, so the pager and the page state updates share one adapter.
     */
    private val setupPagerAdapter: ReportSetupPagerAdapter by lazy(
        ReportSetupActivitySetupPagerAdapterClosure2(this)
    )

    /**
     * Keeps the last dialog shown so that the next dialog-state update can dismiss it before
     * possibly showing a new one. It is not cleared after dismissal.
     */
    private var confirmCancelDialog: ConfirmDialog? = null

    /**
     * setContentView must run before every findViewById call. initializeViewModel runs last, so
     * any state it produces reaches views whose observers are already registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_setup)
        initButtons()
        initSetupPager()
        initOverflowMenu()
        connectViewModel()
        initializeViewModel()
    }

    private fun initOverflowMenu() {
        findViewById<ImageButton>(R.id.icon_overflow).setOnClickListener {
            toggleOverflowMenu()
        }
        findViewById<ImageButton>(R.id.icon_overflow).isVisible = true
        // Inflation must come before the menu_cancel and reset_filter lookups below, because those
        // buttons are searched in the activity hierarchy, which includes this menu container.
        layoutInflater.inflate(
            R.layout.menu_report_setup,
            findViewById<FrameLayout>(R.id.menu_more_options)
        )
        findViewById<Button>(R.id.menu_cancel).setOnClickListener {
            hideOverflowMenu()
        }
        findViewById<Button>(R.id.reset_filter).setOnClickListener {
            viewModel.resetFilterSelected()
            hideOverflowMenu()
        }
    }

    override fun onBackPressed() {
        // The default back behaviour runs only when backPressed returns false, meaning the view
        // model did not consume the press.
        if (!viewModel.backPressed()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are ignored here.
        when (requestCode) {
            PROPERTY_EDIT_REQUEST_CODE -> handlePropertyEdit(resultCode, data)
        }
    }

    private fun handlePropertyEdit(resultCode: Int, data: Intent?) {
        // Non-OK results, such as RESULT_CANCELED when the user backs out of the editor, leave the
        // filter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // An OK result without "property_uid" throws. A missing "data" array becomes an empty
            // list, so a cleared value reaches the view model as (uid, []).
            val propertyUid = data?.getStringExtra("property_uid")
                ?: throw IllegalStateException("Missing property uid")
            val values = data.getStringArrayExtra("data") ?: emptyArray()
            viewModel.onFilterPropertyChanged(propertyUid, values.toList())
        }
    }

    private fun initButtons() {
        findViewById<Button>(R.id.generate_report_button).setOnClickListener {
            viewModel.finishSetup()
        }
        findViewById<Button>(R.id.next_step_button).setOnClickListener {
            viewModel.nextPage()
        }
        findViewById<TextView>(R.id.cancel_report_button).setTextToUnderlined()
        findViewById<TextView>(R.id.cancel_report_button).setOnClickListener {
            viewModel.cancelReportSelected()
        }
    }

    private fun initSetupPager() {
        findViewById<ViewPager2>(R.id.report_setup_pager).apply {
            // Swiping is disabled, so the page changes only through onReportSetupPageUpdated.
            isUserInputEnabled = false
            adapter = setupPagerAdapter
        }
        // Selects the first indicator before any indicator state arrives. The container needs at
        // least one child, because getChildAt(0) returns null otherwise.
        findViewById<LinearLayout>(R.id.page_indicator_container)
            .getChildAt(0)
            .isSelected = true
    }

    private fun TextView.setTextToUnderlined() {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun initializeViewModel() {
        // Throws if the activity was launched without DEFINITION_UID. getIntent in the companion
        // always sets it.
        val definitionUid = intent.getStringExtra(DEFINITION_UID)
            ?: throw IllegalStateException("no definition uid")
        viewModel.initialize(definitionUid)
    }

    private fun onShowGenerateReportButtonUpdated(visible: Boolean) {
        findViewById<Button>(R.id.generate_report_button).visibility = getVisibility(visible)
    }

    private fun onShowCancelReportButtonUpdated(visible: Boolean) {
        findViewById<TextView>(R.id.cancel_report_button).visibility = getVisibility(visible)
    }

    private fun updateShowConfirmCancelDialog(show: Boolean) {
        // Dismissing any earlier dialog first means repeated true values replace the dialog
        // instead of stacking copies. A false value only dismisses.
        confirmCancelDialog?.dismiss()
        if (show) {
            showConfirmCancelDialog()
        }
    }

    private fun showConfirmCancelDialog() {
        confirmCancelDialog = ConfirmDialog().apply {
            setTitle(this@ReportSetupActivity.getString(R.string.cancel))
            setConfirmActionName(this@ReportSetupActivity.getString(R.string.yes))
            setCancelActionName(this@ReportSetupActivity.getString(R.string.no))
            setDescription(this@ReportSetupActivity.getString(R.string.report_cancel_confirmation_dialog_message))
            // Both dialog actions report back to the view model instead of closing the screen
            // directly.
            setOnConfirmAction {
                viewModel.confirmReportCancel()
            }
            setOnCancelAction {
                viewModel.dismissConfirmCancelDialog()
            }
            show(supportFragmentManager, ConfirmDialog.TAG)
        }
    }

    private fun onShowNextStepButtonUpdated(visible: Boolean) {
        findViewById<Button>(R.id.next_step_button).visibility = getVisibility(visible)
    }

    private fun onSetupFinished(reportConfig: ReportConfig) {
        // The config travels under REPORT_CONFIG, and callers read it back with getReportConfig.
        setResult(Activity.RESULT_OK, getResultIntent(reportConfig))
        finish()
    }

    private fun getResultIntent(reportConfig: ReportConfig): Intent {
        return Intent().putExtra(REPORT_CONFIG, reportConfig)
    }

    private fun onScreenCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onPageIndicatorStateUpdated(indicatorState: PagerIndicatorState) {
        // Children at index count or above are hidden. For example, with count 2, selectedIndex 1
        // and three children, the first child is visible and unselected, the second is visible and
        // selected, and the third is hidden.
        findViewById<LinearLayout>(R.id.page_indicator_container).forEachIndexed { childIndex, view ->
            view.visibility = getVisibility(childIndex < indicatorState.count)
            view.isSelected = childIndex == indicatorState.selectedIndex
        }
    }

    private fun onReportSetupPageUpdated(page: ReportSetupPage) {
        // Maps each page to a fixed adapter position, so the adapter's page order must match the
        // index constants.
        findViewById<ViewPager2>(R.id.report_setup_pager).setCurrentItem(
            when (page) {
                ReportSetupPage.ReportFilter -> FILTER_PAGE_INDEX
                ReportSetupPage.ReportType -> TYPE_PAGE_INDEX
                ReportSetupPage.ReportProperty -> PROPERTY_PAGE_INDEX
            }
        )
    }

    private fun onSubtitleUpdated(setupSubtitleState: SetupSubtitleState) {
        // The when is exhaustive over the subtitle states. SelectProperty fills report_x_by_y with
        // the primary name first and the secondary name second.
        val subtitle = when (setupSubtitleState) {
            SetupSubtitleState.SelectFilter -> getString(R.string.select_report_filter)
            SetupSubtitleState.SelectType -> getString(R.string.select_report_type)
            is SetupSubtitleState.SelectProperty -> getString(
                R.string.report_x_by_y,
                setupSubtitleState.primaryPropertyName,
                setupSubtitleState.secondaryPropertyName
            )
        }
        findViewById<TextView>(R.id.report_subtitle).text = subtitle
    }

    private fun onEditNavigationRequested(navigationRequest: PropertyEditNavigationRequest) {
        // Every branch shares one request code, so handlePropertyEdit tells edits apart by the
        // returned "property_uid" extra, not by the code.
        val intent = when (navigationRequest) {
            is PropertyEditNavigationRequest.TextEdit ->
                onTextEditRequested(navigationRequest)
            is PropertyEditNavigationRequest.DateEdit ->
                onEditDateRequested(navigationRequest)
            is PropertyEditNavigationRequest.ChoiceEdit ->
                onEditChoiceRequested(navigationRequest)
        }
        startActivityForResult(intent, PROPERTY_EDIT_REQUEST_CODE)
    }

    /**
     * Opens the editor with the Report filter type, passing the request's autocomplete setting
     * along with the property info.
     */
    private fun onEditChoiceRequested(
        navigationRequest: PropertyEditNavigationRequest.ChoiceEdit
    ) = FilterMultiChoiceActivity.getIntent(
        this,
        FilterType.Report,
        navigationRequest.propertyInfo,
        false,
        navigationRequest.autocomplete
    )

    /**
     * Accepts the base request type because only propertyInfo is read.
     */
    private fun onEditDateRequested(
        navigationRequest: PropertyEditNavigationRequest
    ) = FilterDateActivity.getIntent(
        this,
        navigationRequest.propertyInfo,
        FilterType.Report
    )

    /**
     * Forwards longText so the editor receives the request's long-text setting.
     */
    private fun onTextEditRequested(
        navigationRequest: PropertyEditNavigationRequest.TextEdit
    ) = FilterTextActivity.getIntent(
        this,
        navigationRequest.propertyInfo,
        FilterType.Report,
        navigationRequest.longText
    )

    private fun connectViewModel() {
        connectButtonsToViewModel()
        connectPagerToViewModel()
        viewModel.showConfirmCancelDialog.observe(
            this,
            LiveDataObserver(::updateShowConfirmCancelDialog)
        )
        // The event's payload is not used, and every cancel event ends the screen.
        viewModel.closeScreenOnCancel.observe(this, LiveDataEventObserver {
            onScreenCancelled()
        })
        // The payload of this event becomes the ReportConfig returned to the caller.
        viewModel.closeScreenOnSetup.observe(this, LiveDataEventObserver(::onSetupFinished))
        viewModel.navigationRequest.observe(
            this, LiveDataEventObserver(::onEditNavigationRequested)
        )
    }

    private fun connectPagerToViewModel() {
        viewModel.pageIndicatorState.observe(this, LiveDataObserver(::onPageIndicatorStateUpdated))
        viewModel.reportSetupPage.observe(this, LiveDataObserver(::onReportSetupPageUpdated))
        viewModel.setupSubtitleState.observe(this, LiveDataObserver(::onSubtitleUpdated))
        viewModel.setupPageStates.observe(
            this,
            LiveDataObserver(
                ReportSetupActivityConnectPagerToViewModelClosure4(setupPagerAdapter)
            )
        )
    }

    /**
     * The container's visibility is the only menu state. VISIBLE switches to GONE, and any other
     * value switches to VISIBLE.
     */
    private fun toggleOverflowMenu() {
        if (isOverflowMenuDisplayed()) {
            hideOverflowMenu()
        } else {
            showOverflowMenu()
        }
    }

    private fun showOverflowMenu() {
        findViewById<FrameLayout>(R.id.menu_more_options).visibility = View.VISIBLE
    }

    private fun hideOverflowMenu() {
        findViewById<FrameLayout>(R.id.menu_more_options).visibility = View.GONE
    }

    private fun isOverflowMenuDisplayed(): Boolean {
        return findViewById<FrameLayout>(R.id.menu_more_options).visibility == View.VISIBLE
    }

    private fun connectButtonsToViewModel() {
        viewModel.showGenerateReportButton.observe(
            this,
            LiveDataObserver(::onShowGenerateReportButtonUpdated)
        )
        viewModel.showCancelReportButton.observe(
            this,
            LiveDataObserver(::onShowCancelReportButtonUpdated)
        )
        viewModel.showNextStepButton.observe(
            this,
            LiveDataObserver(::onShowNextStepButtonUpdated)
        )
    }

    companion object {

        /**
         * The only request code this activity starts activities with or handles in
         * onActivityResult.
         */
        private const val PROPERTY_EDIT_REQUEST_CODE = 1

        /**
         * Fixed pager positions used by onReportSetupPageUpdated. They must agree with the
         * adapter's page order.
         */
        private const val FILTER_PAGE_INDEX = 0
        private const val TYPE_PAGE_INDEX = 1
        private const val PROPERTY_PAGE_INDEX = 2

        /**
         * Public extra keys shared with callers that launch this screen and read its result.
         */
        const val DEFINITION_UID = "definition_uid"
        const val REPORT_CONFIG = "report_config"

        /**
         * Builds a launch intent that carries the DEFINITION_UID which initializeViewModel
         * requires.
         */
        fun getIntent(context: Context, definitionUid: String): Intent {
            return Intent(context, ReportSetupActivity::class.java).putExtra(
                DEFINITION_UID,
                definitionUid
            )
        }

        /**
         * Returns null when the intent is null or carries no config, as after a cancelled setup.
         */
        fun getReportConfig(intent: Intent?) = intent?.getParcelableExtra<ReportConfig>(
            REPORT_CONFIG
        )
    }
}
