/*
 * Holds the sync frequency setting for the current user: it opens that user's settings storage
 * once, exposes its key, and relays the stored value and each later change through LiveData,
 * reporting every change as an event.
 */
package ch.renlevio.jo.app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.renlevio.jo.data.models.UserModel
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.SyncSettingChangedEvent
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorage
import ch.renlevio.jo.device.sharedpreferences.SettingsPreferencesStorageFactory

class SettingsViewModel(
    currentUser: UserModel?,
    settingsPreferencesStorageFactory: SettingsPreferencesStorageFactory,
    private val eventReporter: EventReporter
) : ViewModel() {

    val syncFrequencyValue = MutableLiveData<Int>()
    private val settingsPreferencesStorage: SettingsPreferencesStorage
    val syncFrequencyKey: String

    init {
        settingsPreferencesStorage =
            settingsPreferencesStorageFactory.makePreferencesForUser(
                currentUser?.username ?: ""
            )
        syncFrequencyKey = settingsPreferencesStorage.synchronisationFrequencyKey
    }

    fun startListeningToPreferenceChanges() {
        // The current value is pushed before the listener is registered, so observers get a value
        // even if nothing changes while listening.
        syncFrequencyValue.value = settingsPreferencesStorage.synchronisationFrequency
        settingsPreferencesStorage.startListening(SettingsPreferencesStorage.ChangeListener { value: Int ->
            syncFrequencyValue.value = value
            eventReporter.reportEvent(SyncSettingChangedEvent(value))
        })
    }

    fun stopListeningToPreferenceChanges() {
        settingsPreferencesStorage.stopListening()
    }
}
