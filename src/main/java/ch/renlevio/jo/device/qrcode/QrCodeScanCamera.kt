/*
 * Contract for starting and stopping QR scanning and for mapping detections onto the screen.
 */
package ch.renlevio.jo.device.qrcode

import android.graphics.Matrix

interface QrCodeScanCamera {
    fun start()
    fun stop()
    fun getHighlightTransform(): Matrix
}
