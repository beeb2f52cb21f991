/*
 * Adapts a Kotlin function to a LiveData Observer, passing each onChanged value to it unchanged.
 */
package ch.renlevio.jo.app.pindetail

import androidx.lifecycle.Observer

internal class PinDetailActivitySamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
