/*
 * Wraps LoginManager.loginWithReload as a suspend () -> Unit so that it can be run inside a
 * coroutine body.
 */
package ch.renlevio.jo.app.start

import ch.renlevio.jo.device.start.LoginManager

/**
 *  Reference to [LoginManager.loginWithReload].
 */
internal class StartViewModelReloadRequestedClosure2(
    private val manager: LoginManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.loginWithReload()
    }
}
