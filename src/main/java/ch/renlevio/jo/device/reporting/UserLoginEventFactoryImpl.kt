/*
 * Builds the login event from the current user's stored synchronisation frequency. It reads the
 * username from the shared context, opens that user's settings preferences and copies the
 * frequency into a new UserLoginEvent.
 */
package ch.renlevio.jo.device.reporting

import ch.renlevio.jo.device.legacy.RenlevioContext
import ch.renlevio.jo.device.reporting.events.UserLoginEvent
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory

class UserLoginEventFactoryImpl(
    private val renlevioContext: RenlevioContext,
    private val settingsPreferencesStorageFactory: SettingsPreferencesStorageFactory
) : UserLoginEventFactory {

    override fun makeLoginEvent(): UserLoginEvent {
        // A missing username falls back to an empty string, so settings are still looked up under
        // an empty user id instead of failing.
        val userId = renlevioContext.user.username ?: ""
        val settingsPreferences = settingsPreferencesStorageFactory.makePreferencesForUser(userId)
        return UserLoginEvent(settingsPreferences.synchronisationFrequency)
    }
}
