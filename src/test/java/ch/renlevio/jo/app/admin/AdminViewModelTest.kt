/*
 * Checks the admin screen's view model for backing up and restoring databases, using fakes that
 * record each file copy and error report in lists. Dispatchers.Unconfined runs the view model's
 * coroutines on the calling thread, and idle() drains the main looper after each call so work
 * queued there has run before the next assertion. The tests step through the states that
 * backupState and restoreState take as each dialog is answered.
 */
package ch.renlevio.jo.app.admin

import android.app.Application
import android.os.Looper

import ch.renlevio.jo.data.storages.DatabaseNamesProvider
import ch.renlevio.jo.device.legacy.helpers.BackupFilesHelper
import ch.renlevio.jo.device.legacy.helpers.DatabaseResetHelper
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter

import java.io.FileNotFoundException

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdminViewModelTest {

    private val copies = mutableListOf<String>()
    private val reports = mutableListOf<String>()
    /**
     * Set to make restoreDatabaseFile throw FileNotFoundException, as when the source files are
     * gone.
     */
    private var restoreSourceMissing = false

    private val viewModel = AdminViewModel(
        object : DatabaseNamesProvider {
            // nullmain is listed here but absent from the names the first test expects, so the
            // view model leaves it out of its list.
            override fun getAllDatabaseNames() = listOf("nullmain", "anna-main", "ben-main")
            override fun getCurrentDatabaseName() = "anna-main"
        },
        object : BackupFilesHelper {
            override fun backupDatabaseFile(dbName: String): String {
                copies += "backup $dbName"
                // The returned path is the one OfferOpenFile must carry.
                return "/Documents/backups/$dbName.cblite"
            }

            override fun restoreDatabaseFile(dbName: String) {
                if (restoreSourceMissing) throw FileNotFoundException(dbName)
                copies += "restore $dbName"
            }

            override fun backupAttachmentFiles(dbName: String) { copies += "backup attachments $dbName" }
            override fun restoreAttachmentFiles(dbName: String) { copies += "restore attachments $dbName" }
        },
        object : DatabaseResetHelper {
            override fun handleLogout() {}
        },
        object : ErrorReporter {
            override fun reportError(e: Throwable, logContext: String) {}
            override fun reportError(e: Throwable, logContext: String, logMessage: String?) {
                // Only the three-argument reportError is recorded, as context and message joined
                // by a space.
                reports += "$logContext $logMessage"
            }
        },
        Dispatchers.Unconfined
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun backupOffersTheFileForTheChosenDatabaseWithOrWithoutAttachments() {
        viewModel.loadDatabaseNames()
        idle()
        assertEquals(listOf("anna-main", "ben-main"), viewModel.databaseNames.value)
        assertEquals("anna-main", viewModel.selectedDatabase.value)

        // Index 1 of the two listed names picks ben-main; the left-out third name does not count
        // toward the index.
        viewModel.onDatabaseChosen(1)
        idle()
        viewModel.onBackupDatabaseClicked()
        idle()
        assertEquals(AdminBackupState.AskBackupAttachments, viewModel.backupState.value)
        viewModel.backupAttachmentsDeclined()
        idle()
        assertEquals(AdminBackupState.OfferOpenFile("/Documents/backups/ben-main.cblite", "ben-main"), viewModel.backupState.value)

        // Confirming after declining still offers the same file, and copies shows one database
        // backup, with attachments copied only after the confirmation.
        viewModel.backupAttachmentsConfirmed()
        idle()
        assertEquals(AdminBackupState.OfferOpenFile("/Documents/backups/ben-main.cblite", "ben-main"), viewModel.backupState.value)
        assertEquals(listOf("backup ben-main", "backup attachments ben-main"), copies)
        assertEquals(false, viewModel.showProgressBar.value)
    }

    @Test
    fun restoreAsksForAttachmentsAndReportsMissingSourceFiles() {
        viewModel.loadDatabaseNames()
        idle()
        // No database is chosen here, so restore works on the current database.
        viewModel.onRestoreDatabaseClicked()
        idle()
        assertEquals(AdminRestoreState.DatabaseCopied, viewModel.restoreState.value)
        viewModel.restoreDatabaseFinishedDialogConfirmed()
        idle()
        assertEquals(AdminRestoreState.AskRestoreAttachments, viewModel.restoreState.value)
        viewModel.restoreAttachmentsConfirmed()
        // Checked without idle(), the restore copies have already happened by the time
        // restoreAttachmentsConfirmed returns.
        assertEquals(listOf("restore anna-main", "restore attachments anna-main"), copies)
        assertNull(viewModel.errorEvent.value)

        restoreSourceMissing = true
        // A second restore with the source missing fails: the error event carries a fixed message
        // and exactly one report is recorded.
        viewModel.onRestoreDatabaseClicked()
        idle()
        assertEquals("source database files missing", viewModel.errorEvent.value!!.peekContent().message)
        assertEquals(listOf("admin restore-fnf"), reports)
    }
}
