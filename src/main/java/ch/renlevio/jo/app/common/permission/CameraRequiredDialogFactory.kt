/*
 * Builds a PermissionDialog for when camera access is required. Its bold action opens this app's
 * page in the system settings so the user can grant access there.
 */
package ch.renlevio.jo.app.common.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat

import ch.renlevio.jo.R

class CameraRequiredDialogFactory {

    fun makeDialog(context: Context): PermissionDialog {
        val dialog = PermissionDialog()
        dialog.image = ContextCompat.getDrawable(context, R.drawable.icon_camera)
        dialog.title = context.getString(R.string.dialog_camera_required_title)
        dialog.description = context.getString(R.string.dialog_camera_required_description)
        dialog.regularActionName = context.getString(R.string.ok)
        dialog.boldActionName = context.getString(R.string.dialog_permission_required_settings)
        // The lambda keeps the given context, and it is used to start the settings activity when
        // the button is pressed.
        dialog.onBoldAction = { openSettings(context) }
        return dialog
    }

    private fun openSettings(context: Context) {
        val intent = Intent()

        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI is built from this app's package name, which tells the
        // application-details settings screen which app to show.
        intent.data = Uri.fromParts(URI_SCHEME, context.packageName, null)
        context.startActivity(intent)
    }

    private companion object {
        private const val URI_SCHEME = "package"
    }
}
