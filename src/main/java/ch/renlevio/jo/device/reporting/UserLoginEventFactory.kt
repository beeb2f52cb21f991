/*
 * Builds a login analytics event without arguments; the implementation gathers the needed state
 * itself.
 */
package ch.renlevio.jo.device.reporting

import ch.renlevio.jo.device.reporting.events.UserLoginEvent

interface UserLoginEventFactory {
    fun makeLoginEvent(): UserLoginEvent
}
