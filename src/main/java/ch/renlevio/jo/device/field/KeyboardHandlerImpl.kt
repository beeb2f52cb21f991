/*
 * Shows and hides the soft keyboard through the system InputMethodManager, looked up once from the
 * given context. Showing is an implicit request the system may decline, and hiding passes no flags
 * for the window of the token.
 */
package ch.renlevio.jo.device.field

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardHandlerImpl(context: Context) : KeyboardHandler {

    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun showSoftInput(view: View) {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideSoftInput(windowToken: IBinder) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}
