/*
 * After the dialog shows, its neutral button, if there is one, gets a handler that passes the url
 * to the start view model, replacing the default handling that would close the dialog.
 */
package ch.renlevio.jo.app.start

import android.content.DialogInterface
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog

internal class PreventDialogCloseListener(
    private val activity: StartActivity, private val dialog: AlertDialog,
    private val url: String
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val neutralButton: Button? = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        neutralButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity.startViewModel.handleAlertDialogUrl(url)
            }
        })
    }
}
