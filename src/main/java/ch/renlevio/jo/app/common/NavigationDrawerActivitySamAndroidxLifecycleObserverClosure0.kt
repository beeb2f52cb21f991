/*
 * Adapts a plain function into a LiveData Observer, passing each changed value, untyped and
 * nullable, straight to it.
 */
package ch.renlevio.jo.app.common

import androidx.lifecycle.Observer

internal class NavigationDrawerActivitySamAndroidxLifecycleObserverClosure0 internal constructor(
        private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(param: Any?) {
        function(param)
    }
}
