/*
 * Makes every permission operation depend on whether the build supports runtime permissions, and
 * hands the actual work to the supplied PermissionsHandler. When that support is absent,
 * hasPermission reports true and both request methods do nothing, so no dialog or callback fires.
 */
package ch.renlevio.jo.app.common.permission

import ch.renlevio.jo.device.BuildInformation

class PermissionsDelegateImpl(private val buildInformation: BuildInformation
) : PermissionsDelegate {

    override fun hasPermission(permissionsHandler: PermissionsHandler, permission: String): Boolean {
        return if (buildInformation.supportsRuntimePermissions())
            permissionsHandler.checkHasPermission(permission)
        else true
    }

    override fun requestPermission(permissionsHandler: PermissionsHandler, permission: String,
                                   requestCode: Int, onRationaleDialogRequested: () -> Unit) {
        if (buildInformation.supportsRuntimePermissions()) {
            // When a rationale should be shown, only the callback runs and no request is made
            // here, so the request needs a separate call such as requestPermissionImmediately,
            // which skips this check.
            if (permissionsHandler.shouldShowRequestPermissionRationale(permission)) {
                onRationaleDialogRequested()
            } else {
                permissionsHandler.requestPermission(permission, requestCode)
            }
        }
    }

    override fun requestPermissionImmediately(permissionsHandler: PermissionsHandler,
                                              permission: String, requestCode: Int) {
        if (buildInformation.supportsRuntimePermissions())
            permissionsHandler.requestPermission(permission, requestCode)
    }

    override fun isPermissionGranted(expectedRequestCode: Int, actualRequestCode: Int,
                                     grantResults: IntArray): Boolean {
        // Results for a different request code give false, whatever the grant results contain.
        return expectedRequestCode == actualRequestCode &&
                grantResults.isPermissionGranted()
    }
}
