/*
 * Contract for consuming one camera frame together with its rotation.
 */
package ch.renlevio.jo.device.qrcode

import android.media.Image

interface ImageProcessor {
    fun process(image: Image, rotationInDegrees: Int)
}
