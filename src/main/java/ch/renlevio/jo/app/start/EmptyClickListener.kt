/*
 * Shared click listener that does nothing, for dialog buttons needing no action.
 */
package ch.renlevio.jo.app.start

import android.content.DialogInterface

internal object EmptyClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // do nothing
    }
}
