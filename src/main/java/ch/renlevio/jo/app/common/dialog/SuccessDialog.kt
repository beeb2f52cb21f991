/*
 * Success dialog whose title and description are public properties, read once in onCreateView, so
 * changes made after the view exists are not shown. Its only button dismisses it, and no callback
 * is offered.
 */
package ch.renlevio.jo.app.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import ch.renlevio.jo.R

class SuccessDialog : DefaultDialogFragment() {

    var title: String? = null
    var description: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_success, container, false)

        view.findViewById<TextView>(R.id.title)
                .text = title

        view.findViewById<TextView>(R.id.description)
                .text = description

        // Closing by back or an outside touch ends the dialog the same way.
        view.findViewById<Button>(R.id.dialog_bold_button)
                .setOnClickListener { dismiss() }

        return view
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
