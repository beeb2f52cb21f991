/*
 * Shows upload progress in a dialog whose text and progress bar are driven from outside through
 * applyUploadProgressDialogState. The dialog starts non-cancelable. Only a ProgressFailure state
 * makes it cancelable and reveals the bold button, and both that button and a cancel end in
 * onDialogDismissed. Every update looks its views up through requireView(), so states may only be
 * applied while the fragment's view exists; otherwise requireView throws IllegalStateException.
 */
package ch.renlevio.jo.app.entries.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment
import ch.renlevio.jo.app.entries.ProgressBarState
import ch.renlevio.jo.app.entries.UploadProgressDialogState

class UploadProgressDialog : DefaultDialogFragment() {
    /**
     * Runs when the user leaves after a failure, either through the bold button or by cancelling;
     * it is not run when the dialog is dismissed from elsewhere.
     */
    var onDialogDismissed: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_upload, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps back press and outside touches from closing the dialog until enableCancel turns
        // cancelability on.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        setFixedDialogWidth()
        // Runs on every start, so returning to the screen overwrites whatever message an earlier
        // update had shown.
        requireView().findViewById<TextView>(R.id.description).setText(R.string.synchronizing_data)
    }

    /**
     * ProgressStart and ProgressFailure are matched by equality as single objects, while
     * ProgressUpdate is matched by type because it carries a message and bar data.
     */
    fun applyUploadProgressDialogState(state: UploadProgressDialogState) {
        when (state) {
            UploadProgressDialogState.ProgressStart -> onProgressStart()
            is UploadProgressDialogState.ProgressUpdate -> onProgressUpdated(state)
            UploadProgressDialogState.ProgressFailure -> onProgressFailure()
        }
    }

    private fun onProgressUpdated(state: UploadProgressDialogState.ProgressUpdate) {
        // A null message clears the description rather than keeping the previous text.
        updateText(state.message ?: "")
        // Binding the bar state to a val lets the smart cast to Determinate expose value.
        when (val progressBar = state.progressBar) {
            is ProgressBarState.Determinate -> updateDeterminateProgress(progressBar.value)
            ProgressBarState.Hidden -> hideProgress()
            ProgressBarState.Indeterminate -> updateIndeterminateProgress()
        }
    }

    private fun onProgressFailure() {
        enableCancel()
        updateText(getString(R.string.sync_failed))
        hideProgress()
    }

    private fun enableCancel() {
        // With this set, back press cancels the dialog and reaches onCancel below.
        isCancelable = true
        requireView().findViewById<Button>(R.id.dialog_bold_button)
            .setOnClickListener {
                dismiss()
                onDialogDismissed?.invoke()
            }
        requireView().findViewById<Button>(R.id.dialog_bold_button).visibility =
            View.VISIBLE
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogDismissed?.invoke()
    }

    private fun updateText(text: String) {
        requireView().findViewById<TextView>(R.id.description).text = text
    }

    private fun onProgressStart() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        // The bar stays hidden and zeroed until a ProgressUpdate with a Determinate or
        // Indeterminate bar shows it.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = 0
    }

    private fun updateIndeterminateProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).isIndeterminate = true
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    private fun updateDeterminateProgress(progress: Int) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).isIndeterminate = false
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        // The value is passed unchanged and ProgressBar clamps it to its range; for example, with
        // a max of 100, a value of 150 shows a full bar.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).progress = progress
    }

    private fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
