/*
 * Adapts a no-argument lambda into a dialog click listener, ignoring which button fired.
 */
package ch.renlevio.jo.app.start

import android.content.DialogInterface

internal class ActionClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action.invoke()
    }
}
