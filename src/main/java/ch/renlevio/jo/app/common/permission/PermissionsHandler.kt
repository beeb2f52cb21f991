/*
 * Wraps the platform calls that PermissionsDelegateImpl uses to check and request permissions.
 */
package ch.renlevio.jo.app.common.permission

interface PermissionsHandler {
    fun requestPermission(permission: String, requestCode: Int)
    fun checkHasPermission(permission: String): Boolean
    fun shouldShowRequestPermissionRationale(permission: String): Boolean
}
