/*
 * Shows a bottom sheet with two numbers as buttons and reports which one was chosen through
 * optional callbacks. Callers set mobile, phone and the callbacks before the view is created,
 * because onCreateView reads them once into the button labels. Every button closes the sheet, so
 * onDismiss runs after any choice and also after cancelling.
 */
package ch.renlevio.jo.app.contact.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.allowDialogToExpandCompletelyInLandscapeMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class NumberChooserDialog() : BottomSheetDialogFragment() {

    /**
     * Read only in onCreateView, so changing it after the view exists does not update the button
     * label.
     */
    var mobile: String = ""

    var phone: String = ""

    var onMobileSelected: (() -> Unit)? = null
    var onPhoneSelected: (() -> Unit)? = null
    var onDialogDismissed: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_number_chooser, container, false)
        view.findViewById<Button>(R.id.mobile_number).text = getString(R.string.number_chooser_mobile, mobile)
        view.findViewById<Button>(R.id.mobile_number).setOnClickListener {
            onMobileSelected?.invoke()
            // The selection callback runs before dismiss, so onDialogDismissed fires afterwards
            // through onDismiss even when a number was chosen.
            dismiss()
        }
        view.findViewById<Button>(R.id.phone_number).text = getString(R.string.number_chooser_phone, phone)
        view.findViewById<Button>(R.id.phone_number).setOnClickListener {
            onPhoneSelected?.invoke()
            dismiss()
        }
        // Cancel calls neither selection callback, so only onDialogDismissed runs.
        view.findViewById<Button>(R.id.cancel_call_number).setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed?.invoke()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        allowDialogToExpandCompletelyInLandscapeMode()
    }

    companion object {
        // Name of the companion object's class
        val TAG: String = this::class.java.name
    }
}
