/*
 * Hosts a ProgressDialog in a DialogFragment whose title is cleared and message replaced by
 * setContents. That call takes effect only after onCreateDialog has created the dialog; before
 * then, the field is null and nothing happens.
 */
package ch.renlevio.jo.app.entries.legacydialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

class SyncSettingsProgressDialog : DialogFragment() {
    private var progressDialog: ProgressDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        progressDialog = ProgressDialog(requireActivity())
        return progressDialog!!
    }

    fun setContents(message: String) {
        progressDialog?.setTitle(null)
        progressDialog?.setMessage(message)
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
