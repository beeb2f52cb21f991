/*
 * Shows a single-button alert whose title, message and confirm callback are set on the instance
 * before it is shown. The OK button hands confirmAction to simpleDialogCallback.
 */
package ch.renlevio.jo.app.admin

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.simpleDialogCallback

class InformationDialog : DialogFragment() {

    var title: String? = null
    var message: String? = null
    var confirmAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                getString(R.string.ok),
                simpleDialogCallback(confirmAction)
            )
            .create()
    }

    companion object {
        /**
         * Inside the companion, this is the companion object, so TAG holds the companion's class
         * name.
         */
        val TAG = this::class.java.name!!
    }

}
