/*
 * Contract for QR scanning on a screen: set up the scan button, handle the permission and scan
 * results, and return the stored filter text.
 */
package ch.renlevio.jo.app.qrcode

import android.content.Intent
import android.widget.EditText
import android.widget.ImageButton

interface QrCodeHandlingDelegate {
    fun onActivityResult(qrCodeEditText: EditText, requestCode: Int, resultCode: Int, data: Intent?)
    fun initQrOption(qrCodeButton: ImageButton)
    fun onSinglePermissionRequestResult(requestCode: Int, grantResults: IntArray)
    fun getResultForFilter(): String
}
