/*
 * Lets LoginManager.logout be passed as a suspend () -> Unit, for example as a
 * loginManagerFunction.
 */
package ch.renlevio.jo.app.start

import ch.renlevio.jo.device.start.LoginManager

/**
 *  Reference to [LoginManager.logout].
 */
internal class StartViewModelLogoutClosure(
    private val manager: LoginManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.logout()
    }
}
