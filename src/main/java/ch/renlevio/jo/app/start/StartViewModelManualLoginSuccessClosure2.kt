/*
 * Exposes LoginManager.loginWithSync as a suspend () -> Unit, calling it once per invoke with no
 * extra handling.
 */
package ch.renlevio.jo.app.start

import ch.renlevio.jo.device.start.LoginManager

/**
 *  Reference to [LoginManager.loginWithSync].
 */
internal class StartViewModelManualLoginSuccessClosure2(
    private val manager: LoginManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.loginWithSync()
    }
}
