/*
 * Runs the startup screen. It reads how it was launched (a logout extra, or a view action carrying
 * a contractor login URI), passes that to StartViewModel, and then only draws and routes what the
 * view model emits. Status text, progress bar, toasts and dialogs follow view-model LiveData
 * observed with this activity as owner, while navigation commands open the admin, projects or
 * login screens for a result, or open a URL. Each result comes back through onActivityResult,
 * which turns the request and result codes into the next view-model call or finishes the activity.
 * Listening for sync and login events starts in onCreate and stops in onDestroy.
 */
package ch.renlevio.jo.app.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import ch.renlevio.jo.R
import ch.renlevio.jo.app.admin.AdminActivity
import ch.renlevio.jo.app.common.DefaultActivity
import ch.renlevio.jo.app.common.dialog.SimpleMessageDialog
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.login.LoginActivity
import ch.renlevio.jo.app.projects.ProjectsActivity
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.start.RenlevioAlertParameters
import ch.renlevio.jo.feature.FeatureToggle

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_start.*

import timber.log.Timber

class StartActivity : DefaultActivity() {

    @Inject
    lateinit var startViewModelFactory: ViewModelFactory<StartViewModel>

    @Inject
    lateinit var featureToggle: FeatureToggle

    @Inject
    lateinit var startIntentsProvider: StartIntentsProvider

    @Inject
    lateinit var renlevioUriParser: RenlevioUriParser

    /**
     * Created on first access, which first happens after super.onCreate; reading it before
     * startViewModelFactory is injected would throw UninitializedPropertyAccessException.
     */
    internal val startViewModel: StartViewModel by lazy {
        startViewModelFactory.get(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.w("onCreate $this")

        setContentView(R.layout.activity_start)
        forceScreenOn()

        // Observers are attached before listening starts and before handleLoginInformation runs,
        // so commands those calls emit already have a receiver.
        connectViewModel()
        connectNavigationEvents()

        startViewModel.startListeningSyncEvents()
        startViewModel.startListeningLoginEvents()

        val contractorLoginData = checkForContractorLogin()
        startViewModel.handleLoginInformation(hasLogoutFlag(), contractorLoginData)
    }

    /**
     * Returns parsed contractor data only when the launch action is ACTION_VIEW and a data URI is
     * present. Any other action, or a missing URI, yields null, and that null is what
     * handleLoginInformation receives.
     */
    private fun checkForContractorLogin() = intent
        .data
        .takeIf { intent.action == Intent.ACTION_VIEW }
        ?.let { renlevioUriParser.parseContractorLoginDataUri(it) }

    /**
     * Only the presence of the extra counts, not its value; getIntentForDrawerLogout is what adds
     * it.
     */
    private fun hasLogoutFlag() = intent.hasExtra(LOGOUT_FLAG)

    /**
     * Wakes the device, keeps the screen on and lets the activity show over the keyguard while
     * startup runs.
     */
    private fun forceScreenOn() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Set before the branch, so even paths that end in finish() show the wait text first.
        status_text.text = getString(R.string.please_wait)

        // A request code this activity never used ends the activity.
        when (requestCode) {
            REQUEST_ADMIN -> onAdminRequest(resultCode)
            REQUEST_PROJECTS -> onProjectsRequest(resultCode)
            REQUEST_LOGIN -> onLoginRequest(resultCode)
            else -> finish()
        }
    }

    // Result 100005 asks for a reload; anything else from the admin screen logs out
    private fun onAdminRequest(resultCode: Int) {
        when (resultCode) {
            100005 -> startViewModel.reloadRequested()
            else -> startViewModel.logout()
        }
    }

    /**
     * 100001 logs out and 100005 reloads. Any other code, including RESULT_CANCELED (0) from
     * backing out, finishes the activity.
     */
    private fun onProjectsRequest(resultCode: Int) {
        when (resultCode) {
            100001 -> startViewModel.logout()
            100005 -> startViewModel.reloadRequested()
            else -> finish()
        }
    }

    /**
     * Only 100002 counts as a successful manual login, so leaving the login screen any other way
     * closes the start screen too.
     */
    private fun onLoginRequest(resultCode: Int) {
        when (resultCode) {
            100002 -> startViewModel.manualLoginSuccess()
            else -> finish()
        }
    }

    private fun progressHide() {
        progress_bar.visibility = View.INVISIBLE
    }

    /**
     * Hides the bar and resets it to 0. It becomes visible again only with the next indeterminate
     * or determinate update.
     */
    private fun startProgressBar() {
        progressHide()
        progress_bar.progress = 0
    }

    private fun progressIndeterminateUpdate() {
        progress_bar.isIndeterminate = true
        progress_bar.visibility = View.VISIBLE
    }

    /**
     * The percentage is written to the bar unchanged, so it must fit the bar's max for the fill to
     * match.
     */
    private fun progressDeterminateUpdate(percentage: Int) {
        progress_bar.isIndeterminate = false
        progress_bar.visibility = View.VISIBLE
        progress_bar.progress = percentage
    }

    /**
     * Stops both event streams before super.onDestroy, in reverse order of how onCreate started
     * them.
     */
    override fun onDestroy() {
        startViewModel.stopListeningLoginEvents()
        startViewModel.stopListeningSyncEvents()
        Timber.w("onDestroy $this")
        super.onDestroy()
    }

    /**
     * Only the OK button reports the dismissal back to the view model.
     */
    private fun showLastStartErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.last_start_error))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                startViewModel.onLastStartErrorDialogDismissed()
            }.show()
    }

    /**
     * The show listener is set before show() so it runs when the dialog first appears.
     */
    private fun showAlertDialog(alertParameters: RenlevioAlertParameters) {
        createAlertDialog(alertParameters)
            .apply { preventDialogCloseWithTheLink(this, alertParameters.link) }
            .show()
    }

    private fun createAlertDialog(alertParameters: RenlevioAlertParameters) =
        AlertDialog.Builder(this)
            .apply {
                setTitle(alertParameters.title)
                setMessage(alertParameters.message)

                // Cancel is always present; the negative action runs only if one was supplied.
                setNegativeButton(R.string.cancel) { _, _ ->
                    alertParameters.negativeAction?.invoke()
                }

                // A "login" positive button is added only when positiveAction is non-null.
                alertParameters.positiveAction?.let {
                    setPositiveButton(R.string.login) { _, _ -> it() }
                }
                // The click is replaced once the dialog is shown, so the link does not close it
                alertParameters.urlName?.let { setNeutralButton(it) { _, _ -> } }
            }
            .create()

    /**
     * getButton can return the button only once the dialog is shown, hence the show listener. With
     * no neutral button the ?. call does nothing, and a null url makes the click do nothing.
     * Touches outside the dialog do not cancel it either.
     */
    private fun preventDialogCloseWithTheLink(dialog: AlertDialog, url: String?) {
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener {
                url?.let { startActivityWithUrl(it) }
            }
        }
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun updateStatusText(text: String) {
        status_text.text = text
    }

    private fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    /**
     * The intent for the URL comes from startIntentsProvider.
     */
    private fun startActivityWithUrl(url: String) {
        startActivity(startIntentsProvider.getIntentFromUrl(url))
    }

    /**
     * Each screen is started for a result with its own request code, and onActivityResult routes
     * by that code.
     */
    private fun startAdminActivity() {
        startActivityForResult(AdminActivity.getIntent(this), REQUEST_ADMIN)
    }

    private fun startProjectsActivity() {
        startActivityForResult(ProjectsActivity.getIntent(this), REQUEST_PROJECTS)
    }

    private fun startLoginActivityForRegularUser() {
        startActivityForResult(LoginActivity.getIntent(this), REQUEST_LOGIN)
    }

    /**
     * A null contractorEmail is passed to LoginActivity as is.
     */
    private fun startLoginActivityForContractor(contractorEmail: String?) {
        startActivityForResult(
            LoginActivity.getIntentForContractor(this, contractorEmail),
            REQUEST_LOGIN
        )
    }

    private fun connectViewModel() {
        startViewModel.showAlertDialogCommand.observe(this,
            LiveDataEventObserver { showAlertDialog(it) }
        )
        // Observed as state with a Boolean rather than as an event; a false value shows nothing.
        startViewModel.showUserAlreadyLoggedInDialog.observe(this, LiveDataObserver {
            showAlreadyLoggedInDialog(it)
        })
        startViewModel.showLastErrorCommand.observe(this,
            LiveDataEventObserver { showLastStartErrorDialog() }
        )
        startViewModel.updateStatusTextCommand.observe(this,
            LiveDataEventObserver { updateStatusText(it) }
        )
        startViewModel.showToastCommand.observe(this,
            LiveDataEventObserver { showToast(it) }
        )
        startViewModel.progressStartCommand.observe(this,
            LiveDataEventObserver { startProgressBar() }
        )
        startViewModel.indeterminateProgressUpdateCommand.observe(this,
            LiveDataEventObserver { progressIndeterminateUpdate() }
        )
        startViewModel.determinateProgressUpdateCommand.observe(this,
            LiveDataEventObserver { progressDeterminateUpdate(it) }
        )
        startViewModel.progressHideCommand.observe(this,
            LiveDataEventObserver { progressHide() }
        )
    }

    /**
     * When the dialog is dismissed, setOnDismissAction tells the view model.
     */
    private fun showAlreadyLoggedInDialog(showDialog: Boolean) {
        if (showDialog) {
            SimpleMessageDialog().apply {
                setMessage(this@StartActivity.getString(R.string.error_user_already_logged_in))
                setOnDismissAction { startViewModel.onUserAlreadyLoggedInDialogDismissed() }
                show(this@StartActivity.supportFragmentManager, SimpleMessageDialog.TAG)
            }
        }
    }

    private fun connectNavigationEvents() {
        startViewModel.startActivityWithUrlCommand.observe(this,
            LiveDataEventObserver { startActivityWithUrl(it) })
        startViewModel.startAdminActivityCommand.observe(this,
            LiveDataEventObserver { startAdminActivity() }
        )
        startViewModel.startProjectsActivityCommand.observe(this,
            LiveDataEventObserver { startProjectsActivity() }
        )
        startViewModel.startLoginActivityCommand.observe(this,
            LiveDataEventObserver { startLoginActivityForRegularUser() }
        )
        // Of the emitted contractor data, only its contractorEmail is used.
        startViewModel.startContractorLoginActivityCommand.observe(this,
            LiveDataEventObserver { startLoginActivityForContractor(it.contractorEmail) }
        )
    }

    companion object {

        private const val LOGOUT_FLAG = "ch.renlevio.jo.extras.EXTRA_LOGOUT"

        /**
         * The three codes are distinct, so the when in onActivityResult can tell the screens
         * apart.
         */
        private const val REQUEST_PROJECTS = 10001
        private const val REQUEST_LOGIN = 10002
        private const val REQUEST_ADMIN = 10003

        /**
         * Assigning flags replaces any earlier ones. CLEAR_TOP closes activities above an existing
         * StartActivity in the task, and NEW_TASK allows the call from a non-activity context.
         */
        @JvmStatic
        fun getIntentGivenError(context: Context): Intent =
            Intent(context, StartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        /**
         * Clears the whole task and starts a fresh StartActivity. The extra makes hasLogoutFlag()
         * return true, which onCreate passes to handleLoginInformation.
         */
        @JvmStatic
        fun getIntentForDrawerLogout(context: Context): Intent {
            return Intent(context, StartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(LOGOUT_FLAG, true)
            }
        }
    }
}
