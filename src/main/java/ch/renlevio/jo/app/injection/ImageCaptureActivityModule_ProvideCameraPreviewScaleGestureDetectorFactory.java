/*
 * Builds an Android ScaleGestureDetector from an ImageCaptureActivity and a
 * CameraPreviewScaleListener by delegating to ImageCaptureActivityModule. Both inputs come from
 * providers stored by the constructor. The listener's type is the one produced by
 * ImageCaptureActivityModule_ProvideCameraPreviewScaleListenerFactory. get() resolves the activity
 * first and the listener second, then hands both to the static helper, which rejects a null
 * detector.
 */
package ch.renlevio.jo.app.injection;

import android.view.ScaleGestureDetector;

import ch.renlevio.jo.app.camera.CameraPreviewScaleListener;
import ch.renlevio.jo.app.camera.ImageCaptureActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCaptureActivityModule_ProvideCameraPreviewScaleGestureDetectorFactory implements Factory<ScaleGestureDetector> {
  /**
   * Both fields are final providers, so each factory keeps the pair it was built with and resolves
   * the values only inside get().
   */
  private final Provider<ImageCaptureActivity> imageCaptureActivityProvider;

  private final Provider<CameraPreviewScaleListener> cameraPreviewScaleListenerProvider;

  public ImageCaptureActivityModule_ProvideCameraPreviewScaleGestureDetectorFactory(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider,
      Provider<CameraPreviewScaleListener> cameraPreviewScaleListenerProvider) {
    this.imageCaptureActivityProvider = imageCaptureActivityProvider;
    this.cameraPreviewScaleListenerProvider = cameraPreviewScaleListenerProvider;
  }

  @Override
  public ScaleGestureDetector get() {
    // Java evaluates arguments left to right: the activity provider runs before the listener
    // provider. If the first throws, the second is not called.
    return provideCameraPreviewScaleGestureDetector(imageCaptureActivityProvider.get(), cameraPreviewScaleListenerProvider.get());
  }

  public static ImageCaptureActivityModule_ProvideCameraPreviewScaleGestureDetectorFactory create(
      Provider<ImageCaptureActivity> imageCaptureActivityProvider,
      Provider<CameraPreviewScaleListener> cameraPreviewScaleListenerProvider) {
    // Returns a new factory on each call, since the instance depends on its providers.
    return new ImageCaptureActivityModule_ProvideCameraPreviewScaleGestureDetectorFactory(imageCaptureActivityProvider, cameraPreviewScaleListenerProvider);
  }

  public static ScaleGestureDetector provideCameraPreviewScaleGestureDetector(
      ImageCaptureActivity imageCaptureActivity,
      CameraPreviewScaleListener cameraPreviewScaleListener) {
    // Usable with ready values and no factory instance. A null detector from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(ImageCaptureActivityModule.provideCameraPreviewScaleGestureDetector(imageCaptureActivity, cameraPreviewScaleListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
