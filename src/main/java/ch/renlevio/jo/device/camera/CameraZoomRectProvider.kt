/*
 * Contract for turning pinch scale factors into a crop rectangle for the selected camera.
 */
package ch.renlevio.jo.device.camera

import android.graphics.Rect

interface CameraZoomRectProvider {
    fun getCameraZoomRect(scaleFactor: Float): Rect
    fun loadCameraInformation()
    fun loadSelfieCameraInformation()
}
