/*
 * Builds a PermissionDialog that explains why camera access is needed and, when the user confirms,
 * asks for the camera permission.
 */
package ch.renlevio.jo.app.common.permission

import android.Manifest
import android.content.Context

import androidx.core.content.ContextCompat

import ch.renlevio.jo.R

class CameraRationaleDialogFactory {

    fun makeDialog(
        context: Context,
        permissionsHandler: PermissionsHandler,
        permissionsDelegate: PermissionsDelegate
    ): PermissionDialog {
        val dialog = PermissionDialog()
        dialog.image = ContextCompat.getDrawable(context, R.drawable.icon_camera)
        dialog.title = context.getString(R.string.dialog_camera_rationale_title)
        dialog.description = context.getString(R.string.dialog_camera_rationale_description)
        dialog.regularActionName = context.getString(R.string.dialog_permission_do_not_allow)
        dialog.boldActionName = context.getString(R.string.ok)
        // The handler and delegate are captured here, so the request is made only on the bold
        // button. No regular action is set, so declining just dismisses the dialog.
        dialog.onBoldAction = { onCameraPermissionRequested(permissionsHandler, permissionsDelegate) }
        return dialog
    }

    private fun onCameraPermissionRequested(permissionsHandler: PermissionsHandler, permissionsDelegate: PermissionsDelegate) {
        // The CAMERA code lets the result be told apart from audio and location requests.
        permissionsDelegate.requestPermissionImmediately(permissionsHandler, Manifest.permission.CAMERA, PermissionRequest.CAMERA)
    }
}
