package ch.renlevio.jo.device.photoview

import ch.renlevio.jo.device.common.AspectRatio
import java.io.File

interface ImageCaptureCamera {
  fun setInitialAspectRatio(aspectRatio: AspectRatio)
  fun start()
  fun stop()
  /**
   * Saves the photo to destination; takePictureWithLocation is the variant that also records the
   * current location.
   */
  fun takePicture(destination: File)

  /**
   * Take picture together with the current location.
   * @param destination File to save the photo
   */
  fun takePictureWithLocation(destination: File)

  fun zoom(scaleFactor: Float)
  fun updateAspectRatio(aspectRatio: AspectRatio)

  /**
   * Set flash mode for photo capture.
   * @param flashMode The flash mode to apply (AUTO, ON, OFF)
   */
  fun setFlashMode(flashMode: FlashMode)

  /**
   * Toggle between front (selfie) and back camera.
   */
  fun toggleSelfieMode()
}
