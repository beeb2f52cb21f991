/*
 * Asks what to do with unsaved changes through three buttons: save, discard and cancel. Each
 * button dismisses the dialog and then runs its own optional callback. The texts come from the
 * dialog_unsaved_changes layout itself, so no labels are set here.
 */
package ch.renlevio.jo.app.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import ch.renlevio.jo.R

class UnsavedChangesDialog : DefaultDialogFragment() {

    private var onSaveAction: (() -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null
    private var onDiscardAction: (() -> Unit)? = null

    fun setOnSaveAction(action: () -> Unit) {
        onSaveAction = action
    }

    fun setOnCancelAction(action: () -> Unit) {
        onCancelAction = action
    }

    fun setOnDiscardAction(action: () -> Unit) {
        onDiscardAction = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_unsaved_changes, container, false)

        view.findViewById<Button>(R.id.dialog_bold_button)
                .setOnClickListener {
                    dismiss()
                    onSaveAction?.invoke()
                }

        view.findViewById<Button>(R.id.dialog_discard_button)
                .setOnClickListener {
                    dismiss()
                    onDiscardAction?.invoke()
                }

        // The regular button shares onCancelAction with back and outside touches. dismiss() skips
        // onCancel, so the action runs once per close.
        view.findViewById<Button>(R.id.dialog_regular_button)
                .setOnClickListener {
                    dismiss()
                    onCancelAction?.invoke()
                }

        return view
    }

    /**
     * A back or outside touch counts as cancel, so neither the save nor the discard action runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelAction?.invoke()
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
