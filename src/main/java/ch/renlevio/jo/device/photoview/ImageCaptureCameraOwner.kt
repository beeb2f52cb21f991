/*
 * Callbacks a camera owner receives for zoom, failed capture, missing location and saved images.
 */
package ch.renlevio.jo.device.photoview

import ch.renlevio.jo.device.camera.CameraOwner

interface ImageCaptureCameraOwner : CameraOwner {

    fun onCameraZoom(scaleFactor: Float)
    fun onImageCaptureFailed()
    fun onLocationNotAvailable()
    fun onImageSaved()
}
