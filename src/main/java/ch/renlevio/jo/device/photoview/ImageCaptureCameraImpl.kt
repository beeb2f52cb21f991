/*
 * Drives a CameraX preview and still-capture pair for an owner that supplies a TextureView and a
 * lifecycle. start() unbinds everything, installs a layout listener and binds fresh Preview and
 * ImageCapture use cases built from the current lens and photo ratio. It then loads camera
 * information for that lens and resets zoom. The preview callback records the camera texture size
 * and hands its surface to the view; the layout listener fits the view to the photo ratio and sets
 * a camera-to-screen transform. Captures run in a global coroutine that plays a shutter sound and
 * flash animation and reports results back to the owner.
 */
package ch.renlevio.jo.device.photoview

import android.animation.AnimatorInflater
import android.graphics.Matrix
import android.media.MediaActionSound
import android.util.Rational
import android.util.Size
import android.view.ViewTreeObserver
import androidx.camera.core.CameraX
import androidx.camera.core.CameraX.LensFacing
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCapture.CaptureMode
import androidx.camera.core.ImageCapture.OnImageSavedListener
import androidx.camera.core.ImageCapture.UseCaseError
import androidx.camera.core.ImageCaptureConfig
import androidx.camera.core.Preview
import androidx.camera.core.Preview.OnPreviewOutputUpdateListener
import androidx.camera.core.Preview.PreviewOutput
import androidx.camera.core.PreviewConfig
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import ch.renlevio.jo.R
import ch.renlevio.jo.device.camera.CameraUtilities
import ch.renlevio.jo.device.camera.CameraZoomRectProvider
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import ch.renlevio.jo.device.location.DeviceLocationProvider
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.CaptureImageWithLocationCalled
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import androidx.camera.core.FlashMode as CameraXFlashMode

/**
 * Keeps the most recently built use cases in fields so zoom, flash mode and capture can reach
 * them; before the first bind those calls do nothing because of the null-safe access.
 */
class ImageCaptureCameraImpl(
  private val imageCaptureCameraOwner: ImageCaptureCameraOwner,
  private val cameraUtilities: CameraUtilities,
  private val cameraZoomRectProvider: CameraZoomRectProvider,
  private val deviceLocationProvider: DeviceLocationProvider,
  private val eventReporter: EventReporter,
  private val errorReporter: ErrorReporter
) : ImageCaptureCamera {

  /**
   * Lazy, so the animator is inflated from the texture view's context only on the first flash; the
   * same instance is retargeted and restarted for every capture.
   */
  private val flashAnimator by lazy {
    AnimatorInflater
      .loadAnimator(imageCaptureCameraOwner.outputTextureView.context, R.animator.image_capture_flash)
  }

  /**
   * Loaded once in init and played on every capture.
   */
  private val mediaActionSound = MediaActionSound()

  /**
   * cameraOutputSize is written by the preview output callback and viewOnScreenSize by the layout
   * listener; both stay 0 by 0 until those callbacks run.
   */
  private var cameraOutputSize = Size(0, 0)
  private var viewOnScreenSize = Size(0, 0)

  /**
   * Width and height of the photo ratio, 1:1 until setInitialAspectRatio or updateAspectRatio
   * runs; it feeds the preview config, the capture config and the view sizing.
   */
  private var photoAspectRatio = DEFAULT_ASPECT_RATIO
  private var currentLensFacing = LensFacing.BACK
  /**
   * Captured on the first layout pass only; restoreOutputTextureSize resets the layout params to
   * it so the next layout recomputes from the full area rather than the already shrunk one.
   */
  private var originalOutputTextureSize: Size? = null
  /**
   * Replaced each time bindUseCases builds new use cases; null before the first bind.
   */
  private var storedPreviewUseCase: Preview? = null
  private var storedCaptureUseCase: ImageCapture? = null

  /**
   * Shared by both capture paths; an error with no cause gets a synthetic RuntimeException so the
   * reporter always receives a throwable.
   */
  private val onImageSavedListener = object : OnImageSavedListener {
    override fun onImageSaved(file: File) {
      imageCaptureCameraOwner.onImageSaved()
    }

    override fun onError(useCaseError: UseCaseError, message: String, cause: Throwable?) {
      val nonNullCause = cause ?: RuntimeException("Picture capture failed with null cause")
      errorReporter.reportError(nonNullCause, ImageCaptureCameraImpl::class.java.name, message)
      imageCaptureCameraOwner.onImageCaptureFailed()
    }
  }

  companion object {
    private const val NO_ZOOM = 1.0F
    private const val HALF_SECOND = 500L
    private val DEFAULT_ASPECT_RATIO = Size(1, 1)
  }

  init {
    loadShutterSound(mediaActionSound)
  }

  /**
   * The capture use case gets the new ratio directly, while the preview keeps its configured ratio
   * until the next bind. Restoring the original params before requestLayout lets the layout
   * listener refit from the full view. If no layout pass has run yet, the stored size is null and
   * the params become 0 by 0.
   */
  override fun updateAspectRatio(aspectRatio: AspectRatio) {
    photoAspectRatio = Size(aspectRatio.width, aspectRatio.height)
    storedCaptureUseCase?.setTargetAspectRatio(Rational(photoAspectRatio.width, photoAspectRatio.height))
    restoreOutputTextureSize()
    imageCaptureCameraOwner.outputTextureView.requestLayout()
  }

  /**
   * The old session is unbound and given time to close before the lens flips, since bindUseCases
   * reads currentLensFacing when building both configs; initCamera then loads zoom data for the
   * new lens. No new layout listener is added here.
   */
  override fun toggleSelfieMode() {
    CameraX.unbindAll()
    sleepToAvoidCameraStartWhileStoppingExistingCameraSession()
    updateCurrentLensState()
    bindUseCases()
    initCamera()
  }

  private fun updateCurrentLensState() {
    currentLensFacing = if (currentLensFacing == LensFacing.FRONT) {
      LensFacing.BACK
    } else {
      LensFacing.FRONT
    }
  }

  /**
   * Blocks the calling thread for 500 ms after unbinding.
   */
  override fun stop() {
    CameraX.unbindAll()
    sleepToAvoidCameraStartWhileStoppingExistingCameraSession()
  }

  private fun sleepToAvoidCameraStartWhileStoppingExistingCameraSession() {
    Thread.sleep(HALF_SECOND)
  }

  /**
   * Unlike toggleSelfieMode, this registers the layout listener and does not sleep after
   * unbinding.
   */
  override fun start() {
    CameraX.unbindAll()
    setOutputTextureViewChangeListener()
    bindUseCases()
    initCamera()
  }

  private fun bindUseCases() {
    val cameraPreviewUseCase = getCameraPreviewUseCase()
    val imageCaptureUseCase = getImageCaptureUseCase()
    // The owner must also be a LifecycleOwner or this cast throws ClassCastException.
    CameraX.bindToLifecycle(imageCaptureCameraOwner as LifecycleOwner, cameraPreviewUseCase, imageCaptureUseCase)
  }

  /**
   * Zoom relies on the provider having loaded information for the current lens, and on
   * storedPreviewUseCase set by bindUseCases, so both must come first.
   */
  private fun initCamera() {
    loadCurrentCameraInformation()
    zoom(NO_ZOOM)
  }

  private fun loadCurrentCameraInformation() {
    if (currentLensFacing == LensFacing.BACK) {
      cameraZoomRectProvider.loadCameraInformation()
    } else {
      cameraZoomRectProvider.loadSelfieCameraInformation()
    }
  }

  /**
   * The provider turns the scale factor into a crop rect; nothing happens before a preview use
   * case exists.
   */
  override fun zoom(scaleFactor: Float) {
    val cameraZoomRect = cameraZoomRectProvider.getCameraZoomRect(scaleFactor)
    storedPreviewUseCase?.zoom(cameraZoomRect)
  }

  /**
   * Only stores the ratio; it takes effect when use cases are next built and on the next layout
   * pass.
   */
  override fun setInitialAspectRatio(aspectRatio: AspectRatio) {
    photoAspectRatio = Size(aspectRatio.width, aspectRatio.height)
  }

  private fun setOutputTextureViewChangeListener() {
    imageCaptureCameraOwner.outputTextureView.viewTreeObserver.addOnGlobalLayoutListener(
      object : ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass. With a 1080x1920 view and a 3:4 ratio, the preview size is
        // 1080x1440, so the view is resized; on the following pass the size already matches and no
        // further layout is requested.
        override fun onGlobalLayout() {
          saveOriginalOutputTextureSize()
          val cameraPreviewSize = getSizeForCameraPreview()
          updateViewOnScreenSize(cameraPreviewSize)
          updateOutputTextureSize(cameraPreviewSize)
          val matrix = cameraUtilities.getCameraPreviewToScreenViewTransform(cameraOutputSize, viewOnScreenSize)
          // Portrait aspect ratio: scale the preview around the centre of the view
          if (photoAspectRatio.height > photoAspectRatio.width) {
            // For a 3:4 ratio on a 1080x1440 view the factor is 1440/1080, about 1.33, applied
            // around the point (540, 720).
            val matrixToRotateCameraPreviewFillingScreen = Matrix()
            val focusX = viewOnScreenSize.width.toFloat() / 2
            val focusY = viewOnScreenSize.height.toFloat() / 2
            val scaleFactor = viewOnScreenSize.height.toFloat() / viewOnScreenSize.width
            matrixToRotateCameraPreviewFillingScreen.postScale(scaleFactor, scaleFactor, focusX, focusY)
            matrix.postConcat(matrixToRotateCameraPreviewFillingScreen)
          }
          imageCaptureCameraOwner.outputTextureView.setTransform(matrix)
        }
      }
    )
  }

  /**
   * Any value not matched by the three branches leaves the capture flash mode unchanged.
   */
  override fun setFlashMode(flashMode: FlashMode) {
    when (flashMode) {
      FlashMode.ON -> setUseCaseFlashMode(CameraXFlashMode.ON)
      FlashMode.OFF -> setUseCaseFlashMode(CameraXFlashMode.OFF)
      FlashMode.AUTO -> setUseCaseFlashMode(CameraXFlashMode.AUTO)
      else -> Unit
    }
  }

  private fun setUseCaseFlashMode(flashMode: CameraXFlashMode) {
    storedCaptureUseCase?.flashMode = flashMode
  }

  private fun saveOriginalOutputTextureSize() {
    val textureView = imageCaptureCameraOwner.outputTextureView
    // Only the first call records a size, so later passes after the view was shrunk do not
    // overwrite it.
    if (originalOutputTextureSize == null) {
      originalOutputTextureSize = Size(textureView.width, textureView.height)
    }
  }

  /**
   * Fits the photo ratio inside the view: the height follows from the width, and if too tall both
   * sides are scaled down. A 1080x1920 view with a 9:32 ratio gives height 3840, scale 0.5, size
   * 540x1920.
   */
  private fun getSizeForCameraPreview(): Size {
    val heightWhichMatchesPhotoAspectRatio = getHeightWhichMatchesPhotoAspectRatio()
    val scale = getFitToScreenScale(heightWhichMatchesPhotoAspectRatio)
    return Size(
      (imageCaptureCameraOwner.outputTextureView.width * scale).toInt(),
      (heightWhichMatchesPhotoAspectRatio * scale).toInt()
    )
  }

  private fun getHeightWhichMatchesPhotoAspectRatio(): Float {
    // Float division keeps fractions, for example 1080/3*4 gives exactly 1440.
    return imageCaptureCameraOwner.outputTextureView.width.toFloat() /
      photoAspectRatio.width * photoAspectRatio.height
  }

  private fun getFitToScreenScale(newHeight: Float): Float {
    return if (newHeight > imageCaptureCameraOwner.outputTextureView.height) {
      imageCaptureCameraOwner.outputTextureView.height / newHeight
    } else {
      1.0F
    }
  }

  private fun updateViewOnScreenSize(cameraPreviewSize: Size) {
    viewOnScreenSize = Size(cameraPreviewSize.width, cameraPreviewSize.height)
  }

  private fun updateOutputTextureSize(cameraPreviewSize: Size) {
    val outputTextureView = imageCaptureCameraOwner.outputTextureView
    // Writing params only when the size differs stops the loop, since each requestLayout triggers
    // another global layout callback.
    if (outputTextureView.width != cameraPreviewSize.width || outputTextureView.height != cameraPreviewSize.height) {
      imageCaptureCameraOwner.outputTextureView.layoutParams.also {
        it.width = cameraPreviewSize.width
        it.height = cameraPreviewSize.height
      }
      imageCaptureCameraOwner.outputTextureView.requestLayout()
    }
  }

  private fun restoreOutputTextureSize() {
    imageCaptureCameraOwner.outputTextureView.layoutParams.also {
      it.width = originalOutputTextureSize?.width ?: 0
      it.height = originalOutputTextureSize?.height ?: 0
    }
  }

  /**
   * Rotation and the target ratio come from cameraUtilities, so the preview ratio may differ from
   * the raw ratio used for capture.
   */
  private fun getCameraPreviewConfig(): PreviewConfig {
    return PreviewConfig.Builder()
      .setLensFacing(currentLensFacing)
      .setTargetRotation(cameraUtilities.surfaceRotationConstant)
      .setTargetAspectRatio(cameraUtilities.getTargetAspectRatio(photoAspectRatio))
      .build()
  }

  private fun getCameraPreviewUseCase(): UseCase {
    val preview = Preview(getCameraPreviewConfig())

    preview.onPreviewOutputUpdateListener = object : OnPreviewOutputUpdateListener {
      override fun onUpdated(output: PreviewOutput?) {
        // Null outputs are ignored, so the previous texture and size stay in place.
        if (output != null) {
          onPreviewOutputChange(output)
        }
      }
    }
    storedPreviewUseCase = preview
    return preview
  }

  private fun onPreviewOutputChange(previewOutput: PreviewOutput) {
    cameraUtilities.updateTexture(imageCaptureCameraOwner)

    // This is the camera buffer size; the layout listener uses it on the next pass to build the
    // transform.
    cameraOutputSize = Size(previewOutput.textureSize.width, previewOutput.textureSize.height)
    imageCaptureCameraOwner.outputTextureView.setSurfaceTexture(previewOutput.surfaceTexture)
  }

  private fun getImageCaptureUseCase(): UseCase {
    val imageCapture = ImageCapture(getImageCaptureConfig())
    storedCaptureUseCase = imageCapture
    return imageCapture
  }

  override fun takePicture(destination: File) {
    // The coroutine runs off the main thread, so the sound and capture start there while the flash
    // start is posted to the view; the capture does not wait for the animation.
    GlobalScope.launch {
      playShutterSound()
      showFlashAnimation()
      storedCaptureUseCase?.takePicture(destination, onImageSavedListener)
    }
  }

  override fun takePictureWithLocation(destination: File) {
    // The event is reported whether or not a location exists; when it is missing the owner is
    // told, yet capture still proceeds with a null location in the metadata.
    GlobalScope.launch {
      val deviceLocation = deviceLocationProvider.deviceLocation
      val locationAvailable = deviceLocation != null
      eventReporter.reportEvent(CaptureImageWithLocationCalled(locationAvailable))
      if (!locationAvailable) {
        imageCaptureCameraOwner.onLocationNotAvailable()
      }
      val imageMetadata = ImageCapture.Metadata().apply {
        location = deviceLocation
      }
      playShutterSound()
      showFlashAnimation()
      storedCaptureUseCase?.takePicture(destination, onImageSavedListener, imageMetadata)
    }
  }

  private fun showFlashAnimation() {
    flashAnimator.setTarget(imageCaptureCameraOwner.outputTextureView)
    // Starting is posted so the animator runs on the view's UI thread, as callers are background
    // coroutines.
    imageCaptureCameraOwner.outputTextureView.post {
      flashAnimator.start()
    }
  }

  private fun loadShutterSound(actionSound: MediaActionSound) {
    // Failure is only logged, so construction still succeeds without the sound.
    try {
      actionSound.load(MediaActionSound.SHUTTER_CLICK)
    } catch (exception: Exception) {
      Timber.e(exception, "Couldn't load shutter sound.")
    }
  }

  private fun playShutterSound() {
    // Failure is only logged and the capture goes ahead.
    try {
      mediaActionSound.play(MediaActionSound.SHUTTER_CLICK)
    } catch (exception: Exception) {
      Timber.e(exception, "Couldn't play shutter sound.")
    }
  }

  /**
   * Uses MIN_LATENCY mode and the raw photo ratio, matching what updateAspectRatio later sets on
   * the use case.
   */
  private fun getImageCaptureConfig(): ImageCaptureConfig {
    return ImageCaptureConfig.Builder()
      .setTargetRotation(cameraUtilities.surfaceRotationConstant)
      .setLensFacing(currentLensFacing)
      .setCaptureMode(CaptureMode.MIN_LATENCY)
      .setTargetAspectRatio(Rational(photoAspectRatio.width, photoAspectRatio.height))
      .build()
  }
}
