/*
 * Contract for looking up back and front camera ids, a camera's sensor area and maximum digital
 * zoom, and a zoom sensitivity factor.
 */
package ch.renlevio.jo.device.camera

import android.graphics.Rect

interface CameraInformationProvider {
    fun getImageSensorArea(cameraId: String): Rect
    val cameraId: String?
    fun getMaxZoomLevel(cameraId: String): Float
    val selfieCameraId: String?
    val cameraZoomSensitivityMultiplier: Float
}
