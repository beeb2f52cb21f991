/*
 * Click listener that runs the negativeAction of the given alert parameters, reading it anew on
 * each click.
 */
package ch.renlevio.jo.app.start

import android.content.DialogInterface

import ch.renlevio.jo.device.start.RenlevioAlertParameters

internal class NegativeActionClickListener(private val alertParameters: RenlevioAlertParameters) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        alertParameters.negativeAction.invoke()
    }

}
