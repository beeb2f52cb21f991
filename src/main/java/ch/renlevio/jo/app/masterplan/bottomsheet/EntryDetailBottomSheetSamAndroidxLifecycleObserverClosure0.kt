package ch.renlevio.jo.app.masterplan.bottomsheet

import androidx.lifecycle.Observer

/**
 * A convenience `Observer` that implements the interface by invoking a function
 * with the `onChanged(T)` parameter.
 */
internal class EntryDetailBottomSheetSamAndroidxLifecycleObserverClosure0<T>(private val function: Function1<T, Unit>) : Observer<T> {
    /**
     * Every emitted value goes straight to function, including null when T is nullable.
     */
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
