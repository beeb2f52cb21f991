/*
 * Declares per-user access to the sync frequency and to change notifications for it. Calling
 * startListening registers a ChangeListener, and calling stopListening afterwards detaches it.
 */
package ch.renlevio.jo.device.sharedpreferences

interface SettingsPreferencesStorage {
    val synchronisationFrequencyKey: String
    val synchronisationFrequency: Int

    fun startListening(changeListener: ChangeListener)

    fun stopListening()

    class ChangeListener(private val callback: (syncFrequency: Int) -> Unit) {
        fun onChange(syncFrequency: Int) {
            callback.invoke(syncFrequency)
        }
    }

    companion object {
        const val SYNC_FREQUENCY_ONCE_A_DAY = 0
    }
}
