/*
 * Builds a yes/no alert with a warning icon from the title, message and two optional actions, each
 * wrapped by simpleDialogCallback for its button. The fields are read only when onCreateDialog
 * runs, so callers must set them before the fragment is shown.
 */
package ch.renlevio.jo.app.common

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R

class ConfirmDialogLegacy : DialogFragment() {

    companion object {
        val TAG = this::class.java.name

    }

    var title: String? = null
    var message: String? = null
    /**
     * Passed to the yes button; rejectAction goes to the no button.
     */
    var confirmAction: (() -> Unit)? = null
    var rejectAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
                .setIcon(R.drawable.ic_action_warning)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.yes), simpleDialogCallback(confirmAction))
                .setNegativeButton(getString(R.string.no), simpleDialogCallback(rejectAction))
                .create()

        return dialog
    }
}
