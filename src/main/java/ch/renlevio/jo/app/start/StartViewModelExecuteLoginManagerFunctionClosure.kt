package ch.renlevio.jo.app.start

import kotlinx.coroutines.CoroutineScope

/**
 *  Coroutine body that executes the given [loginManagerFunction].
 *
 *  @param loginManagerFunction - function to execute.
 */
internal class StartViewModelExecuteLoginManagerFunctionClosure(
    private val loginManagerFunction: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; the function runs in the caller's coroutine, not a new one.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loginManagerFunction.invoke()
    }
}
