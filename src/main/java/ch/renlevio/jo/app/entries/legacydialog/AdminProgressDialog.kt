/*
 * Wraps a spinner-style ProgressDialog with a please-wait message in a DialogFragment. The dialog
 * is marked not cancelable and not closed by touches outside it.
 */
package ch.renlevio.jo.app.entries.legacydialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import ch.renlevio.jo.R

class AdminProgressDialog : DialogFragment() {
    private var progressDialog: ProgressDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A new ProgressDialog is built each time the fragment creates its dialog, replacing the
        // field.
        progressDialog = ProgressDialog(requireActivity())
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setMessage(this.requireActivity().getString(R.string.please_wait))
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        // The field was assigned just above on the same thread, so the !! cannot fail here.
        return progressDialog!!
    }

    companion object {
        val TAG: String = this::class.java.name
    }
}
