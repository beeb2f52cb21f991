/*
 * Shows a dialog with a description, a hint switch, and cancel and confirm buttons, and reports
 * the user's choices through optional callbacks that the caller sets. The description and
 * callbacks must be assigned before the view is created, because onCreateView reads them while
 * wiring the inflated layout.
 */
package ch.renlevio.jo.app.masterplan.cutout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.dialog.DefaultDialogFragment

class CreatePinCutoutHint : DefaultDialogFragment() {

    /**
     * Copied into the text view once at inflation, so later changes are not shown.
     */
    var description: String? = null
    var onCancelAction: ((skipHint: Boolean) -> Unit)? = null
    var onConfirmAction: ((skipHint: Boolean) -> Unit)? = null
    var onHintSliderChanged: ((isChecked: Boolean) -> Unit)? = null

    companion object {
        val TAG: String = this::class.java.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .inflate(R.layout.dialog_create_pin_cutout_hint, container, false).apply {
                this.findViewById<TextView>(R.id.description).text = description
                this.findViewById<Button>(R.id.cancel_pin_deletion).setOnClickListener {
                    // Each button closes the dialog first and then passes the switch's current
                    // state to its callback, if one is set.
                    dismiss()
                    onCancelAction?.let { onCancel ->
                        onCancel(findViewById<SwitchCompat>(R.id.hint_slider).isChecked)
                    }
                }
                this.findViewById<Button>(R.id.confirm_action).setOnClickListener {
                    dismiss()
                    onConfirmAction?.let { onConfirm ->
                        onConfirm(findViewById<SwitchCompat>(R.id.hint_slider).isChecked)
                    }
                }
                // Reports every toggle immediately, whichever button is pressed later.
                this.findViewById<SwitchCompat>(R.id.hint_slider).setOnCheckedChangeListener { _, isChecked ->
                    onHintSliderChanged?.invoke(isChecked)
                }
            }
    }
}
