/*
 * Displays a definition report and forwards the user's actions to a view model. onCreate reads the
 * definition uid from the launching intent, wires buttons and an inflated overflow menu to
 * view-model calls, and observes the view model's LiveData streams. Those streams drive a bar or
 * cake diagram, the legend, visibility flags and a progress dialog, and they raise events. The
 * events open the setup screen for a result or share a PDF through a FileProvider content URI.
 * setContentView runs before every findViewById, because the non-null lookups would fail without
 * the inflated layout.
 */
package ch.renlevio.jo.app.report

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.AnimationToggle
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.entries.dialog.ProgressDialog
import ch.renlevio.jo.app.report.setup.ReportSetupActivity
import ch.renlevio.jo.app.report.view.BarDiagramView
import ch.renlevio.jo.app.report.view.CakeDiagramView
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import java.io.File
import javax.inject.Inject

class ReportActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ReportViewModel>

    @Inject
    lateinit var animationToggle: AnimationToggle

    /**
     * Resolved lazily so the factory is read only on first access; touching viewModel before
     * viewModelFactory is injected throws UninitializedPropertyAccessException.
     */
    private val viewModel: ReportViewModel by lazy {
        viewModelFactory.get(this)
    }

    /**
     * Holds the dialog created by the last showProgressDialog call; it stays null until the first
     * show.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report)

        initButtons()
        initOverflowMenu()

        connectViewModel()

        initializeViewModel()
    }

    private fun initButtons() {
        findViewById<Button>(R.id.create_report_button).setOnClickListener {
            viewModel.createReportSelected()
        }
        // The replace action is a TextView given an underline so it reads as a link.
        findViewById<TextView>(R.id.replace_report_button)
            .setOnClickListener { viewModel.replaceReport() }
        findViewById<TextView>(R.id.replace_report_button)
            .setTextToUnderlined()
    }

    private fun initOverflowMenu() {
        findViewById<ImageButton>(R.id.icon_overflow)
            .setOnClickListener {
                toggleOverflowMenu()
            }
        // Passing the FrameLayout as root attaches menu_report to it, so menu_cancel and
        // share_report exist for the lookups below only after this call.
        layoutInflater.inflate(
            R.layout.menu_report,
            findViewById<FrameLayout>(R.id.menu_more_options)
        )
        findViewById<Button>(R.id.menu_cancel)
            .setOnClickListener {
                hideOverflowMenu()
            }
        findViewById<Button>(R.id.share_report)
            .setOnClickListener {
                viewModel.shareReportSelected()
                // The menu closes after the share request is forwarded, whatever the view model
                // then does.
                hideOverflowMenu()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the setup request is handled; RESULT_OK with a null config does nothing, and result
        // codes other than OK or CANCELED are ignored.
        if (requestCode == REPORT_SETUP_REQUEST) {
            if (resultCode == RESULT_OK) {
                val reportConfig = ReportSetupActivity.getReportConfig(data)
                reportConfig?.let { viewModel.generateReport(it) }
            } else if (resultCode == RESULT_CANCELED) {
                viewModel.reportSetupCancelled()
            }
        }
    }

    private fun initializeViewModel() {
        // A missing extra is treated as a programming error and crashes the screen; getIntent
        // always supplies it.
        val uid = intent.getStringExtra(DEFINITION_UID)
            ?: throw IllegalStateException("no definition uid")
        viewModel.initialize(uid)
    }

    private fun onShowReport(report: DefinitionReport) {
        findViewById<View>(R.id.report_display).visibility = View.VISIBLE
        // With no dimensions, or a type other than Bar or Cake, the display container becomes
        // visible but neither diagram is switched on.
        if (report.dimensions.isNotEmpty()) {
            when (report.type) {
                ReportType.Bar -> showBarDiagramReport(report)
                ReportType.Cake -> showCakeDiagramReport(report)
                else -> {}
            }
        }
    }

    /**
     * Only the first dimension is drawn; the isNotEmpty check in onShowReport keeps first() from
     * throwing.
     */
    private fun showCakeDiagramReport(report: DefinitionReport) {
        findViewById<TextView>(R.id.report_name).text = report.name
        findViewById<BarDiagramView>(R.id.report_bar_diagram).visibility = View.GONE
        findViewById<CakeDiagramView>(R.id.report_cake_diagram).visibility = View.VISIBLE
        findViewById<CakeDiagramView>(R.id.report_cake_diagram)
            .showReport(report.dimensions.first())
    }

    private fun showBarDiagramReport(report: DefinitionReport) {
        // The bar title combines the report name and its secondary axis name through a format
        // string.
        findViewById<TextView>(R.id.report_name).text = getString(
            R.string.report_x_by_y,
            report.name,
            report.secondaryAxisName
        )
        findViewById<CakeDiagramView>(R.id.report_cake_diagram).visibility = View.GONE
        findViewById<BarDiagramView>(R.id.report_bar_diagram).visibility = View.VISIBLE
        findViewById<BarDiagramView>(R.id.report_bar_diagram).showReport(report)
    }

    private fun onShowNoReportWarningUpdated(show: Boolean) {
        findViewById<View>(R.id.no_report_warning).visibility = getVisibility(show)
    }

    private fun onShowCreateReportButtonUpdated(show: Boolean) {
        findViewById<Button>(R.id.create_report_button).visibility = getVisibility(show)
    }

    private fun updateLegend(legend: ReportLegend) {
        findViewById<ReportLegendItemListView>(R.id.legend_items_list)
            .updateLegend(legend)
    }

    private fun updateProgressDialogVisibility(isShowing: Boolean) {
        // The previous dialog is dismissed first, so two true values in a row replace the dialog
        // instead of stacking two; false only dismisses.
        progressDialog?.dismiss()
        if (isShowing) {
            showProgressDialog()
        }
    }

    private fun showProgressDialog() {
        progressDialog = ProgressDialog()
        progressDialog?.title = getString(R.string.preparing_data)
        progressDialog?.animationToggle = animationToggle
        progressDialog?.cancellable = true
        // A user cancel is reported back so the view model can change its own state.
        progressDialog?.onCancel = {
            viewModel.progressDialogDismissed()
        }
        progressDialog?.show(supportFragmentManager, ProgressDialog.TAG)
    }

    private fun onOpenReportSetupRequested(uid: String) {
        startActivityForResult(
            ReportSetupActivity.getIntent(this, uid),
            REPORT_SETUP_REQUEST
        )
    }

    private fun onShowReplaceReportButtonUpdated(show: Boolean) {
        findViewById<TextView>(R.id.replace_report_button).visibility = getVisibility(show)
    }

    private fun onShowOverflowMenuUpdated(show: Boolean) {
        findViewById<ImageButton>(R.id.icon_overflow).visibility = getVisibility(show)
    }

    private fun TextView.setTextToUnderlined() {
        // OR-ing keeps the other paint flags, such as antialiasing, and adds the underline.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun toggleOverflowMenu() {
        // Only VISIBLE counts as shown, so an INVISIBLE menu would be shown rather than hidden.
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

    /**
     * The event carries a file path to the PDF; if no app can take the share intent, a toast
     * appears instead of a crash.
     */
    private fun onOpenPdfEvent(event: String) {
        try {
            startActivity(
                Intent.createChooser(
                    getShareReportIntent(event),
                    null
                )
            )
        } catch (e: ActivityNotFoundException) {
            onDisplayUnknownFileTypeError()
        }
    }

    private fun getShareReportIntent(pdfPath: String): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            // A content URI is sent instead of the raw path, and FLAG_GRANT_READ_URI_PERMISSION
            // lets the chosen app read it.
            putExtra(Intent.EXTRA_STREAM, getContentUri(pdfPath))
            type = PDF_MIME_TYPE
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    private fun getContentUri(pdfPath: String): Uri {
        // The authority must match a FileProvider declared in the manifest, and getUriForFile
        // throws IllegalArgumentException for a path outside its configured roots.
        return FileProvider
            .getUriForFile(
                this,
                "ch.renlevio.jo.fileprovider",
                File(pdfPath)
            )
    }

    private fun onDisplayUnknownFileTypeError() {
        Toast.makeText(
            this,
            getString(R.string.unknown_filetype),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Each stream is bound to this activity's lifecycle, so the callbacks stop when it is
     * destroyed; the setup, PDF and error streams use LiveDataEventObserver, the rest
     * LiveDataObserver.
     */
    private fun connectViewModel() {
        viewModel.showCreateReportButton.observe(
            this,
            LiveDataObserver(this::onShowCreateReportButtonUpdated)
        )
        viewModel.showNoReportWarning.observe(
            this,
            LiveDataObserver(this::onShowNoReportWarningUpdated)
        )
        viewModel.report.observe(
            this,
            LiveDataObserver(this::onShowReport)
        )
        viewModel.reportLegend.observe(
            this,
            LiveDataObserver(this::updateLegend)
        )
        viewModel.progressDialogVisible.observe(
            this,
            LiveDataObserver(this::updateProgressDialogVisibility)
        )
        viewModel.openReportSetupScreen.observe(
            this,
            LiveDataEventObserver(this::onOpenReportSetupRequested)
        )
        viewModel.showReplaceReportButton.observe(
            this,
            LiveDataObserver(this::onShowReplaceReportButtonUpdated)
        )
        viewModel.openPdfEvent.observe(
            this,
            LiveDataEventObserver(this::onOpenPdfEvent)
        )
        viewModel.showOverflowIcon.observe(
            this,
            LiveDataObserver(this::onShowOverflowMenuUpdated)
        )
        // The error event carries no data; it shows the inherited generic exception display with
        // no exception.
        viewModel.showGenericError.observe(
            this,
            LiveDataEventObserver<Unit> { showException(null) }
        )
    }

    companion object {

        const val DEFINITION_UID = "definition_uid"
        const val PDF_MIME_TYPE = "application/pdf"
        /**
         * Request code matched in onActivityResult to recognise the setup screen's result.
         */
        const val REPORT_SETUP_REQUEST = 1

        @JvmStatic
        fun getIntent(context: Context, definitionUid: String): Intent {
            return Intent(context, ReportActivity::class.java)
                .apply {
                    putExtra(DEFINITION_UID, definitionUid)
                }
        }
    }
}
