/*
 * Drives the report screen: initialize loads the definition by uid and either shows the no-report
 * warning state or starts generation with its saved config. Generation runs in viewModelScope on
 * coroutineContext, and its Job is kept in createReportJob so that dismissing the progress dialog
 * can cancel it and return to the warning state. All UI state is set with postValue, so it can be
 * written from background threads. Sharing builds a PDF from the current report and legend values.
 */
package ch.renlevio.jo.app.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.renlevio.jo.app.common.livedata.LiveDataEvent
import ch.renlevio.jo.data.storages.DefinitionStorage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class ReportViewModel(
  internal val reportGenerator: ReportGenerator,
  internal val reportLegendProvider: ReportLegendProvider,
  private val reportPdfGenerator: ReportPdfGenerator,
  private val definitionStorage: DefinitionStorage,
  private val coroutineContext: CoroutineContext = Dispatchers.Default,
  internal val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

  /**
   * Overwritten by each generateReport call; progressDialogDismissed acts on it only while it is
   * active.
   */
  internal var createReportJob: Job? = null

  /**
   * Stays null until generateReport runs, which is how reportSetupCancelled knows that no report
   * exists yet.
   */
  private var currentReportConfig: ReportConfig? = null

  /**
   * Set only by initialize; the methods that read it throw UninitializedPropertyAccessException if
   * called before it.
   */
  internal lateinit var definitionUid: String

  val report = MutableLiveData<DefinitionReport>()

  val reportLegend = MutableLiveData<ReportLegend>()

  val showNoReportWarning = MutableLiveData<Boolean>()

  val showCreateReportButton = MutableLiveData<Boolean>()

  val showReplaceReportButton = MutableLiveData<Boolean>()

  val openReportSetupScreen = MutableLiveData<LiveDataEvent<String>>()

  val progressDialogVisible = MutableLiveData<Boolean>()

  val showOverflowIcon = MutableLiveData<Boolean>()

  val openPdfEvent = MutableLiveData<LiveDataEvent<String>>()

  val showGenericError = MutableLiveData<LiveDataEvent<Unit>>()

  fun initialize(definitionUid: String) {
    this.definitionUid = definitionUid

    // The definition is read on the caller's thread, not inside a coroutine.
    val definition = definitionStorage.getByUid(definitionUid)

    // With no saved config there is nothing to generate, so the screen offers to create a report
    // instead.
    if (definition.reportConfig == null) {
      displayNoReportWarningState()
    } else {
      showNoReportWarning.postValue(false)
      showCreateReportButton.postValue(false)
      generateReport(definition.reportConfig)
    }
  }

  fun createReportSelected() {
    showNoReportWarning.postValue(false)
    showCreateReportButton.postValue(false)
    openReportSetupScreen.postValue(LiveDataEvent(definitionUid))
  }

  fun generateReport(reportConfig: ReportConfig) {
    currentReportConfig = reportConfig

    // The launched block is built from this view model and the config, which is why several
    // members are internal rather than private.
    createReportJob =
      viewModelScope.launch(context = coroutineContext, block = ReportViewModelGenerateReportClosure(this, reportConfig))
  }

  internal fun saveReportConfigForDefinition(reportConfig: ReportConfig) {
    // The definition is reloaded so that only its reportConfig changes in the saved model.
    val definition = definitionStorage.getByUid(definitionUid)
    definition.reportConfig = reportConfig

    definitionStorage.saveModel(definition)
  }

  fun progressDialogDismissed() = viewModelScope.launch(context = coroutineContext) {
    val createReportJob = this@ReportViewModel.createReportJob

    if (createReportJob?.isActive == true) {
      // Waiting for the cancellation to finish means the reset below is posted only after the job
      // has ended.
      createReportJob.cancelAndJoin()

      progressDialogVisible.postValue(false)
      showNoReportWarning.postValue(true)
      showCreateReportButton.postValue(true)

      // With both cleared, a later share attempt takes the generic-error path.
      report.postValue(null)
      reportLegend.postValue(null)
    }
  }

  fun reportSetupCancelled() {
    // A config already shown stays on screen, so the warning returns only when no report was ever
    // generated.
    if (currentReportConfig == null) {
      displayNoReportWarningState()
    }
  }

  fun replaceReport() {
    openReportSetupScreen.postValue(LiveDataEvent(definitionUid))
  }

  fun shareReportSelected() = viewModelScope.launch(context = coroutineContext) {
    val report = this@ReportViewModel.report.value
    val legend = this@ReportViewModel.reportLegend.value

    if (legend == null || report == null) {
      Timber.w("no report or legend available for sharing.")
      showGenericError.postValue(LiveDataEvent(Unit))
    } else {
      // A null result counts as a failure and gives the same generic error as a missing report.
      val pdfFile = reportPdfGenerator.generatePdfReport(report, legend)

      if (pdfFile == null) {
        showGenericError.postValue(LiveDataEvent(Unit))
      } else {
        openPdfEvent.postValue(LiveDataEvent(pdfFile.path))
      }
    }
  }

  private fun displayNoReportWarningState() {
    showNoReportWarning.postValue(true)
    showCreateReportButton.postValue(true)
    showReplaceReportButton.postValue(false)
    showOverflowIcon.postValue(false)
  }

  internal suspend fun displayProgressDialogWhenComputationTakesTooLong() {
    // delay is cancellable, so cancelling the caller before 300 ms keeps the dialog hidden.
    delay(DISPLAY_PROGRESS_DIALOG_DELAY)
    progressDialogVisible.postValue(true)
  }

  companion object {
    // number of milliseconds after the report generation has started before the progress dialog is shown.
    const val DISPLAY_PROGRESS_DIALOG_DELAY = 300L
  }

}
