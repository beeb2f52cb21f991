/*
 * Shows a conflict message with three choices and forwards each choice to a caller-supplied
 * callback. The message and callbacks are plain properties, so they must be set before the view is
 * created. Review and ignore dismiss the dialog and then run their action. Cancel goes through
 * dialog cancellation so that onCancel runs cancelAction.
 */
package ch.renlevio.jo.app.entries.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class ConflictDialog : DefaultDialogFragment() {
    companion object {
        val TAG: String = this::class.java.name
    }

    /**
     * This is read only once, in onCreateView. Setting it later does not change the text shown.
     */
    var conflictMessage: String? = null
    var cancelAction: (() -> Unit)? = null
    var ignoreAndProceedAction: (() -> Unit)? = null
    var checkEntriesAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.dialog_conflict, container, false)

        val message = layout.findViewById<TextView>(R.id.description)
        message.text = conflictMessage

        layout.findViewById<Button>(R.id.dialog_bold_button).setOnClickListener { onCancelClicked() }
        layout.findViewById<Button>(R.id.button_ignore).setOnClickListener { onIgnoreClicked() }
        layout.findViewById<Button>(R.id.button_review).setOnClickListener { onReviewClicked() }

        return layout
    }

    private fun onReviewClicked() {
        // dismiss() does not trigger onCancel, so cancelAction does not run on this path. Only
        // checkEntriesAction runs.
        dialog?.dismiss()
        checkEntriesAction?.invoke()
    }

    private fun onIgnoreClicked() {
        dialog?.dismiss()
        ignoreAndProceedAction?.invoke()
    }

    private fun onCancelClicked() {
        // cancel() makes Android call onCancel, which runs cancelAction. Back presses and outside
        // touches take the same route when the dialog is cancelable.
        dialog?.cancel()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }

    override fun onStart() {
        super.onStart()
        setFixedDialogWidth()
    }
}
