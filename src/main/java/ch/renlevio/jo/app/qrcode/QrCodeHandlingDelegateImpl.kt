/*
 * Adds QR scanning to a host activity. A button click checks the camera permission, then either
 * launches the scan activity or requests the permission, with a rationale dialog available. A
 * granted answer launches the scan, and a denied one shows a dialog saying the camera is required.
 * A successful scan fills the given EditText and stores the value as an extra on the activity's
 * intent, which getResultForFilter reads back. It also implements PermissionsHandler by forwarding
 * to the activity, so the permissions delegate can check and request through it.
 */
package ch.renlevio.jo.app.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import ch.renlevio.jo.app.common.permission.CameraRationaleDialogFactory
import ch.renlevio.jo.app.common.permission.CameraRequiredDialogFactory
import ch.renlevio.jo.app.common.permission.PermissionDialog
import ch.renlevio.jo.app.common.permission.PermissionsDelegate
import ch.renlevio.jo.app.common.permission.PermissionsHandler
import ch.renlevio.jo.app.common.permission.activityRequestPermission
import ch.renlevio.jo.app.common.permission.checkHasPermission

class QrCodeHandlingDelegateImpl(
    private val ownerActivity: AppCompatActivity,
    private val permissionsDelegate: PermissionsDelegate
) : QrCodeHandlingDelegate, PermissionsHandler {

    private val cameraRationaleDialogFactory = CameraRationaleDialogFactory()
    private val cameraRequiredDialogFactory = CameraRequiredDialogFactory()

    override fun onActivityResult(qrCodeEditText: EditText, requestCode: Int, resultCode: Int, data: Intent?) {
        // 1 is the request code of the QR scan activity
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val propertyValue = QrCodeScanActivity.getPropertyValue(data)
            qrCodeEditText.setText(propertyValue)
            // Storing the value on the activity's intent lets getResultForFilter return it after
            // this call ends; cancelled scans leave both the field and the extra untouched.
            ownerActivity.intent.putExtra(FILTER_TEXT, propertyValue)
        }
    }

    override fun initQrOption(qrCodeButton: ImageButton) {
        // Until this runs, the button has no click listener from this delegate.
        qrCodeButton.visibility = View.VISIBLE
        qrCodeButton.setOnClickListener { onQrOptionSelected() }
    }

    override fun onSinglePermissionRequestResult(requestCode: Int, grantResults: IntArray) {
        // 2 is the camera permission request code, 1 the QR scan request code
        if (permissionsDelegate.isPermissionGranted(2, requestCode, grantResults)) {
            ownerActivity.startActivityForResult(QrCodeScanActivity.getIntent(ownerActivity), 1)
        } else {
            showCameraRequiredDialog()
        }
    }

    override fun checkHasPermission(permission: String): Boolean {
        return ownerActivity.checkHasPermission(permission)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return ownerActivity.shouldShowRequestPermissionRationale(permission)
    }

    override fun requestPermission(permission: String, requestCode: Int) {
        ownerActivity.activityRequestPermission(permission, requestCode)
    }

    /**
     * Falls back to an empty string when the extra was never set.
     */
    override fun getResultForFilter(): String = ownerActivity.intent.getStringExtra(FILTER_TEXT) ?: ""

    private fun onQrOptionSelected() {
        if (permissionsDelegate.hasPermission(this, Manifest.permission.CAMERA)) {
            ownerActivity.startActivityForResult(QrCodeScanActivity.getIntent(ownerActivity), 1)
        } else {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        // The trailing lambda is the rationale step; PermissionsDelegate decides whether to run it
        // before requesting with code 2.
        permissionsDelegate.requestPermission(
            this,
            Manifest.permission.CAMERA,
            2
        ) { showCameraRationaleDialog() }
    }

    private fun showCameraRationaleDialog() {
        // Both dialogs are shown on the activity's fragment manager under the same
        // PermissionDialog tag.
        cameraRationaleDialogFactory.makeDialog(ownerActivity, this, permissionsDelegate)
            .show(ownerActivity.supportFragmentManager, PermissionDialog.TAG)
    }

    private fun showCameraRequiredDialog() {
        cameraRequiredDialogFactory.makeDialog(ownerActivity)
            .show(ownerActivity.supportFragmentManager, PermissionDialog.TAG)
    }

    private companion object {

        /**
         * Extra key shared by the scan-result handler and getResultForFilter.
         */
        private const val FILTER_TEXT = "ch.renlevio.jo.extras.FILTER_TEXT"
    }
}
