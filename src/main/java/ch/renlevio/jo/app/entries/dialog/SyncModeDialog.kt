/*
 * Shows a dialog with three transfer choices and a cancel button, and reports the user's pick
 * through whichever callback property the caller set before showing it. Each choice button first
 * dismisses the dialog and then runs its own callback. The cancel button cancels the dialog
 * instead, which reaches onCancel and runs the onCancel callback. A callback left null makes its
 * button only close the dialog.
 */
package ch.renlevio.jo.app.entries.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class SyncModeDialog : DefaultDialogFragment() {
    /**
     * These are plain properties, not arguments or saved state, so a fragment re-created by the
     * system has them all null until the caller sets them again.
     */
    var transferOnlyNewItems: (() -> Unit)? = null
    var transferOnlyChangedItems: (() -> Unit)? = null
    var transferAllItems: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_sync_mode, container, false)!!

        // cancel() rather than dismiss() so the framework calls onCancel below and the onCancel
        // callback runs.
        rootView.findViewById<Button>(R.id.dialog_bold_button)
            .setOnClickListener { dialog?.cancel() }

        rootView.findViewById<Button>(R.id.dialog_button_new_only)
            .setOnClickListener { onNewOnlyButtonClicked() }

        rootView.findViewById<Button>(R.id.dialog_button_changed_only)
            .setOnClickListener { onChangedOnlyButtonClicked() }

        rootView.findViewById<Button>(R.id.dialog_button_all)
            .setOnClickListener { onAllButtonClicked() }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        setFixedDialogWidth()
    }

    private fun onAllButtonClicked() {
        // dismiss() does not route through onCancel, so picking a choice never also fires the
        // cancel callback.
        dialog?.dismiss()
        transferAllItems?.invoke()
    }

    private fun onChangedOnlyButtonClicked() {
        dialog?.dismiss()
        transferOnlyChangedItems?.invoke()
    }

    private fun onNewOnlyButtonClicked() {
        dialog?.dismiss()
        transferOnlyNewItems?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    companion object {
        /**
         * Evaluated inside the companion object, so the string is the companion's class name,
         * SyncModeDialog$Companion.
         */
        val TAG: String = this::class.java.name
    }
}
