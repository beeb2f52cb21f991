/*
 * Adapts a login-event callback into a function object that forwards each event to it unchanged.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.app.start.LoginEvent

internal class LoginManagerImplStartListeningLoginEventsClosure(
        private val onLoginEvent: (LoginEvent) -> Unit
) : (LoginEvent) -> Unit {
    override fun invoke(event: LoginEvent) = onLoginEvent.invoke(event)
}
