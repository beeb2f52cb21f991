/*
 * One-message dialog whose OK button only dismisses it. The callback set with setOnDismissAction
 * runs from onDismiss, so every way of closing the dialog runs it.
 */
package ch.renlevio.jo.app.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import ch.renlevio.jo.R

class SimpleMessageDialog : DefaultDialogFragment() {

    private var message: String? = null
    private var onDismissAction: (() -> Unit)? = null

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_simple_message, container, false)

        view.findViewById<TextView>(R.id.description)
                .text = message

        // No callback here: dismiss leads to onDismiss, which already runs it, so calling it here
        // would run it twice.
        view.findViewById<Button>(R.id.dialog_bold_button)
                .setOnClickListener { dismiss() }

        return view
    }

    // fires for the OK button as well as for back and outside touches
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
