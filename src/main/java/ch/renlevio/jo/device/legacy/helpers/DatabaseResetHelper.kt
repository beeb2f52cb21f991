/*
 * Handles database cleanup for logout through a single call.
 */
package ch.renlevio.jo.device.legacy.helpers

interface DatabaseResetHelper {
    fun handleLogout()
}
