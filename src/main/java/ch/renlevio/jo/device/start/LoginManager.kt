/*
 * Contract for login state and actions: status flags, session clearing, suspending login and
 * logout variants, and paired start and stop calls for listening to login and sync events.
 */
package ch.renlevio.jo.device.start

import ch.renlevio.jo.app.start.LoginEvent

interface LoginManager {
    val isUserLoggedIn: Boolean
    val isUserAdmin: Boolean
    val isUserContractor: Boolean

    fun clearUserSession()

    suspend fun login()

    suspend fun loginWithSync()

    suspend fun loginWithReload()

    suspend fun logout()

    fun startListeningLoginEvents(onLoginEvent: (LoginEvent) -> Unit)
    fun stopListeningLoginEvents()

    fun startListeningSyncEvents()
    fun stopListeningSyncEvents()
}
