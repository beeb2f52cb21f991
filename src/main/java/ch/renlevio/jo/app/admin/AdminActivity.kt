/*
 * Admin screen where the user picks a database, backs it up or restores it, logs out, or
 * deliberately crashes the app. Button clicks go to AdminViewModel, and the activity reacts to its
 * LiveData streams (selected database, errors, backup state, restore state, progress flag) by
 * updating views and showing dialogs. Dialog answers are sent back as further view model calls, so
 * each backup or restore runs as a back-and-forth between the two. For example, a backup can ask
 * about attachments and then offer the backup file by email.
 */
package ch.renlevio.jo.app.admin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.ConfirmDialogLegacy
import ch.renlevio.jo.app.common.DefaultHeaderActivity
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEventObserver
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.common.permission.PermissionUtils
import ch.renlevio.jo.app.entries.legacydialog.AdminProgressDialog
import ch.renlevio.jo.device.admin.EmailIntentFactory
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import javax.inject.Inject

class AdminActivity : DefaultHeaderActivity() {

    companion object {
        /**
         * Builds a plain explicit intent with no extras, so callers need nothing but a context.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, AdminActivity::class.java)
        }
    }

    @Inject
    lateinit var emailIntentFactory: EmailIntentFactory

    /**
     * Lazy because the lateinit factory below is unset during construction, so it is read only on
     * first use, which comes in onCreate.
     */
    private val viewModel: AdminViewModel by lazy {
        viewModelFactory.get(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<AdminViewModel>

    private var progressDialog: AdminProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews and connectViewModel, because both look up views
        // by id.
        setContentView(R.layout.activity_admin)
        initToolbar()
        initViews()
        connectViewModel()
        // Views and observers are set up first, so whatever loading the names publishes finds its
        // handlers in place.
        viewModel.loadDatabaseNames()
    }

    private fun initViews() {
        findViewById<Button>(R.id.db_choose_button)?.setOnClickListener { onChooseButtonClicked() }
        findViewById<Button>(R.id.db_backup).setOnClickListener { onBackupDatabaseClicked() }
        findViewById<Button>(R.id.db_restore).setOnClickListener { onRestoreDatabaseClicked() }
        findViewById<Button>(R.id.logout).setOnClickListener { onLogoutClicked() }
        findViewById<Button>(R.id.force_crash).setOnClickListener { forceCrash() }
    }

    private fun onRestoreDatabaseClicked() {
        // If the permission check returns false, nothing is sent to the view model from here.
        if (PermissionUtils.checkPublicStoragePermission(this)) {
            viewModel.onRestoreDatabaseClicked()
        }
    }

    private fun onBackupDatabaseClicked() {
        if (PermissionUtils.checkPublicStoragePermission(this)) {
            viewModel.onBackupDatabaseClicked()
        }
    }

    /**
     * Any open dialog is dismissed first, so a repeated true replaces the dialog rather than
     * stacking a second one, and false only dismisses.
     */
    private fun onProgressBarStateChanged(show: Boolean) {
        progressDialog?.dismiss()
        if (show) {
            progressDialog = AdminProgressDialog()
            progressDialog?.show(supportFragmentManager, AdminProgressDialog.TAG)
        }
    }

    /**
     * None gets no reaction here; only the two other states lead to UI.
     */
    private fun onBackupStateChanges(backupState: AdminBackupState) {
        if (backupState is AdminBackupState.OfferOpenFile) {
            onOfferOpenBackup(backupState)
        } else if (backupState == AdminBackupState.AskBackupAttachments) {
            showAskBackupAttachmentsDialog()
        }
    }

    private fun showAskBackupAttachmentsDialog() {
        val dialog = ConfirmDialogLegacy()
        dialog.title = getString(R.string.attachments)
        dialog.message = getString(R.string.confirm_backup_attachments)
        dialog.confirmAction = { viewModel.backupAttachmentsConfirmed() }
        dialog.rejectAction = { viewModel.backupAttachmentsDeclined() }
        dialog.show(supportFragmentManager, ConfirmDialogLegacy.TAG)
    }

    private fun onOfferOpenBackup(offerOpenFile: AdminBackupState.OfferOpenFile) {
        // The backup path becomes the single attachment, and the chooser lets the user pick which
        // mail app sends it.
        val attachments = listOf(Uri.parse(offerOpenFile.path))
        val email = emailIntentFactory.createEmailWithAttachmentIntent(offerOpenFile, attachments)
        startActivity(Intent.createChooser(email, getString(R.string.send_email_intent_title)))
    }

    private fun onRestoreStateChanged(restoreState: AdminRestoreState) {
        if (restoreState == AdminRestoreState.DatabaseCopied) {
            showDatabaseCopiedDialog()
        } else if (restoreState == AdminRestoreState.AskRestoreAttachments) {
            showAskToRestoreAttachmentsDialog()
        }
    }

    /**
     * No reject action is set, so declining leaves the view model without a call.
     */
    private fun showAskToRestoreAttachmentsDialog() {
        val dialog = ConfirmDialogLegacy()
        dialog.title = getString(R.string.attachments)
        dialog.message = getString(R.string.confirm_restore_attachments)
        dialog.confirmAction = { viewModel.restoreAttachmentsConfirmed() }
        dialog.show(supportFragmentManager, ConfirmDialogLegacy.TAG)
    }

    private fun showDatabaseCopiedDialog() {
        val dialog = InformationDialog()
        dialog.message = getString(R.string.confirm_database_copied)
        dialog.confirmAction = { viewModel.restoreDatabaseFinishedDialogConfirmed() }
        dialog.show(supportFragmentManager, InformationDialog.TAG)
    }

    private fun onErrorEvent(error: ViewModelException) {
        val information = InformationDialog()
        information.message = getExceptionMessage(error)
        information.show(supportFragmentManager, InformationDialog.TAG)
    }

    /**
     * Falls back from the exception's message to its cause's message, then to an empty string. For
     * example, a null message with cause "disk full" shows "disk full".
     */
    private fun getExceptionMessage(modelException: ViewModelException): String {
        return modelException.exception.message
                ?: modelException.exception.cause?.message
                ?: ""
    }

    /**
     * A null selection resets the button label and hides the database actions; any name becomes
     * the label and shows them.
     */
    private fun onSelectedDatabaseChanged(selectedDatabase: String?) {
        if (selectedDatabase == null) {
            onNoSelectedDatabase()
        } else {
            onSelectedDatabaseContainsValue(selectedDatabase)
        }
    }

    private fun onNoSelectedDatabase() {
        findViewById<Button>(R.id.db_choose_button)?.text = getString(R.string.admin_select_database)
        findViewById<RelativeLayout>(R.id.db_actions)?.visibility = View.GONE
    }

    private fun onSelectedDatabaseContainsValue(selectedDatabase: String) {
        findViewById<Button>(R.id.db_choose_button)?.text = selectedDatabase
        findViewById<RelativeLayout>(R.id.db_actions)?.visibility = View.VISIBLE
    }

    private fun onLogoutClicked() {
        val dialog = ConfirmDialogLegacy()
        dialog.title = getString(R.string.logout)
        dialog.message = getString(R.string.logout_question)
        dialog.confirmAction = { onLogoutConfirmed() }
        dialog.show(supportFragmentManager, ConfirmDialogLegacy.TAG)
    }

    /**
     * Throws outside any catch, so pressing the button ends the app with this exception.
     */
    private fun forceCrash(): Nothing {
        throw IllegalStateException("Forced crash for testing firebase setup")
    }

    private fun onLogoutConfirmed() {
        viewModel.onLogoutConfirmed()
        // result code signalling a logout to the caller
        setResult(100001)
        // finish comes after setResult, so the caller receives the logout code.
        finish()
    }

    private fun onChooseButtonClicked() {
        val chooseDatabaseDialog = SimpleListDialog()
        // Before the names have loaded, the list dialog opens empty instead of failing.
        chooseDatabaseDialog.entries = viewModel.databaseNames.value ?: emptyList()
        chooseDatabaseDialog.itemClickedAction = { viewModel.onDatabaseChosen(it) }
        chooseDatabaseDialog.show(supportFragmentManager, SimpleListDialog.TAG)
    }

    private fun connectViewModel() {
        // Each observer is bound to this activity's lifecycle, so updates reach it only while the
        // activity is active.
        viewModel.selectedDatabase.observe(this, Observer { this.onSelectedDatabaseChanged(it) })
        viewModel.errorEvent.observe(this, LiveDataEventObserver { this.onErrorEvent(it) })
        viewModel.backupState.observe(this, LiveDataObserver { this.onBackupStateChanges(it) })
        viewModel.restoreState.observe(this, LiveDataObserver { this.onRestoreStateChanged(it) })
        viewModel.showProgressBar.observe(this, LiveDataObserver { this.onProgressBarStateChanged(it) })
    }
}
