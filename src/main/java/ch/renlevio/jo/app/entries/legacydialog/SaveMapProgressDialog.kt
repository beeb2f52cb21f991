/*
 * Hosts a ProgressDialog in a DialogFragment that setDialogContents turns into an indeterminate
 * please-wait dialog. That call must come after onCreateDialog; before it, the safe calls skip
 * silently.
 */
package ch.renlevio.jo.app.entries.legacydialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R

class SaveMapProgressDialog : DialogFragment() {
    private var progressDialog: ProgressDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        progressDialog = ProgressDialog(requireActivity())
        return progressDialog!!
    }

    fun setDialogContents() {
        progressDialog?.setTitle("")
        progressDialog?.setMessage(getString(R.string.please_wait))
        // Indeterminate, because this class never supplies progress values.
        progressDialog?.isIndeterminate = true
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
