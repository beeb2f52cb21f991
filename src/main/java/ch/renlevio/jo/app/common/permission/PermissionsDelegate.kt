/*
 * Declares the permission operations callers use: checking a permission, requesting one with or
 * without a rationale step, and reading a request's result by its request code and grant results.
 */
package ch.renlevio.jo.app.common.permission

interface PermissionsDelegate {
    fun hasPermission(permissionsHandler: PermissionsHandler, permission: String): Boolean

    fun requestPermission(permissionsHandler: PermissionsHandler, permission: String, requestCode: Int,
                          onRationaleDialogRequested: () -> Unit)
    fun requestPermissionImmediately(permissionsHandler: PermissionsHandler, permission: String,
                                     requestCode: Int)

    fun isPermissionGranted(expectedRequestCode: Int, actualRequestCode: Int,
                            grantResults: IntArray): Boolean
}
