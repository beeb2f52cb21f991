/*
 * A click listener that runs its callback on the main thread and keeps the view unclickable until
 * a delay has passed.
 */
package ch.renlevio.jo.device.common

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceClickListener(
    private val debounceIntervalMs: Long = 500,
    private val onClickListener: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        // This is set synchronously, before the coroutine is dispatched, so a second tap arriving
        // in between is not accepted.
        v.isClickable = false
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) {
            onClickListener(v)
            delay(debounceIntervalMs)
            v.isClickable = true
        }
    }
}
