package ch.renlevio.jo

import java.lang.reflect.Proxy

/** An implementation of the interface [T] whose calls [answer] gives the results of, by method name and arguments. */
inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray())
    } as T
