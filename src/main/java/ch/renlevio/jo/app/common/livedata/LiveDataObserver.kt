package ch.renlevio.jo.app.common.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] without the need to check if the parameter is null.
 */
class LiveDataObserver<T>(private val callback: (T) -> Unit)
    : Observer<T> {
    override fun onChanged(t: T?) {
        // Null values are dropped, so the callback never sees null.
        t?.let(callback)
    }
}
