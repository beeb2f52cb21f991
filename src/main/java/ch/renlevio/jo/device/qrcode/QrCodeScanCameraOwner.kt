/*
 * Receives each decoded QR value together with the bounding box the scanner reported for it.
 */
package ch.renlevio.jo.device.qrcode

import android.graphics.Rect

import ch.renlevio.jo.device.camera.CameraOwner

interface QrCodeScanCameraOwner : CameraOwner {
    fun onQrCodeFound(qrCode: String, boundingBox: Rect)
}
