/*
 * Supplies an ImageCaptureCamera by pulling six dependencies from injected providers and handing
 * them to ImageCaptureActivityModule.provideImageCaptureCamera. The constructor or create() only
 * stores the providers, and nothing is resolved until get() runs. get() calls each provider's
 * get() in parameter order and forwards the results to the static provideImageCaptureCamera. That
 * static method can also be called directly with ready instances, and it rejects a null result
 * from the module with a NullPointerException that carries a fixed message.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.camera.ImageCaptureActivity;
import ch.renlevio.jo.device.camera.CameraUtilities;
import ch.renlevio.jo.device.camera.CameraZoomRectProvider;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.location.DeviceLocationProvider;
import ch.renlevio.jo.device.photoview.ImageCaptureCamera;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideImageCaptureCameraFactory implements Factory<ImageCaptureCamera> {
  private final Provider<ImageCaptureActivity> imageCaptureActivityProvider;

  private final Provider<CameraUtilities> cameraUtilitiesProvider;

  /**
   * Holds a Provider of CameraZoomRectProvider, not a CameraZoomRectProvider itself; the instance
   * is only obtained inside get().
   */
  private final Provider<CameraZoomRectProvider> cameraZoomRectProvider;

  /**
   * Likewise a Provider of DeviceLocationProvider, which is resolved on each get() call.
   */
  private final Provider<DeviceLocationProvider> deviceLocationProvider;

  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public ImageCaptureActivityModule_ProvideImageCaptureCameraFactory(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider,
      Provider<CameraUtilities> cameraUtilitiesProvider,
      Provider<CameraZoomRectProvider> cameraZoomRectProvider,
      Provider<DeviceLocationProvider> deviceLocationProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.imageCaptureActivityProvider = imageCaptureActivityProvider;
    this.cameraUtilitiesProvider = cameraUtilitiesProvider;
    this.cameraZoomRectProvider = cameraZoomRectProvider;
    this.deviceLocationProvider = deviceLocationProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public ImageCaptureCamera get() {
    // Every call resolves all six providers again. This class caches nothing, so whether the
    // objects are fresh or shared depends on the providers passed in.
    return provideImageCaptureCamera(
        imageCaptureActivityProvider.get(),
        cameraUtilitiesProvider.get(),
        cameraZoomRectProvider.get(),
        deviceLocationProvider.get(),
        eventReporterProvider.get(),
        errorReporterProvider.get());
  }

  /**
   * Equivalent to the constructor; a new factory is built on every call.
   */
  public static ImageCaptureActivityModule_ProvideImageCaptureCameraFactory create(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider,
      Provider<CameraUtilities> cameraUtilitiesProvider,
      Provider<CameraZoomRectProvider> cameraZoomRectProvider,
      Provider<DeviceLocationProvider> deviceLocationProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new ImageCaptureActivityModule_ProvideImageCaptureCameraFactory(
        imageCaptureActivityProvider,
        cameraUtilitiesProvider,
        cameraZoomRectProvider,
        deviceLocationProvider,
        eventReporterProvider,
        errorReporterProvider);
  }

  public static ImageCaptureCamera provideImageCaptureCamera(
      ImageCaptureActivity imageCaptureActivity,
      CameraUtilities cameraUtilities,
      CameraZoomRectProvider cameraZoomRectProvider,
      DeviceLocationProvider deviceLocationProvider,
      EventReporter eventReporter,
      ErrorReporter errorReporter) {
    // Preconditions.checkNotNull turns a null from the module method into an immediate
    // NullPointerException here, instead of letting null reach the camera's consumers.
    return Preconditions.checkNotNull(
        ImageCaptureActivityModule.provideImageCaptureCamera(
            imageCaptureActivity,
            cameraUtilities,
            cameraZoomRectProvider,
            deviceLocationProvider,
            eventReporter,
            errorReporter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
