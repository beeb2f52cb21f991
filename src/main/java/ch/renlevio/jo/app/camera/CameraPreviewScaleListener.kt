/*
 * Turns pinch gestures on the preview into camera zoom by passing each step's scale factor to the
 * camera owner.
 */
package ch.renlevio.jo.app.camera

import android.view.ScaleGestureDetector
import ch.renlevio.jo.device.photoview.ImageCaptureCameraOwner

class CameraPreviewScaleListener(
    private val imageCaptureCameraOwner: ImageCaptureCameraOwner
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        imageCaptureCameraOwner.onCameraZoom(detector.scaleFactor)
        // Returning true makes the detector measure the next scale factor from this event.
        return true
    }
}
