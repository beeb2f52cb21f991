/*
 * Declares app-wide persisted flags and an identifier; setShowAllServers and setErrorPreference
 * take no argument, so they can only turn their flag on.
 */
package ch.renlevio.jo.device.sharedpreferences

interface AppPreferences {

    var legacyAppId: String?

    var isLocationAlwaysDenied: Boolean

    fun getShowAllServers(): Boolean

    fun setShowAllServers()

    fun getErrorPreferences(): Boolean

    fun setErrorPreference()

    fun clearErrorPreference()

    fun getLastSessionFinishedWithError(): Boolean
}
