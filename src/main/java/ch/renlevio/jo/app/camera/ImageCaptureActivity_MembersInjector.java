/*
 * Sets the dependency fields of an ImageCaptureActivity from seven providers. The constructor and
 * create only store the providers, and injectMembers calls get() on each one once per call. It
 * runs the DaggerAppCompatActivity and DefaultActivity setters but, unlike the admin and bug
 * report injectors, has no DefaultHeaderActivity step. It then sets four fields of the activity
 * itself: the camera, the preview scale gesture detector and two view model factories. Each of
 * those four has a public static setter that writes the field directly.
 */
package ch.renlevio.jo.app.camera;

import android.view.ScaleGestureDetector;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.photoview.ImageCaptureCamera;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ImageCaptureActivity_MembersInjector implements MembersInjector<ImageCaptureActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<ProcessDeathHandler> processDeathHandlerProvider;

  private final Provider<ImageCaptureCamera> imageCaptureCameraProvider;

  /**
   * Supplies the detector stored as cameraPreviewScaleGestureDetector; it is obtained through a
   * provider like every other dependency rather than being built here.
   */
  private final Provider<ScaleGestureDetector> cameraPreviewScaleGestureDetectorProvider;

  /**
   * The two view model factories are kept apart, one for the capture view model and one for the
   * aspect ratio view model.
   */
  private final Provider<ViewModelFactory<ImageCaptureViewModel>>
      imageCaptureViewModelFactoryProvider;

  private final Provider<ViewModelFactory<AspectRatioViewModel>>
      aspectRatioViewModelFactoryProvider;

  public ImageCaptureActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ImageCaptureCamera> imageCaptureCameraProvider,
      Provider<ScaleGestureDetector> cameraPreviewScaleGestureDetectorProvider,
      Provider<ViewModelFactory<ImageCaptureViewModel>> imageCaptureViewModelFactoryProvider,
      Provider<ViewModelFactory<AspectRatioViewModel>> aspectRatioViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.processDeathHandlerProvider = processDeathHandlerProvider;
    this.imageCaptureCameraProvider = imageCaptureCameraProvider;
    this.cameraPreviewScaleGestureDetectorProvider = cameraPreviewScaleGestureDetectorProvider;
    this.imageCaptureViewModelFactoryProvider = imageCaptureViewModelFactoryProvider;
    this.aspectRatioViewModelFactoryProvider = aspectRatioViewModelFactoryProvider;
  }

  /**
   * Mirrors the constructor argument for argument and returns the injector typed as
   * MembersInjector<ImageCaptureActivity>.
   */
  public static MembersInjector<ImageCaptureActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<ProcessDeathHandler> processDeathHandlerProvider,
      Provider<ImageCaptureCamera> imageCaptureCameraProvider,
      Provider<ScaleGestureDetector> cameraPreviewScaleGestureDetectorProvider,
      Provider<ViewModelFactory<ImageCaptureViewModel>> imageCaptureViewModelFactoryProvider,
      Provider<ViewModelFactory<AspectRatioViewModel>> aspectRatioViewModelFactoryProvider) {
    return new ImageCaptureActivity_MembersInjector(
        androidInjectorProvider,
        deviceInformationProvider,
        processDeathHandlerProvider,
        imageCaptureCameraProvider,
        cameraPreviewScaleGestureDetectorProvider,
        imageCaptureViewModelFactoryProvider,
        aspectRatioViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ImageCaptureActivity instance) {
    // The two shared steps come before the activity's own fields; none of the setters here reads
    // another field, so the order matters only for which fields are set if a provider throws.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    DefaultActivity_MembersInjector.injectDeviceInformation(
        instance, deviceInformationProvider.get());
    DefaultActivity_MembersInjector.injectProcessDeathHandler(
        instance, processDeathHandlerProvider.get());
    // Each get() happens at its step, so a failing camera provider leaves the two shared fields
    // set and the four specific ones unset.
    injectImageCaptureCamera(instance, imageCaptureCameraProvider.get());
    injectCameraPreviewScaleGestureDetector(instance, cameraPreviewScaleGestureDetectorProvider.get());
    injectImageCaptureViewModelFactory(instance, imageCaptureViewModelFactoryProvider.get());
    injectAspectRatioViewModelFactory(instance, aspectRatioViewModelFactoryProvider.get());
  }

  public static void injectImageCaptureCamera(
      ImageCaptureActivity instance, ImageCaptureCamera imageCaptureCamera) {
    instance.imageCaptureCamera = imageCaptureCamera;
  }

  /**
   * Like the other static setters, this assigns without checks, so a null detector is stored as
   * null.
   */
  public static void injectCameraPreviewScaleGestureDetector(
      ImageCaptureActivity instance, ScaleGestureDetector cameraPreviewScaleGestureDetector) {
    instance.cameraPreviewScaleGestureDetector = cameraPreviewScaleGestureDetector;
  }

  public static void injectImageCaptureViewModelFactory(
      ImageCaptureActivity instance,
      ViewModelFactory<ImageCaptureViewModel> imageCaptureViewModelFactory) {
    instance.imageCaptureViewModelFactory = imageCaptureViewModelFactory;
  }

  /**
   * Assigns the aspect ratio factory directly, so aspectRatioViewModelFactory must be visible from
   * this package.
   */
  public static void injectAspectRatioViewModelFactory(
      ImageCaptureActivity instance,
      ViewModelFactory<AspectRatioViewModel> aspectRatioViewModelFactory) {
    instance.aspectRatioViewModelFactory = aspectRatioViewModelFactory;
  }
}
