/*
 * Builds a PermissionDialog that explains why precise location is needed. Confirming asks for
 * fine-location access, and declining reports the refusal to the caller.
 */
package ch.renlevio.jo.app.common.permission

import android.Manifest
import android.content.Context

import androidx.core.content.ContextCompat

import ch.renlevio.jo.R

class LocationRationaleDialogFactory {

    fun makeDialog(context: Context,
                   permissionsHandler: PermissionsHandler,
                   permissionsDelegate: PermissionsDelegate,
                   onLocationPermissionDenied: () -> Unit): PermissionDialog {
        val dialog = PermissionDialog()

        dialog.image = ContextCompat.getDrawable(context, R.drawable.icon_location_permission)
        dialog.title = context.getString(R.string.dialog_location_rationale_title)
        dialog.description = context.getString(R.string.dialog_location_rationale_description)
        dialog.regularActionName = context.getString(R.string.dialog_permission_do_not_allow)
        dialog.boldActionName = context.getString(R.string.ok)
        // The handler and delegate are captured here, so the request is made only when the bold
        // button is pressed.
        dialog.onBoldAction = { onLocationPermissionRequested(permissionsHandler, permissionsDelegate) }
        // Unlike the audio and camera rationale factories, this one sets the regular button too,
        // so it runs the caller's callback after the dialog dismisses itself.
        dialog.onRegularAction = { onLocationPermissionDenied() }

        return dialog
    }

    private fun onLocationPermissionRequested(permissionsHandler: PermissionsHandler, permissionsDelegate: PermissionsDelegate) {
        // The FINE_LOCATION code lets this result be told apart from audio and camera requests.
        permissionsDelegate.requestPermissionImmediately(permissionsHandler, Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequest.FINE_LOCATION)
    }
}
