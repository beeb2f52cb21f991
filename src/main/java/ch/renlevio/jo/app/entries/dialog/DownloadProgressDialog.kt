/*
 * Shows a non-cancelable sync dialog whose description and progress bar are rewritten by one
 * setFor… method per phase. Every setter reaches the layout through view!!, so it must only be
 * called between onCreateView and view destruction, or it throws NullPointerException. Each phase
 * except the count update switches the bar back to indeterminate.
 */
package ch.renlevio.jo.app.entries.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class DownloadProgressDialog : DefaultDialogFragment() {
    companion object {
        val TAG: String = this::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user cannot dismiss it with back or an outside touch; it has to be closed from code.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        setFixedDialogWidth()

        // This runs on every start, so the description returns to this text whenever the dialog
        // restarts, even after an earlier setter changed it.
        view!!.findViewById<TextView>(R.id.description).setText(R.string.search_profile_changed)
    }

    fun setForProgressStatusStart() {
        view!!.findViewById<TextView>(R.id.description).text = getString(R.string.entries_are_syncing)
        makeDialogIndeterminate()
    }

    fun setForProgressStatusSummary(newEntries: Int, changedEntries: Int) {
        view!!.findViewById<TextView>(R.id.description).text =
                getString(R.string.entries_sync_summary, newEntries, changedEntries)
        makeDialogIndeterminate()
    }

    /**
     * Example: 30 synced of 120 total sets max 120 and progress 30, so the bar is a quarter full.
     * With totalEntries 0 the bar has max 0.
     */
    fun setForSyncProgressStatusUpdate(syncedEntries: Int, totalEntries: Int) {
        view!!.findViewById<TextView>(R.id.description).text =
                getString(R.string.entries_are_syncing_with_percent, syncedEntries, totalEntries)

        view!!.findViewById<ProgressBar>(R.id.progress_bar).isIndeterminate = false
        view!!.findViewById<ProgressBar>(R.id.progress_bar).max = totalEntries
        view!!.findViewById<ProgressBar>(R.id.progress_bar).progress = syncedEntries
    }

    fun setForSyncProgressStatusCleanup() {
        view!!.findViewById<TextView>(R.id.description).text = getString(R.string.entries_are_cleaned_up)
        makeDialogIndeterminate()
    }

    fun setForSyncProgressStatusOptimize() {
        view!!.findViewById<TextView>(R.id.description).text = getString(R.string.optimize_database_access)
        makeDialogIndeterminate()
    }

    fun setForSyncProgressStatusException() {
        view!!.findViewById<TextView>(R.id.description).text = getString(R.string.sync_error_title)
        makeDialogIndeterminate()
    }

    private fun makeDialogIndeterminate() {
        view!!.findViewById<ProgressBar>(R.id.progress_bar).isIndeterminate = true
    }

    fun isShowing(): Boolean {
        // Returns false when no dialog has been created yet or it has gone.
        return dialog?.isShowing ?: false
    }
}
