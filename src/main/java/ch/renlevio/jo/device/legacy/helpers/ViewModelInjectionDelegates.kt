/*
 * Wraps a lambda as a ViewModelFactory whose class comes from the reified type parameter. The
 * factory's create ignores the requested class and casts whatever the lambda returns.
 */
package ch.renlevio.jo.device.legacy.helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> viewModelFactoryProvider(
    noinline provider: () -> VM
): ViewModelFactory<VM>
    = ViewModelFactoryImpl(
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T
                    = provider()
                    as T
        },
        VM::class.java
)
