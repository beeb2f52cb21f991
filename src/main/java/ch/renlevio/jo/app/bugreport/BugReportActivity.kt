/*
 * Lets the user save a zipped bug report to a location they pick, then share it by email. Tapping
 * create opens the system create-document picker, prefilled with a file name from the view model.
 * The chosen URI comes back through onActivityResult and is passed to the view model, which runs
 * the export. Three LiveData streams from the view model then drive the status text, whether the
 * create button is enabled, and whether the email button is shown. The email button shares the
 * view model's latest report URI.
 */
package ch.renlevio.jo.app.bugreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.device.common.getVisibility
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject
import timber.log.Timber

class BugReportActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<BugReportViewModel>
    /**
     * The factory is read only on first access, which happens in connectViewModel during onCreate.
     * The lateinit field must be injected by then, or the access throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: BugReportViewModel by lazy { viewModelFactory.get(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bug_report)
        connectViewModel()

        findViewById<Button>(R.id.create_bug_report_button)
            .setOnClickListener { onCreateReportClicked() }

        findViewById<Button>(R.id.send_email)
            .setOnClickListener { onSendEmailClicked() }
    }

    private fun onSendEmailClicked() {
        // Before any report has been exported the URI is null, so the click does nothing.
        viewModel.latestBugReportUri?.let { bugReportUri ->
            startActivity(createIntent(bugReportUri))
        }
    }

    private fun createIntent(reportUri: Uri): Intent {
        Timber.i("creating email intent for $reportUri")
        // The intent carries a one-element EXTRA_STREAM list, which is what ACTION_SEND_MULTIPLE
        // expects, rather than a single parcelable.
        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bug_report_subject))
        emailIntent.putParcelableArrayListExtra(
            Intent.EXTRA_STREAM,
            arrayListOf(
                reportUri
            )
        )
        emailIntent.type = "text/plain"
        return emailIntent;
    }

    private fun onSendEmailButtonVisibilityChanged(visible: Boolean) {
        val button = findViewById<Button>(R.id.send_email)
        button.visibility = getVisibility(visible)
    }

    private fun onButtonEnabledChanged(enabled: Boolean) {
        val button = findViewById<Button>(R.id.create_bug_report_button)
        button.isEnabled = enabled
    }

    private fun onProgressStateChanged(bugReportProgressState: BugReportProgressState) {
        // The `when` covers every enum constant without an else branch, so adding a state to
        // BugReportProgressState means adding a branch here. None clears the text.
        val action = when (bugReportProgressState) {
            BugReportProgressState.None -> ""
            BugReportProgressState.Exporting -> getString(R.string.creating_bug_report_in_progress)
            BugReportProgressState.Failed -> getString(R.string.error_occurred)
            BugReportProgressState.Done -> getString(R.string.done_label)
        }

        val view = findViewById<TextView>(R.id.create_bug_report_text)
        view.text = action
    }

    private fun onCreateReportClicked() {
        askUserForTargetLocation()
    }

    private fun askUserForTargetLocation() {
        // The picker returns the chosen document URI to onActivityResult under request code
        // CREATE_FILE.
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = ZIP_MIME
            putExtra(
                Intent.EXTRA_TITLE,
                viewModel.generateBugReportFileName()
            )
        }.also { startActivityForResult(it, CREATE_FILE) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // If the user cancels, the result code is not RESULT_OK, so no export starts.
        if (CREATE_FILE == requestCode && Activity.RESULT_OK == resultCode) {
            resultData?.data?.also { uri ->
                Timber.i(intent.getStringExtra(Intent.EXTRA_TITLE))
                viewModel.startBugReportExport(uri)
            }
        }
    }

    private fun connectViewModel() {
        // The observers are bound to this activity's lifecycle, so the UI is updated only while
        // the activity is active.
        viewModel.progressState.observe(this, LiveDataObserver(::onProgressStateChanged))
        viewModel.createReportButtonEnabled.observe(
            this,
            LiveDataObserver(::onButtonEnabledChanged)
        )
        viewModel.sendEmailButtonVisible.observe(
            this,
            LiveDataObserver(::onSendEmailButtonVisibilityChanged)
        )
    }

    companion object {
        /**
         * This request code must match the one checked in onActivityResult.
         */
        const val CREATE_FILE = 1
        const val ZIP_MIME = "application/zip"

        fun getIntent(context: Context): Intent {
            return Intent(context, BugReportActivity::class.java)
        }
    }
}
