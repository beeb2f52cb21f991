/*
 * Contract for asking the build type and whether the OS supports runtime permissions.
 */
package ch.renlevio.jo.device

interface BuildInformation {
    fun supportsRuntimePermissions(): Boolean
    val isAppRelease: Boolean
    val isAppDebug: Boolean
    val isAppInternal: Boolean
}
