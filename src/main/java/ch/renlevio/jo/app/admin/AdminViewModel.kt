/*
 * Drives an admin screen that lists local databases and backs up or restores a chosen one together
 * with its attachment files. Callers load the names and pick one, then walk through multi-step
 * flows. Backup copies the database, asks about attachments, then offers the backup file. Restore
 * copies the database back, waits for a confirmation, then restores attachments. File work runs in
 * coroutines on the injected context and reports back only through LiveData, so every update from
 * a worker uses postValue. Failures become one-shot error events and are also sent to the error
 * reporter.
 */
package ch.renlevio.jo.app.admin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.ViewModelException
import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.storages.DatabaseNamesProvider
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shared view model for possible dialogs and menus.
 */
class AdminViewModel(
    private val databaseNamesProvider: DatabaseNamesProvider,
    private val backupFilesHelper: BackupFilesHelper,
    private val databaseResetHelper: DatabaseResetHelper,
    private val errorReporter: ErrorReporter,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Each failure is wrapped in a LiveDataEvent, built in handleException or in restoreDatabase,
     * so an observer can consume it once.
     */
    val errorEvent = MutableLiveData<LiveDataEvent<ViewModelException>>()
    val databaseNames = MutableLiveData<List<String>>()
    /**
     * Null when no names were loaded or the list is empty; every click handler below does nothing
     * while it is null.
     */
    val selectedDatabase = MutableLiveData<String?>()
    /**
     * Posted true at the start of each background operation and false after its try block,
     * including after a caught error.
     */
    val showProgressBar = MutableLiveData<Boolean>()

    /**
     * Path returned by the last successful database backup; stays empty until one succeeds and is
     * reused when offering the file to open, whether or not attachments were copied.
     */
    private var latestBackupFile = ""
    val backupState = MutableLiveData<AdminBackupState>().apply {
        value = AdminBackupState.None
    }
    val restoreState = MutableLiveData<AdminRestoreState>().apply {
        value = AdminRestoreState.None
    }

    /**
     * Runs synchronously on the caller's thread. With names [a, b] it posts the list and
     * preselects a; with an empty list the selection becomes null. Any exception becomes an error
     * event instead of propagating.
     */
    fun loadDatabaseNames() {
        try {
            val names = getValidDatabaseNames()
            this.databaseNames.postValue(names)
            this.selectedDatabase.postValue(names.firstOrNull())
        } catch (exception: Exception) {
            handleException(
                exception = exception,
                logMessageKey = LOAD_DATABASE_NAMES_LOG_MESSAGE_KEY
            )
        }
    }

    fun onBackupDatabaseClicked() {
        selectedDatabase.value?.let {
            backupDatabase(dbName = it)
        }
    }

    fun onRestoreDatabaseClicked() {
        selectedDatabase.value?.let {
            restoreDatabase(dbName = it)
        }
    }

    /**
     * The index is a position in the loaded name list and must lie within it; if names were never
     * loaded, the selection is set to null.
     */
    fun onDatabaseChosen(index: Int) {
        selectedDatabase.postValue(
            databaseNames.value?.get(index)
        )
    }

    fun backupAttachmentsConfirmed() {
        selectedDatabase.value?.let {
            copyAttachments(dbName = it)
        }
    }

    /**
     * Skips the attachment copy and goes straight to offering the file made by the last backup.
     */
    fun backupAttachmentsDeclined() {
        val dbName = selectedDatabase.value ?: return
        backupState.postValue(
            AdminBackupState.OfferOpenFile(
                path = latestBackupFile,
                dbName = dbName
            )
        )
    }

    /**
     * Second step of restore: after DatabaseCopied has been shown, moves the flow on to asking
     * about attachments.
     */
    fun restoreDatabaseFinishedDialogConfirmed() {
        restoreState.postValue(AdminRestoreState.AskRestoreAttachments)
    }

    fun restoreAttachmentsConfirmed() {
        selectedDatabase.value?.let {
            restoreAttachments(dbName = it)
        }
    }

    fun onLogoutConfirmed() {
        databaseResetHelper.handleLogout()
    }

    /**
     * Drops entries equal to the literal "nullmain" from the provider's list.
     */
    private fun getValidDatabaseNames(): List<String> {
        return databaseNamesProvider.getAllDatabaseNames().filter {
            it != "nullmain"
        }
    }

    /**
     * Any Exception is caught, so a failed backup posts an error and leaves backupState unchanged
     * and latestBackupFile at its previous value.
     */
    private fun backupDatabase(dbName: String) {
        GlobalScope.launch(coroutineContext) {
            showProgressBar.postValue(true)
            try {
                latestBackupFile = backupFilesHelper.backupDatabaseFile(dbName)
                backupState.postValue(AdminBackupState.AskBackupAttachments)
            } catch (exception: Exception) {
                handleException(
                    exception = exception,
                    logMessageKey = BACKUP_LOG_MESSAGE_KEY
                )
            }
            showProgressBar.postValue(false)
        }
    }

    /**
     * Only IOException is caught here. After a caught failure the error is posted and the
     * open-file offer is still posted with the database backup path.
     */
    private fun copyAttachments(dbName: String) {
        GlobalScope.launch(coroutineContext) {
            showProgressBar.postValue(true)
            try {
                backupFilesHelper.backupAttachmentFiles(dbName)
            } catch (exception: IOException) {
                handleException(
                    exception = exception,
                    logMessageKey = BACKUP_ATTACHMENTS_LOG_MESSAGE_KEY
                )
            }
            showProgressBar.postValue(false)
            backupState.postValue(
                AdminBackupState.OfferOpenFile(
                    path = latestBackupFile,
                    dbName = dbName
                )
            )
        }
    }

    /**
     * FileNotFoundException must be caught before IOException because it is a subclass; swapping
     * the order would send missing sources to the generic handler. Missing files get an error
     * event with their own message and report key.
     */
    private fun restoreDatabase(dbName: String) {
        GlobalScope.launch(coroutineContext) {
            showProgressBar.postValue(true)
            try {
                backupFilesHelper.restoreDatabaseFile(dbName)
                restoreState.postValue(AdminRestoreState.DatabaseCopied)
            } catch (exception: FileNotFoundException) {
                errorEvent.postValue(
                    LiveDataEvent(
                        ViewModelException(
                            exception = exception,
                            message = "source database files missing"
                        )
                    )
                )
                errorReporter.reportError(
                    exception,
                    ADMIN_LOG_CONTEXT,
                    RESTORE_FNF_LOG_MESSAGE_KEY
                )
            } catch (exception: IOException) {
                handleException(
                    exception = exception,
                    logMessageKey = RESTORE_IOE_LOG_MESSAGE_KEY
                )
            }
            showProgressBar.postValue(false)
        }
    }

    /**
     * Final restore step; it posts no state change, so success shows only through the progress bar
     * turning off.
     */
    private fun restoreAttachments(dbName: String) {
        GlobalScope.launch(coroutineContext) {
            showProgressBar.postValue(true)
            try {
                backupFilesHelper.restoreAttachmentFiles(dbName)
            } catch (exception: IOException) {
                handleException(
                    exception = exception,
                    logMessageKey = RESTORE_ATTACHMENTS_LOG_MESSAGE_KEY
                )
            }
            showProgressBar.postValue(false)
        }
    }

    /**
     * Shared failure path: posts the wrapped exception for the UI and reports it under
     * ADMIN_LOG_CONTEXT with the caller's key.
     */
    private fun handleException(exception: Exception, logMessageKey: String) {
        errorEvent.postValue(
            LiveDataEvent(ViewModelException(exception))
        )
        errorReporter.reportError(
            exception,
            ADMIN_LOG_CONTEXT,
            logMessageKey
        )
    }

    /**
     * Keys passed to the error reporter, one per failure site, so reports can tell the operations
     * apart.
     */
    companion object {
        const val ADMIN_LOG_CONTEXT = "admin"

        const val LOAD_DATABASE_NAMES_LOG_MESSAGE_KEY = "load-database-names"
        const val BACKUP_LOG_MESSAGE_KEY = "backup"
        const val BACKUP_ATTACHMENTS_LOG_MESSAGE_KEY = "backup-attachments"
        const val RESTORE_FNF_LOG_MESSAGE_KEY = "restore-fnf"
        const val RESTORE_IOE_LOG_MESSAGE_KEY = "restore-ioe"
        const val RESTORE_ATTACHMENTS_LOG_MESSAGE_KEY = "restore-attachments"
    }
}
