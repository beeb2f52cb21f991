/*
 * Hosts a plain ProgressDialog in a DialogFragment and lets the caller change its message later.
 * setMessage does nothing until onCreateDialog has run, because the field is null before then.
 */
package ch.renlevio.jo.app.entries.legacydialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

class PictureProcessingDialog : DialogFragment() {
    private var progressDialog: ProgressDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        progressDialog = ProgressDialog(requireActivity())
        return progressDialog!!
    }

    fun setMessage(message: String) {
        progressDialog?.setMessage(message)
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
