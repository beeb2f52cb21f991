/*
 * Adapts TextWatcher to one callback that receives the full current text on every change. The
 * before and after hooks do nothing.
 */
package ch.renlevio.jo.device.field

import android.text.Editable
import android.text.TextWatcher

class SimpleTextWatcher(
    private val textChangeCallback: (CharSequence) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit

    /**
     * Passes the whole sequence, not only the changed range given by start, before and count.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textChangeCallback(s)
    }
}
