package ch.renlevio.jo.app.common.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] for [LiveDataEvent], automatically call [LiveDataEvent.getContentIfNotHandled],
 * and pass it to callback, if the content has not been handled.
 */
class LiveDataEventObserver<T>(private val callback: (T) -> Unit)
    : Observer<LiveDataEvent<out T>> {
    override fun onChanged(t: LiveDataEvent<out T>?) {
        // A null event, or one whose content was already taken, never reaches the callback.
        t?.getContentIfNotHandled()?.let(callback)
    }
}
