/*
 * Declares showing the soft keyboard for a view and hiding it by window token.
 */
package ch.renlevio.jo.device.field

import android.os.IBinder
import android.view.View

interface KeyboardHandler {
    fun showSoftInput(view: View)
    fun hideSoftInput(windowToken: IBinder)
}
