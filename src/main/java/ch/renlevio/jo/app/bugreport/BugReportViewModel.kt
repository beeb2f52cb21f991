/*
 * Exports a bug report as a zip file to a Uri the user picked and reports progress to the screen
 * through LiveData. generateBugReportFileName stores a timestamped base name. startBugReportExport
 * then passes that name, the current database name and the Uri to the file helper inside a
 * coroutine. It disables the button and shows progress at once. The coroutine later posts either
 * the done state or the failed state, so the name must be generated before the export starts.
 */
package ch.renlevio.jo.app.bugreport

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.renlevio.jo.data.storages.DatabaseNamesProvider
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class BugReportViewModel(
    private val databaseNamesProvider: DatabaseNamesProvider,
    private val bugReportFileHelper: BugReportFileHelper,
    private val errorReporter: ErrorReporter,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : ViewModel() {
    /**
     * The pattern uses hyphens down to the second, so the name has no colons or spaces. Two
     * reports made within the same second get the same name.
     */
    private val dateTimeFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
    /**
     * Holds the base name without ".zip". It is set by generateBugReportFileName and read by the
     * export coroutine.
     */
    private var lastBugReportName: String? = null

    val progressState = MutableLiveData<BugReportProgressState>(BugReportProgressState.None)
    val createReportButtonEnabled = MutableLiveData<Boolean>()
    val sendEmailButtonVisible = MutableLiveData<Boolean>()
    /**
     * Holds the Uri returned by the helper and is assigned only when the export succeeds.
     */
    var latestBugReportUri: Uri? = null

    fun generateBugReportFileName(): String {
        lastBugReportName = "acme-${dateTimeFormat.format(Date())}"
        return "${lastBugReportName}.zip"
    }

    fun startBugReportExport(uri: Uri) {
        bugReportExportStarted()
        // The context defaults to Dispatchers.Default, so the export runs off the main thread. It
        // is cancelled when the ViewModel is cleared.
        viewModelScope.launch(coroutineContext) {
            try {
                latestBugReportUri = bugReportFileHelper.exportBugReport(
                    databaseNamesProvider.getCurrentDatabaseName(),
                    lastBugReportName.orEmpty(),
                    uri
                )
                bugReportExportFinished()
            } catch (e: Exception) {
                bugReportExportFailed(e)
            }
        }
    }

    private fun bugReportExportFailed(e: Exception) {
        errorReporter.reportError(e, "unable to create bug report")
        Timber.e(e)
        // postValue is used because this runs on the coroutine's thread, not the main thread.
        createReportButtonEnabled.postValue(true)
        progressState.postValue(BugReportProgressState.Failed)
    }

    private fun bugReportExportFinished() {
        createReportButtonEnabled.postValue(true)
        progressState.postValue(BugReportProgressState.Done)
        sendEmailButtonVisible.postValue(true)
    }

    private fun bugReportExportStarted() {
        // setValue applies right away on the calling thread, so startBugReportExport must be
        // called on the main thread. This disables the button before the coroutine starts.
        createReportButtonEnabled.value = false
        sendEmailButtonVisible.postValue(false)
        progressState.value = BugReportProgressState.Exporting
    }
}
